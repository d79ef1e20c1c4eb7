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

    public UpdatePackageInfo(NativeLibs rc, Bundle bd) {
        config = rc;
        ver = bd.getInt(StringDecoder.decode(new byte[] {
        }, ""));
        file = bd.getString(StringDecoder.decode(new byte[] {
        }, ""));
        ext = bd.getString(StringDecoder.decode(new byte[] {
        }, ""));
        url = bd.getString(StringDecoder.decode(new byte[] {
        }, ""));
        md5 = bd.getString(StringDecoder.decode(new byte[] {
        }, ""));
        name = bd.getString(StringDecoder.decode(new byte[] {
        }, ""));
    }
}
