package com.pplive.streamingsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the streaming SDK, a native engine that no registry serves. It opens no stream:
 * each opened address gets a handle, and the callback is handed that address as the one to play.
 */
public class PPStreamingSDK {
    public static String logPath;
    public static String config;
    private static long lastHandle = 0;
    private static final Map<Long, String> streams = new HashMap<Long, String>();

    public interface Streaming_Callback {
        void invoke(long handle, String playUrl);
    }

    public static class NextStreamingInfo {
        public int reasonType;
        public String param;
    }

    public static void setConfig(String base) {
        config = base;
    }

    public static synchronized long openStreaming(String url, Streaming_Callback callback, Object context) {
        long handle = ++lastHandle;
        streams.put(handle, url);
        callback.invoke(handle, url);
        return handle;
    }

    // Switches an open stream; an unknown handle gives -1.
    public static synchronized int getNextStreaming(long handle, NextStreamingInfo info, Streaming_Callback callback, Object context) {
        String url = streams.get(handle);
        if (url == null) {
            return -1;
        }
        callback.invoke(handle, url);
        return 0;
    }
}
