/*
 * Fetches a JSON array for the given channel and returns one named string field of its first
 * element. On JSON errors it returns an empty string.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFirstFieldTranslator extends BaseStreamProcessor {

    @Override
    public String process(String channel) {
        try {
            String url = String.format(StringDecoder.decode(new byte[]{}, ""), channel);
            String respStr = HttpUtil.doGet(url, null);
            JSONArray respJsonArray = new JSONArray(respStr);
            // An empty array makes getJSONObject(0) throw JSONException, which the catch below
            // handles, so the method returns an empty string.
            JSONObject jsonObject = respJsonArray.getJSONObject(0);
            String program = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
            System.out.println(program);
            return program;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
