/*
 * Before the first test runs, starts a local NMT server and a local recognition server, then sets
 * "yunyi.url" and "recognition.url" to their addresses; a property that is already set is kept,
 * and no server is started for it.
 */
package com.fenrorex.translate;

import com.fenrorex.stubs.NmtServer;
import com.fenrorex.stubs.RecognitionServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom): before any test loads YunyiConstant or UploadPictureModel, starts the
 * NMT and picture recognition stand-ins on 127.0.0.1 and points "yunyi.url" and
 * "recognition.url" at them, so no test or start reaches the real services.
 */
public class StandInServicesListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // Only the property is checked, so a URL given from outside the run replaces the server
        // started here.
        if (System.getProperty("yunyi.url") == null) System.setProperty("yunyi.url", NmtServer.start(0).url());
        if (System.getProperty("recognition.url") == null) {
            System.setProperty("recognition.url", RecognitionServer.start(0).baseUrl());
        }
    }
}
