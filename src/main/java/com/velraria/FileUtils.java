/*
 * File helpers that create folders and files under a given path and write a string to a file,
 * logging failures instead of throwing them. writeTxtToFile builds on makeFilePath and
 * makeRootDirectory, then deletes and recreates the file, so each write replaces earlier content.
 * reverse is a fixed call of writeTxtToFile that PlayerSdk.init makes before loading the native
 * library.
 */
package com.velraria;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.StringDecoder;

import java.io.File;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * Ensures the folder exists, then creates the file if it is missing. It returns the File
     * object even when creation failed, and null only if the constructor threw.
     */
    public static File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(StringDecoder.decode(new byte[]{}, ""), "" + e);
        }
    }

    /**
     * Writes fixed decoded content to a fixed file below the external storage root; the context
     * argument is not read.
     */
    public static void reverse(Context context) {
        writeTxtToFile(StringDecoder.decode(new byte[]{}, ""), Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        makeFilePath(filePath, fileName);
        try {
            File file = new File(filePath, fileName);
            if (file.exists()) {
                // Deleting first means the seek below lands at 0, so the file ends up holding only
                // strcontent instead of old data plus new.
                file.delete();
            }
            Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());
            file.getParentFile().mkdirs();
            file.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, ""));
            try {
                long filelength = file.length();
                raf.seek(filelength);
                // getBytes with no argument encodes using the platform default charset.
                raf.write(strcontent.getBytes());
            } finally {
                raf.close();
            }
            if (file.exists()) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e);
        }
    }
}
