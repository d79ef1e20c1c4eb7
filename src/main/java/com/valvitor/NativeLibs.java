package com.valvitor;

import com.StringDecoder;

import java.io.File;

public class NativeLibs {
    public static final String SO_CIBN_MB = StringDecoder.decode(new byte[] {}, "");
    private static NativeLibs instance = null;

    /**
     * Made on the first call and reused after that.
     */
    public static NativeLibs load() {
        if (instance == null) {
            instance = new NativeLibs();
        }
        return instance;
    }

    // The native library file of that name in the app's files dir.
    public String SoPath(String name) {
        // mapLibraryName adds the platform's prefix and suffix, so "foo" becomes libfoo.so on
        // Android. Needs EpgFetcher.ctx.
        return new File(EpgFetcher.ctx.getFilesDir(), System.mapLibraryName(name)).getPath();
    }
}
