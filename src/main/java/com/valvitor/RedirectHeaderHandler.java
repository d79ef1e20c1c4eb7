/*
 * Behaves like HeaderRedirectHandler: each response's headers go to the static
 * EpgFetcher.AllHeaders, then the default handler's redirect decision is returned unchanged.
 */
package com.valvitor;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

class RedirectHeaderHandler extends DefaultRedirectHandler {
    final EpgFetcher manager;

    RedirectHeaderHandler(EpgFetcher inst) {
        manager = inst;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        EpgFetcher.AllHeaders(response.getAllHeaders());
        return super.isRedirectRequested(response, context);
    }
}
