/*
 * Checks that LogUtils logs null messages: the two-argument form keeps the given tag, the
 * one-argument form uses LogUtils.TAG, and a null message is written as the text "null".
 */
package com.allarel.couplepets.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @Test
    public void nullMessagesAreLoggedUnderTheirTag() {
        LogUtils.w("net", null);
        LogUtils.e(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only the last two captured entries are read, so earlier log output does not affect the
        // checks.
        ShadowLog.LogItem warn = logs.get(logs.size() - 2);
        ShadowLog.LogItem error = logs.get(logs.size() - 1);
        assertEquals(Log.WARN, warn.type);
        assertEquals("net", warn.tag);
        assertEquals("null", warn.msg);
        assertEquals(Log.ERROR, error.type);
        assertEquals(LogUtils.TAG, error.tag);
    }
}
