/*
 * Resolves the app's channel string by checking, in order, a static cache, the default
 * SharedPreferences, and the names of entries inside the installed APK file. A saved value is used
 * only while its stored version code matches the current one, so after an update the channel is
 * read again from the APK. A value found in the APK is then saved together with the current
 * version code.
 */
package com.valvitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {
    /**
     * Once non-empty, getChannel returns this value without touching preferences or the APK.
     */
    private static String cachedChannel;
    private static final String channelKey = StringDecoder.decode(new byte[]{}, "");
    private static final String versionCodeKey = StringDecoder.decode(new byte[]{}, "");

    private static String readSavedChannel(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        int curVersion = getVersionCode(ctx);
        // -1 means the package lookup failed, so there is no version to compare against.
        if (curVersion == -1) {
            return "";
        }
        int lastVersion = sp.getInt(versionCodeKey, -1);
        if (lastVersion == -1) {
            return "";
        }
        // Differing codes mean the app changed since the channel was saved, so the stored channel
        // is ignored.
        if (curVersion != lastVersion) {
            return "";
        }
        return sp.getString(channelKey, "");
    }

    // Finds the first APK entry whose name starts with the prefix and returns the part after the first separator.
    private static String readChannelFromApk(Context ctx, String key) {
        String sourceDir = ctx.getApplicationInfo().sourceDir;
        String startFlag = StringDecoder.decode(new byte[]{}, "") + key;
        ZipFile appFile = null;
        String ret = "";
        try {
            // On an IOException the search stops and ret stays empty, which leads to an empty
            // result below.
            appFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = appFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith(startFlag)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (appFile != null) {
                try {
                    appFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] items = ret.split(StringDecoder.decode(new byte[]{}, ""));
        if (items == null || items.length < 2) {
            return "";
        }
        // Skips the first piece and one separator character, so later separators are kept: pieces
        // P, A and B give A, separator, B rather than just A.
        return ret.substring(items[0].length() + 1, ret.length());
    }

    private static void saveChannel(Context ctx, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(channelKey, channel);
        editor.putInt(versionCodeKey, getVersionCode(ctx));
        // commit writes synchronously, so the caller waits until the preferences are stored.
        editor.commit();
    }

    public static String getChannel(Context ctx, String def) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        // The cache is overwritten at each step, so when every source fails it stays empty and the
        // next call repeats the whole lookup.
        cachedChannel = readSavedChannel(ctx);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readChannelFromApk(ctx, channelKey);
        if (!TextUtils.isEmpty(cachedChannel)) {
            // Only a value read from the APK is saved; def is never cached or saved.
            saveChannel(ctx, cachedChannel);
            return cachedChannel;
        }
        return def;
    }

    /**
     * Returns -1 when the package manager can't find this app's own package.
     */
    public static int getVersionCode(Context ctx) {
        int version = -1;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
