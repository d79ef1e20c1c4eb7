/*
 * Resolves a stream id to a play address with one GET. The id fills the address format and one
 * fixed header is sent. The answer's JSON then yields a string field inside a nested object.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteResolverE extends BaseStreamProcessor {
    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String id) throws JSONException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        String respose = HttpUtil.doGet(String.format(urlFormat, id), headers);
        // A missing object or field, or a body that is not JSON, throws JSONException to the
        // caller.
        return new JSONObject(respose).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
