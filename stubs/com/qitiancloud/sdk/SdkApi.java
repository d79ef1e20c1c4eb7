/*
 * Records the resource code of the last started play in playing and clears it on stopPlay; the
 * other calls return fixed values, echo their input or do nothing.
 */
package com.qitiancloud.sdk;

import com.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cloud player SDK, a native engine that no registry serves. It plays nothing:
 * a started play answers with the resource code as its address.
 */
public class SdkApi {
    public static String playing;

    public static String getConfAddr() {
        return "";
    }

    public static String getVideoPlayUrl(String url, String userInfo, String rcode) {
        return url;
    }

    public static long getPosition() {
        return 0;
    }

    public static String getStat(String type) {
        return "";
    }

    public static String getVersion() {
        return "";
    }

    public static void setDeviceId(String id) {
    }

    public static void setOsType(int type) {
    }

    public static void setOsVersion(String version) {
    }

    public static void setDeviceModel(String model) {
    }

    public static void setCacheDir(String dir) {
    }

    public static void setMemoryStatus(int total, int used) {
    }

    public static void setDiskStatus(int total, int used) {
    }

    public static void initSdk(String id, String did, String extra) {
    }

    public static void setOnEventListener(O000000o eventListener) {
    }

    public static String startPlay2(int type, String a, String b, String ucode, String c, int d, long cdnType, int e, String f) {
        playing = ucode;
        try {
            return new JSONObject().put(StringDecoder.decode(new byte[]{}, ""), ucode).toString();
        } catch (JSONException err) {
            return "";
        }
    }

    public static void stopPlay() {
        playing = null;
    }
}
