package com.fenrorex.translate;

import com.fenrorex.stubs.NmtServer;

/** Starts the stand-in services on 127.0.0.1 once per JVM and points the program at them. */
final class StandIns {
    static void start() throws Exception {
        if (System.getProperty("yunyi.url") == null) System.setProperty("yunyi.url", NmtServer.start(0).url());
    }
}
