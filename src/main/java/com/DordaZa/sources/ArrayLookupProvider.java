package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayLookupProvider extends BaseStreamProcessor {

    @Override
    public String process(String match) {
        String defaultResult = "";
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            String responseBody = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), headers);
            JSONObject rootObj = new JSONObject(responseBody);
            JSONArray dataObj = rootObj.getJSONArray(StringDecoder.decode(new byte[]{}, ""));

            for (int i = 0; i < dataObj.length(); ++i) {
                String flag = dataObj.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, ""));
                if (match.equals(StringDecoder.decode(new byte[]{}, "")) && flag.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONArray streamInfoArray = dataObj.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    JSONObject streamInfo = streamInfoArray.getJSONObject(0);
                    JSONArray linkArray = streamInfo.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    String finalLink = linkArray.getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return finalLink;
                }
                if (match.equals(StringDecoder.decode(new byte[]{}, "")) && flag.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONArray streamInfoArray = dataObj.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    JSONObject streamInfo = streamInfoArray.getJSONObject(0);
                    JSONArray linkArray = streamInfo.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    String finalLink = linkArray.getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
                    return finalLink;
                }
            }
        } catch (Exception e) {
        }
        return defaultResult;
    }
}
