/*
 * Acts only when the key contains a decoded marker. It picks one of two decoded addresses,
 * requests a formatted URL carrying the address and the current time twice, and cuts a JSON object
 * out of the wrapped response. One field of that object goes to the shared EpgFetcher ProxyUrl
 * helper, whose result is returned. Keys without the marker, and any error (which is printed),
 * give null.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProxyUrlResolver extends BaseStreamProcessor {
    @Override
    public String process(String oStreamURL) {

        try {
            if(oStreamURL.contains(StringDecoder.decode(new byte[]{}, ""))) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Only an exact match on the key selects the first address. Any other key
                // containing the marker gets the second address.
                String address = oStreamURL.equals(StringDecoder.decode(new byte[]{}, "")) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");

                // currentTimeMillis is read twice, so the two values placed into the format after
                // the address can differ by a millisecond.
                final String jsonText = HttpUtil.doGet(String.format(StringDecoder.decode(new byte[]{}, ""), address, System.currentTimeMillis(), System.currentTimeMillis()), headers);
                // the response wraps the JSON object, so cut it out of the surrounding text
                JSONObject object = new JSONObject(jsonText.substring(jsonText.indexOf(StringDecoder.decode(new byte[]{}, "")) + 1, jsonText.lastIndexOf(StringDecoder.decode(new byte[]{}, "")) + 1));
                // The object above spans from one character past the first match of the opening
                // marker through the last closing marker inclusive. If a marker is absent, indexOf
                // returns -1, and the resulting substring or parse failure is caught below. The
                // arguments true, true and 31 are passed to ProxyUrl as given.
                return EpgFetcher.get().ProxyUrl(object.getString(StringDecoder.decode(new byte[]{}, "")), StringDecoder.decode(new byte[]{}, ""), true, true, 31);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
