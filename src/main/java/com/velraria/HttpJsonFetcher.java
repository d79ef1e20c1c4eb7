/*
 * Network helpers for the native-library update: a GET that parses a JSON body, a file download
 * handed to EpgFetcher, and a zip extractor. SoUpdateTask calls them in the order get, download,
 * unzip. Each method swallows its exceptions and signals failure by returning null or false, or by
 * extracting nothing.
 */
package com.velraria;

import android.util.Log;

import com.StringDecoder;
import com.valvitor.EpgFetcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class HttpJsonFetcher {
    /**
     * Returns the parsed JSON object only on HTTP 200; any other status, a network error or
     * malformed JSON yields null. Lines are joined without their line breaks, which JSON parsing
     * tolerates.
     */
    public static JSONObject get(String url) {
        JSONObject result = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect phase is bounded, at 5 seconds; no read timeout is set here.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        // Encodes each line with a decoded charset name and rebuilds it with the
                        // default charset; when the two match this is a plain round trip.
                        stringBuffer.append(new String(readLine.getBytes(StringDecoder.decode(new byte[]{}, ""))));
                    } else {
                        bufferedReader.close();
                        // The finally block calls disconnect again; a second call has no further
                        // effect.
                        httpURLConnection.disconnect();
                        Log.e(StringDecoder.decode(new byte[]{}, ""), stringBuffer.toString());
                        return new JSONObject(stringBuffer.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }

    public static boolean download(String url, String path) {
        // Returns EpgFetcher's success flag; path is the full output file path, not a folder.
        return EpgFetcher.get().httpFile(url, new File(path));
    }

    // Unpacks every entry of the zip file that stays inside the target folder into it.
    public static void unzip(String zipPath, String targetDir) {
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buf = new byte[8192];
            // The trailing separator makes the prefix check exact, so a sibling such as /data/app2
            // does not pass as inside /data/app.
            String root = new File(targetDir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                // Entries whose canonical path leaves the target folder, such as ../x.so, are
                // skipped rather than written.
                if (!file.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                int len;
                // zip.read returns -1 at the end of the current entry, not the whole archive, so
                // this loop copies exactly one entry.
                while ((len = zip.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
