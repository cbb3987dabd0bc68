/*
 * Calls YunyiTranslate directly against the local NMT server that StandInServicesListener starts.
 * It checks that the session number comes back unchanged, along with the translated text and the
 * first result's source. It also checks the state codes returned for a pair the service rejects
 * and for a language with no code, where the text is null in both cases.
 */
package com.fenrorex.translate;

import com.fenrorex.universal.entity.translate.TransResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** YunyiTranslate against the NMT stand-in (apertium behind it) that StandInServicesListener starts. */
@RunWith(RobolectricTestRunner.class)
public class YunyiTranslateTest {

    @Test
    public void translatesThroughTheServiceAndReportsItsErrors() {
        assertTrue(YunyiConstant.PATH_YUNYI_TRANSLATE, YunyiConstant.PATH_YUNYI_TRANSLATE.startsWith("http://127.0.0.1:"));
        YunyiTranslate engine = new YunyiTranslate(RuntimeEnvironment.getApplication());

        TransResult ok = engine.translate(7, "The cat", 0, 3);
        // The session number passed in, 7, comes back unchanged in the result.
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
