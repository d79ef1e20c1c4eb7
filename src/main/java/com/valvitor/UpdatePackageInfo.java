/*
 * Copies a version number and five strings (file, ext, url, md5, name) out of a Bundle under fixed
 * keys into public fields, and keeps the NativeLibs it was given.
 */
package com.valvitor;

import android.os.Bundle;

import com.StringDecoder;

class UpdatePackageInfo {
    public String file;
    public String ext;
    public String name;
    public String url;
    public String md5;
    public int ver;
    final NativeLibs config;

    public UpdatePackageInfo(NativeLibs libs, Bundle bundle) {
        config = libs;
        // getInt gives 0 and getString gives null for a missing key.
        ver = bundle.getInt(StringDecoder.decode(new byte[] {
        }, ""));
        file = bundle.getString(StringDecoder.decode(new byte[] {
        }, ""));
        ext = bundle.getString(StringDecoder.decode(new byte[] {
        }, ""));
        url = bundle.getString(StringDecoder.decode(new byte[] {
        }, ""));
        md5 = bundle.getString(StringDecoder.decode(new byte[] {
        }, ""));
        name = bundle.getString(StringDecoder.decode(new byte[] {
        }, ""));
    }
}
