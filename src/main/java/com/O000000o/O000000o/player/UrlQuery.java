/*
 * Builds query strings from string maps. Defaults are added only for keys the caller has not set.
 * createUri writes a prefix and then every entry as key, separator and value, with a joiner before
 * every pair except the first. join reuses createUri with fixed scheme and host values and keeps
 * only the text after the first '?'.
 */
package com.O000000o.O000000o.player;

import com.StringDecoder;

import java.util.Map;

public class UrlQuery {

    /**
     * Mutates and returns the same map, so callers can chain it; existing values always win over
     * these defaults.
     */
    public static Map<String, String> addMissing(Map<String, String> query) {
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        addMissing(query, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return query;
    }

    public static void addMissing(Map<String, String> query, String key, String value) {
        // A key already mapped to null still counts as present, so its null value is kept.
        if (!query.containsKey(key)) {
            query.put(key, value);
        }
    }

    /**
     * Pairs follow the map's iteration order, so a HashMap gives no fixed order.
     */
    public static String createUri(String scheme, String host, Map<String, String> query) {
        StringBuffer uri = new StringBuffer(scheme + host + StringDecoder.decode(new byte[]{}, ""));
        for (Map.Entry<String, String> entry : query.entrySet()) {
            // The buffer still ends with the prefix only before the first pair is written. For the
            // map {a=1, b=2}, a=1 follows the prefix directly and b=2 gets the joiner in front.
            if (uri.toString().endsWith(host + StringDecoder.decode(new byte[]{}, ""))) {
                uri.append(entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
            } else {
                uri.append(StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
            }
        }
        return uri.toString();
    }

    public static String join(Map<String, String> query) {
        if (query == null || query.size() == 0) {
            return "";
        }
        String uri = createUri(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), query);
        // If the built string has no '?', indexOf gives -1 and substring(0) returns the whole
        // string.
        return uri.substring(uri.indexOf('?') + 1);
    }
}
