/*
 * Checks under Robolectric that the two Logger classes gate their output. The logging Logger
 * writes only while config is true. The player Logger drops messages below LOG_LEVEL, and drops
 * all of them while logOn is false. Each test sets the flags it changed back at the end, so later
 * tests see them as they were.
 */
package com;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

@RunWith(ProgramTestRunner.class)
public class LoggerTest {
    @Test
    public void loggingLogsOnlyWhenOn() {
        com.O000000o.O000000o.logging.Logger.d("sdk", "on");
        com.O000000o.O000000o.logging.Logger.config = false;
        com.O000000o.O000000o.logging.Logger.d("sdk", "off");
        com.O000000o.O000000o.logging.Logger.config = true;
        // Only the first message was logged, because config was false for the second.
        assertEquals(1, ShadowLog.getLogsForTag("sdk").size());
        assertEquals("on", ShadowLog.getLogsForTag("sdk").get(0).msg);
    }

    @Test
    public void playerLoggingHonoursItsLevel() {
        // At the starting level the verbose call is logged. After LOG_LEVEL becomes 4, debug is
        // dropped and info is kept. The error sent while logOn is false is dropped, so two entries
        // remain.
        com.O000000o.O000000o.player.Logger.v("player", "verbose");
        com.O000000o.O000000o.player.Logger.LOG_LEVEL = 4;
        com.O000000o.O000000o.player.Logger.d("player", "debug");
        com.O000000o.O000000o.player.Logger.i("player", "info");
        com.O000000o.O000000o.player.Logger.logOn = false;
        com.O000000o.O000000o.player.Logger.e("player", "error");
        com.O000000o.O000000o.player.Logger.logOn = true;
        com.O000000o.O000000o.player.Logger.LOG_LEVEL = 2;
        assertEquals(2, ShadowLog.getLogsForTag("player").size());
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("player").get(0).type);
        assertEquals("info", ShadowLog.getLogsForTag("player").get(1).msg);
    }
}
