/*
 * Background job that asks the SDK's config address for a library update and installs it. run
 * builds a query URL from the config address, the current SDK version and the package name. It
 * expects a JSON reply with status 0 and a data object holding a download URL. The archive is
 * saved under PlayerLibLoader.getSoDir, the old library path is deleted, and the archive is
 * unpacked at getSoFilePath.
 */
package com.velraria;

import android.content.Context;

import com.StringDecoder;
import com.qitiancloud.sdk.SdkApi;

import java.io.File;

import org.json.JSONObject;

final class SoUpdateTask implements Runnable {
    final String version;
    final Context appContext;

    SoUpdateTask(String version, Context appContext) {
        this.version = version;
        this.appContext = appContext;
    }

    // Asks the config server for a newer native library and downloads and unpacks it.
    @Override
    public final void run() {
        try {
            JSONObject response = HttpJsonFetcher.get(new StringBuilder(StringDecoder.decode(new byte[]{}, "")).append(SdkApi.getConfAddr()).append(StringDecoder.decode(new byte[]{}, "")).append(this.version).append(StringDecoder.decode(new byte[]{}, "")).append(this.appContext.getPackageName()).toString());
            // A null response or a nonzero status ends the task with no change; a missing key
            // makes getInt throw, which the catch below absorbs.
            if (response != null && response.getInt(StringDecoder.decode(new byte[]{}, "")) == 0) {
                JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (data != null) {
                    File soDirFile = new File(PlayerLibLoader.getSoDir());
                    if (!soDirFile.exists()) {
                        soDirFile.mkdirs();
                    }
                    String url = data.getString(StringDecoder.decode(new byte[]{}, ""));
                    // The name is the URL's tail from the last decoded separator onward, separator
                    // included. If the separator is absent, lastIndexOf gives -1, substring
                    // throws, and the task stops.
                    String fileName = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, "")));
                    String outName = PlayerLibLoader.getSoDir() + fileName;
                    if (HttpJsonFetcher.download(url, outName)) {
                        File soFile = new File(PlayerLibLoader.getSoFilePath());
                        // The old library is removed only after a successful download, so a failed
                        // download leaves it in place.
                        if (soFile.exists()) {
                            soFile.delete();
                        }
                        HttpJsonFetcher.unzip(outName, PlayerLibLoader.getSoFilePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
