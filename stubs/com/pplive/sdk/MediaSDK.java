package com.pplive.sdk;

/**
 * Stand-in for the P2P media SDK, a native engine that no registry serves. It takes the settings it
 * is given and reports the engine started, but runs none, so it has no port to tell.
 */
public class MediaSDK {
    public static String libPath;
    public static String logPath;
    public static boolean logOn;
    public static int logLevel;

    public static void setConfig(String module, String group, String key, String value) {
    }

    public static long startP2PEngine(String gid, String pid, String auth) {
        return 0;
    }

    public static void setDownloadBufferSize(long size) {
    }

    public static short getPort(String type) {
        return -1;
    }
}
