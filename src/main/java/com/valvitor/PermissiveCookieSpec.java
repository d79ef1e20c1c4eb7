/*
 * Browser-compatible cookie spec made by PermissiveCookieSpecFactory; its validate override runs
 * no checks, so cookies are kept whatever their origin.
 */
package com.valvitor;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

class PermissiveCookieSpec extends BrowserCompatSpec {
    final PermissiveCookieSpecFactory factory;

    PermissiveCookieSpec(PermissiveCookieSpecFactory host) {
        this.factory = host;
    }

    @Override
    public void validate(Cookie cookie, CookieOrigin origin) {
    }
}
