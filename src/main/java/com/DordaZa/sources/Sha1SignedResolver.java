/*
 * Builds a header set holding a timestamp and a signature, then GETs a JSON array. The signature
 * is the Base64 of a SHA-1 value computed over a decoded prefix joined with that timestamp. It
 * returns a nested field from the first element whose key field equals the request key. No match
 * yields an empty string instead of null, and JSON errors are thrown to the caller.
 */
package com.DordaZa.sources;

import android.util.Base64;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sha1SignedResolver extends BaseStreamProcessor {
    @Override
    public String process(String oStreamURL) throws JSONException {
        // The timestamp is in milliseconds with a decoded suffix appended. The same value is both
        // signed and sent as a header, so the two must come from this one string.
        String ts = System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, "");
        String ns = StringDecoder.decode(new byte[]{}, "")
                + ts;
        // The string from EpgFetcher.sha1 is converted with the platform default charset and then
        // Base64 encoded. With Base64.DEFAULT, the output ends with a line break.
        String sign = Base64.encodeToString(EpgFetcher.get().sha1(ns).getBytes(), Base64.DEFAULT);
        // A HashMap keeps only the last value for a repeated header name.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), ts);
        headers.put(StringDecoder.decode(new byte[]{}, ""), sign);
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        String respose = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), headers);
        JSONArray array = new JSONArray(respose);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if (jsonObject.getString(StringDecoder.decode(new byte[]{}, "")).equals(oStreamURL)) {
                return jsonObject.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));

            }
        }
        // This returns an empty string, unlike the null from the other resolvers, so a caller that
        // checks only for null gets a non-null miss.
        return "";
    }
}
