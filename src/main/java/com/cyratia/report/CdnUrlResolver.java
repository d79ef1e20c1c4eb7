/*
 * Resolves a CDN address by fetching a page with fixed headers, matching a domain in the response,
 * and placing it into the CDNUrl format template.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

import java.util.Map;

public class CdnUrlResolver {
    public static final String CDNUrl = StringDecoder.decode(new byte[]{}, "");
    public static final Map headers = new DefaultHeaders();

    public static String Parse(String oldUrl) {
        String resp = HttpUtil.doGet(oldUrl, headers);
        String domain = RegexUtil.matcher(resp,
                StringDecoder.decode(new byte[]{}, ""));
        // A failed match returns null instead of a formatted URL.
        return domain == null ? null : String.format(CDNUrl, domain);
    }
}
