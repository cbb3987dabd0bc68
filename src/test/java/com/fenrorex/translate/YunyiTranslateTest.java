package com.fenrorex.translate;

import com.fenrorex.stubs.NmtServer;
import com.fenrorex.universal.entity.translate.TransResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13: YunyiTranslate against the NMT stand-in on 127.0.0.1 (apertium behind it). */
@RunWith(RobolectricTestRunner.class)
public class YunyiTranslateTest {

    @BeforeClass
    public static void startNmtService() throws IOException {
        if (System.getProperty("yunyi.url") == null) System.setProperty("yunyi.url", NmtServer.start(0).url());
    }

    @Test
    public void translatesThroughTheServiceAndReportsItsErrors() {
        assertTrue(YunyiConstant.PATH_YUNYI_TRANSLATE, YunyiConstant.PATH_YUNYI_TRANSLATE.startsWith("http://127.0.0.1:"));
        YunyiTranslate engine = new YunyiTranslate(RuntimeEnvironment.getApplication());

        TransResult ok = engine.translate(7, "The cat", 0, 3);
        assertEquals(7, ok.getSession());
        assertEquals("El gato", ok.getText());
        assertEquals("The cat", ok.getResults()[0].getSrc());

        // apertium has no English-Chinese pair: the service answers "[ERR] ..."
        TransResult err = engine.translate(8, "The cat", 0, 1);
        assertEquals(59000, err.getState());
        assertNull(err.getText());

        // Catalan has no Yunyi code: nothing is sent
        TransResult noCode = engine.translate(9, "El gat", 4, 3);
        assertEquals(58001, noCode.getState());
        assertNull(noCode.getText());
    }
}
