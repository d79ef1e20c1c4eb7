/*
 * Does the same lookup as the alias-based resolver but without rewriting the key. It GETs a JSON
 * array with one fixed header and returns the first string of a nested array from the first
 * element whose text field contains the key. No match, an empty array or any thrown error gives
 * null.
 */
package com.DordaZa.sources;

import android.text.TextUtils;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainsMatchResolver extends BaseStreamProcessor {
    @Override
    public String process(String oStreamURL) {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String respose = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), headers);
            JSONArray array = new JSONArray(respose);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String username = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
                // An empty field skips the element. A missing field makes getString throw, which
                // ends the whole search with null rather than skipping that element.
                if (!TextUtils.isEmpty(username) && username.contains(oStreamURL)) {
                    // Only index 0 is read. An empty nested array throws and also gives null.
                    return jsonObject.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getString(0);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
