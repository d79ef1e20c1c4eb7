/*
 * Hostname verifier that passes each check to HttpsURLConnection's default verifier, fetched anew
 * on every call, and returns that verifier's answer; it also keeps the EpgFetcher it was built
 * with.
 */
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
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
