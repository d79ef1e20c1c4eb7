/*
 * Resolves live and catch-up play addresses for a channel id. Each request address is built from a
 * format and signed by getSignUrl with the current time and an md5 over the address, key and time.
 * It is fetched without headers, and one string field of the JSON answer is returned. tvback fills
 * the catch-up format with the id and the start and end times in seconds.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TvSourceResolver extends BaseStreamProcessor {
    private static final String liveFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String backFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String signKey = StringDecoder.decode(new byte[]{}, "");

    // Appends the time and the md5 signature over the address, key and time.
    public static String getSignUrl(String url) {
        // The timestamp is in whole seconds, so the same second used in both the hash and the
        // appended time keeps them in step.
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = EpgFetcher.get().md5(url + signKey + timestamp);
        return url + StringDecoder.decode(new byte[]{}, "") + timestamp + StringDecoder.decode(new byte[]{}, "") + sign;
    }

    @Override
    public String process(String id) throws JSONException {
        String respose = HttpUtil.doGet(getSignUrl(String.format(liveFormat, id)), null);
        return new JSONObject(respose).getString(StringDecoder.decode(new byte[]{}, ""));
    }

    public String tvback(String id, long startTime, long endTime) throws JSONException {
        // Times arrive in milliseconds and are cut to seconds, e.g. 1700000000123 becomes
        // 1700000000.
        String respose = HttpUtil.doGet(getSignUrl(String.format(backFormat, id, startTime / 1000, endTime / 1000)), null);
        return new JSONObject(respose).getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
