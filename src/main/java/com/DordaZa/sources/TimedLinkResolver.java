/*
 * Requests a JSON array of scheduled entries for the key, with the key also formatted into two
 * headers and the URL. It returns a link field from the first entry whose start/end window
 * contains the current time. No current entry, or any error (which is printed), yields null.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimedLinkResolver extends BaseStreamProcessor {

    @Override
    public String process(String oStreamURL) {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            // Both header values are format strings with the key substituted, so they change with
            // every key.
            headers.put(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), oStreamURL));
            headers.put(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), oStreamURL));
            JSONArray array = new JSONArray(HttpUtil.doGet(String.format(StringDecoder.decode(new byte[]{}, ""), oStreamURL), headers));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // A missing field makes getLong throw, which ends the whole scan with null rather
                // than skipping the entry.
                long startTime = jsonObject.getLong(StringDecoder.decode(new byte[]{}, ""));
                long endTime = jsonObject.getLong(StringDecoder.decode(new byte[]{}, ""));
                // start and end are compared in seconds
                long now = System.currentTimeMillis() / 1000;
                // The window is half-open. For example, with start 1000 and end 2000, a now of
                // 1000 matches but a now of 2000 does not. The time is re-read for every entry.
                if (now >= startTime && now < endTime) {
                    return jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
