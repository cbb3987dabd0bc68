package com.fenrorex.translate;

import com.fenrorex.stubs.NmtServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom): before any test loads YunyiConstant, starts the NMT stand-in on
 * 127.0.0.1 and points "yunyi.url" at it, so no test reaches the real service.
 */
public class StandInServicesListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("yunyi.url") == null) System.setProperty("yunyi.url", NmtServer.start(0).url());
    }
}
