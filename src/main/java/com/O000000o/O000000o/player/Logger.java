/*
 * Gates Android logcat output behind a global on/off switch and a minimum priority, both read once
 * from PlayerConfig when the class loads. The short-named methods compare their fixed Log priority
 * with LOG_LEVEL, while error and verbose check only logOn and build their tag from the call stack
 * through getTag.
 */
package com.O000000o.O000000o.player;

import android.util.Log;

import com.StringDecoder;

public final class Logger {
    /**
     * Copied when the class initialises, so later writes to PlayerConfig take effect here only if
     * this field is assigned too. A call passes when its priority is at least this value: with
     * Log.INFO (4), d at DEBUG (3) is dropped and w at WARN (5) is written.
     */
    public static int LOG_LEVEL = PlayerConfig.logLevel;
    public static boolean logOn = PlayerConfig.logOn;

    public static void d(String tag, String content) {
        if (logOn && Log.DEBUG >= LOG_LEVEL) {
            Log.d(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, content);
        }
    }

    public static void e(String tag, String content, Exception e) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, content);
        }
    }

    public static void e(String tag, String content, Throwable tr) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, content);
        }
    }

    public static void error(String content, Throwable tr) {
        if (logOn) {
            // Filtered only by logOn, not by LOG_LEVEL; the throwable is passed on so its stack
            // trace reaches the log.
            Log.e(getTag(), content, tr);
        }
    }

    // Builds a tag from the calling class's simple name, method name and line number.
    public static String getTag() {
        String tagName;
        try {
            Exception e = new Exception();
            // Frame 0 is getTag itself and frame 1 the Logger method that called it, so frame 2 is
            // that method's caller; called directly from other code, the tag names the caller's
            // caller.
            if (e.getStackTrace() != null && e.getStackTrace().length > 2) {
                StackTraceElement stackTrace = e.getStackTrace()[2];
                tagName = stackTrace.getClassName();
                int pos = tagName.lastIndexOf(StringDecoder.decode(new byte[]{}, ""));
                if (pos > 0) {
                    tagName = tagName.substring(pos + 1);
                }
                tagName = tagName + StringDecoder.decode(new byte[]{}, "") + stackTrace.getMethodName() + StringDecoder.decode(new byte[]{}, "") + stackTrace.getLineNumber();
            } else {
                tagName = StringDecoder.decode(new byte[]{}, "");
            }
            return tagName;
        } catch (Throwable t) {
            // Any failure while walking the stack falls back to a fixed decoded tag instead of
            // propagating.
            t.printStackTrace();
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static void i(String tag, String content) {
        if (logOn && Log.INFO >= LOG_LEVEL) {
            Log.i(tag, content);
        }
    }

    public static void v(String tag, String content) {
        if (logOn && Log.VERBOSE >= LOG_LEVEL) {
            Log.v(tag, content);
        }
    }

    public static void verbose(String content) {
        if (logOn) {
            Log.v(getTag(), content);
        }
    }

    public static void w(String tag, String content) {
        if (logOn && Log.WARN >= LOG_LEVEL) {
            Log.w(tag, content);
        }
    }
}
