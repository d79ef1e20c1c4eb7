/*
 * Puts the request string into a URL template, fetches JSON, and reads one text field from the
 * first element of a nested array, trying up to three field names in turn.
 */
package com.cyratia.report;

import android.text.TextUtils;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldFetcher extends BaseStreamProcessor {
    public static final String URL = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String req) throws JSONException {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        String resp = HttpUtil.doGet(String.format(URL, req), headers);

        // A missing object, a missing array or an empty array makes the org.json getters throw
        // JSONException, which process declares rather than catches.
        JSONObject json = new JSONObject(resp)
                .getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                .getJSONArray(StringDecoder.decode(new byte[]{}, ""))
                .getJSONObject(0);

        String result = json.getString(StringDecoder.decode(new byte[]{}, ""));
        // A fallback runs only when the previous field is present but empty. getString throws when
        // a key is absent, so a missing field never falls through to the next name.
        if (TextUtils.isEmpty(result)) {
            result = json.getString(StringDecoder.decode(new byte[]{}, ""));
        }
        if (TextUtils.isEmpty(result)) {
            result = json.getString(StringDecoder.decode(new byte[]{}, ""));
        }
        return result;
    }
}
