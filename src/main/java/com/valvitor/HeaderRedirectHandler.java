/*
 * Redirect handler that passes all the headers of each response it is asked about to the static
 * EpgFetcher.AllHeaders, then returns the default handler's redirect decision unchanged.
 */
package com.valvitor;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

class HeaderRedirectHandler extends DefaultRedirectHandler {
    final EpgFetcher manager;

    HeaderRedirectHandler(EpgFetcher manager) {
        this.manager = manager;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response,
                                       HttpContext context) {
        EpgFetcher.AllHeaders(response.getAllHeaders());
        return super.isRedirectRequested(response, context);
    }
}
