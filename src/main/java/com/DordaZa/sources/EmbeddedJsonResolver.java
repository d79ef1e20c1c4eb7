/*
 * Fetches a JSON array without extra headers and finds the element whose field equals the key
 * exactly. That element's second field, after stripping a decoded pattern, is parsed as its own
 * JSON object, and a value from the object's first nested entry is returned. JSON errors propagate
 * to the caller instead of being caught here.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmbeddedJsonResolver extends BaseStreamProcessor {
    @Override
    public String process(String oStreamURL) throws JSONException {
        String respose = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), null);
        JSONArray array = new JSONArray(respose);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // Equality is exact and case-sensitive, and the first equal element wins.
            if (jsonObject.getString(StringDecoder.decode(new byte[]{}, "")).equals(oStreamURL)) {
                // the field holds JSON text that has to be cleaned before parsing
                String streamSrc = jsonObject.getString(StringDecoder.decode(new byte[]{}, "")).replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
                // The replaceAll above treats the decoded pattern as a regular expression, not
                // literal text.
                JSONObject srcInfo = new JSONObject(streamSrc);
                return srcInfo.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));

            }
        }
        // Returned when no element matches, including when the array is empty.
        return null;
    }
}
