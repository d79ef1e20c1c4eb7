/*
 * Gets a token in two requests. It first reads cookies from one connection's response headers,
 * then sends a timestamped, md5-signed request and wraps a value from the JSON reply into the
 * returned string. The first response gives both the auth code used in the signature and the
 * cookie header for the second request, so the order is fixed.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedCookieFetcher extends BaseStreamProcessor {
    /**
     * Public and not final, so any caller can change the second request's base URL before process
     * runs.
     */
    public static String bstrURL = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String req) throws JSONException {
        String cookie = "";
        String authCode = "";
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        Map<String, List<String>> map = HttpUtil
                .getConnection(StringDecoder.decode(new byte[]{}, ""), headers)
                .getHeaderFields();
        // If this header is absent, authCode and cookie stay empty and the signed request is still
        // sent.
        List<String> cookiesHeader = map.get(StringDecoder.decode(new byte[]{}, ""));
        if (cookiesHeader != null) {
            for (String headerValue : cookiesHeader) {
                List<HttpCookie> parsedCookies = HttpCookie.parse(headerValue);
                for (HttpCookie httpCookie : parsedCookies) {
                    if (httpCookie.getName().equals(StringDecoder.decode(new byte[]{}, ""))) {
                        // Only the text before the first match of the decoded split pattern
                        // becomes the auth code. A later cookie with the same name overwrites it.
                        authCode = httpCookie.getValue().split(StringDecoder.decode(new byte[]{}, ""))[0];
                        cookie += StringDecoder.decode(new byte[]{}, "") + httpCookie.getValue() + "";
                    } else if (httpCookie.getName().equals(StringDecoder.decode(new byte[]{}, ""))) {
                        cookie += StringDecoder.decode(new byte[]{}, "") + httpCookie.getValue() + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
        }
        String fingerprint = StringDecoder.decode(new byte[]{}, "") + req + StringDecoder.decode(new byte[]{}, "");
        // Seconds since the epoch. This one reading is both signed and sent, so the server sees
        // the same value in both places.
        long timestamp = System.currentTimeMillis() / 1000L;
        // Request signature: md5 over the auth code, timestamp and fingerprint
        String key = EpgFetcher.get().md5(authCode +
                StringDecoder.decode(new byte[]{}, "") +
                timestamp + StringDecoder.decode(new byte[]{}, "") + fingerprint);
        // Reuses the first request's header map and adds the gathered cookies before the second
        // call.
        headers.put(StringDecoder.decode(new byte[]{}, ""), cookie);
        // The fingerprint is URL-encoded only in the query, while the signature covers its raw
        // form.
        String resp = HttpUtil.doGet(bstrURL +
                StringDecoder.decode(new byte[]{}, "") + timestamp +
                StringDecoder.decode(new byte[]{}, "") + key +
                StringDecoder.decode(new byte[]{}, "") + URLEncoder.encode(fingerprint), headers);
        String bstrCookie = new JSONObject(resp)
                .getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                .getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                .getJSONArray(StringDecoder.decode(new byte[]{}, ""))
                .getJSONObject(0)
                .getString(StringDecoder.decode(new byte[]{}, ""));
        return StringDecoder.decode(new byte[]{}, "") + bstrCookie + StringDecoder.decode(new byte[]{}, "")
                + timestamp + StringDecoder.decode(new byte[]{}, "");
    }
}
