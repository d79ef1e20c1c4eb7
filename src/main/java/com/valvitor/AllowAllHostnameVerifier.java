package com.valvitor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    final EpgFetcher manager;

    AllowAllHostnameVerifier(EpgFetcher manager) {
        this.manager = manager;
    }

    @Override
    public boolean verify(String arg0, SSLSession arg1) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
    }
}
