/*
 * Browser-compatible cookie spec whose validate override runs no checks, so parsed cookies are
 * kept whatever their origin; it keeps a reference to a CookieSpecFactoryImpl.
 */
package com.valvitor;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

class OuterCookieSpec extends BrowserCompatSpec {
    final CookieSpecFactoryImpl host;

    OuterCookieSpec(CookieSpecFactoryImpl host) {
        this.host = host;
    }

    @Override
    public void validate(Cookie cookie, CookieOrigin origin) {

    }
}
