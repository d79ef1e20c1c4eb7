/*
 * Cookie spec factory that ignores the given params and returns a new PermissiveCookieSpec on each
 * call, tied to this factory, which itself holds an EpgFetcher.
 */
package com.valvitor;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

class PermissiveCookieSpecFactory implements CookieSpecFactory {
    final EpgFetcher manager;

    PermissiveCookieSpecFactory(EpgFetcher inst) {
        manager = inst;
    }

    public CookieSpec newInstance(HttpParams params) {
        return new PermissiveCookieSpec(this);
    }
}
