/*
 * Locates, loads and refreshes the native player library. loadSo loads the library from a path
 * given by NativeLibs. updateSo records the app files folder as baseDir and starts SoUpdateTask on
 * a new thread, which writes under getSoDir. getSoDir and getSoFilePath rely on updateSo having
 * set baseDir first; before that they begin with "null".
 */
package com.velraria;

import android.content.Context;

import com.StringDecoder;
import com.valvitor.NativeLibs;

import java.io.File;

public class PlayerLibLoader {
    private static String baseDir;

    static String getSoDir() {
        return baseDir + StringDecoder.decode(new byte[]{}, "");
    }

    static String getSoFilePath() {
        return getSoDir() + StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Deletes a folder tree depth-first; a plain file skips the loop and reaches the final delete.
     */
    public static void clearDir(File dir) {
        if (dir != null) {
            File[] list = dir.listFiles();
            if (dir.isDirectory() && list != null) {
                for (File file : list) {
                    clearDir(file);
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * Returns false without loading when the file is absent; a failing System.load throws
     * UnsatisfiedLinkError to the caller.
     */
    public static boolean loadSo(Context context) {
        boolean flag = false;
        String path = NativeLibs.load().SoPath(NativeLibs.SO_CIBN_MB);
        if (new File(path).exists()) {
            System.load(path);
            flag = true;
        }
        return flag;
    }

    public static void updateSo(Context context, String version) {
        baseDir = context.getFilesDir().getPath();
        new Thread(new SoUpdateTask(version, context)).start();
    }
}
