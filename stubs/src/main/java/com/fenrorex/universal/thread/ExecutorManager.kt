package com.fenrorex.universal.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the maker's universal ExecutorManager: one shared background thread for common work.
 */
class ExecutorManager private constructor() {

    val commonThread: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        private val instance by lazy { ExecutorManager() }

        fun build(): ExecutorManager = instance
    }
}
