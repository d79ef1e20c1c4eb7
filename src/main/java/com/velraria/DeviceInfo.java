/*
 * Reads device facts for the player setup: memory and external-storage sizes in megabytes, OS
 * version, model, brand, this process's name, the telephony device id and locale data. Each lookup
 * that can fail catches its own exceptions and falls back to 0 or an empty string. This lets
 * PlayerSdk.init pass the results straight to the native SDK without checks. Each memory call
 * fills a fresh ActivityManager.MemoryInfo, so two calls can see different values.
 */
package com.velraria;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.Iterator;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Returns free RAM in megabytes by dividing availMem by 1024 twice; for example, 3,221,225,472
     * bytes gives 3072. If the service lookup yields null, MemoryInfo keeps its default fields and
     * the result is 0.
     */
    static int getAvailableMemoryMb(Context context) {
        int mb = 0;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(info);
            }
            mb = (int) (info.availMem / 1024L / 1024L);
        } catch (Exception e) {
        }
        return mb;
    }

    /**
     * Free space on the external storage root in megabytes. Below API 18 (JELLY_BEAN_MR2)
     * getAvailableBytes does not exist, so the result stays 0 there, as it does on any exception.
     */
    static long getAvailableDiskMb() {
        long mb = 0;
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mb = fs.getAvailableBytes() / 1024L / 1024L;
            }
        } catch (Exception e) {
        }
        return mb;
    }

    /**
     * Same steps as getAvailableMemoryMb but reads totalMem; the int cast truncates the long
     * quotient.
     */
    static int getTotalMemoryMb(Context context) {
        int mb = 0;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(info);
            }
            mb = (int) (info.totalMem / 1024L / 1024L);
        } catch (Throwable th) {
        }
        return mb;
    }

    /**
     * Total external-storage size in megabytes, or 0 below API 18 or on failure.
     */
    static long getTotalDiskMb() {
        long mb = 0;
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mb = fs.getTotalBytes() / 1024L / 1024L;
            }
        } catch (Exception e) {
        }
        return mb;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Always returns true; PlayerSdk passes this value to verifyInit.
     */
    static boolean isAvailable(Context context) {
        return true;
    }

    /**
     * Finds this process's name by matching myPid against the running app processes. It returns an
     * empty string when no entry matches or when the lookup throws, and a null list ends in a
     * NullPointerException caught here.
     */
    public static String getAppProcessName(Context context) {
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""))).getRunningAppProcesses().iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = it.next();
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Returns the telephony device id and turns null or empty into "". It also catches exceptions
     * such as a SecurityException when the permission is missing, so callers never get null.
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (mTelephonyManager != null) {
                imei = mTelephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }
}
