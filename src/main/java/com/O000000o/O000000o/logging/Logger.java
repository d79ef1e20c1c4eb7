/*
 * Sends log lines to android.util.Log at debug, info, warn, error and verbose levels, each gated
 * by the shared static flag config, so clearing it silences every method here. The d, i, w and e
 * methods pass the caller's tag straight through. The error and verbose methods instead build the
 * tag with getTag from the calling frame's class name, method name and line number.
 */
package com.O000000o.O000000o.logging;

import android.util.Log;

import com.StringDecoder;

public final class Logger {
    public static boolean config = true;

    public static String getTag() {
        String tag;
        try {
            StackTraceElement[] arr = (new Exception()).getStackTrace();
            if (arr != null && arr.length > 2) {
                // index 2 is the caller of the logging method
                StackTraceElement elem = arr[2];
                String name = elem.getClassName();
                // A result of -1 (no separator found) or 0 keeps the whole class name; otherwise
                // only the part after the last separator is used.
                int iLast = name.lastIndexOf(StringDecoder.decode(new byte[]{}, ""));
                if (iLast > 0)
                    name = name.substring(iLast + 1);

                String method = elem.getMethodName();
                int line = elem.getLineNumber();
                tag = name + StringDecoder.decode(new byte[]{}, "") + method
                        + StringDecoder.decode(new byte[]{}, "") + line;
            } else {
                tag = StringDecoder.decode(new byte[]{}, "");
            }
        }catch (Throwable t){
            tag = StringDecoder.decode(new byte[]{}, "");
        }
        return tag;
    }

    public static void d(String tag, String content) {
        if (config)
            Log.d(tag, content);
    }

    public static void e(String tag, String content) {
        if (config)
            Log.e(tag, content);
    }
    public static void i(String tag, String content) {
        if (config)
            Log.i(tag, content);
    }
    public static void w(String tag, String content) {
        if (config)
            Log.w(tag, content);
    }
    /**
     * The tag argument becomes the log message here; the real tag comes from getTag.
     */
    public static void error(String tag, Throwable content) {
        if (config)
            Log.e(getTag(), tag, content);
    }
    public static void verbose(String tag) {
        if (config)
            Log.v(getTag(), tag);
    }
}
