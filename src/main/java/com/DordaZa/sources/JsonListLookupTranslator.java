/*
 * Looks the channel up in a JSON array fetched from one fixed address and returns another field of
 * the first matching element.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonListLookupTranslator extends BaseStreamProcessor {

    @Override
    public String process(String channel) throws JSONException {

        String url = StringDecoder.decode(new byte[]{}, "");
        String respStr = HttpUtil.doGet(url, null);
        JSONArray respJsonArray = new JSONArray(respStr);

        // The scan is linear and the first element whose key field equals channel wins. If nothing
        // matches it returns null, and JSON errors propagate to the caller.
        for (int i = 0; i < respJsonArray.length(); i++) {
            JSONObject jsonObject = respJsonArray.getJSONObject(i);
            if (channel.equals(jsonObject.getString(StringDecoder.decode(new byte[]{}, "")))) {
                String aliasName = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
                return aliasName;
            }
        }
        return null;
    }

}
