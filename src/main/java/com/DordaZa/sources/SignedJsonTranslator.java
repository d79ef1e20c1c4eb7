/*
 * Signs each request with an uppercased MD5 of the channel wrapped in fixed text. It sends the
 * request with the shared DefaultHeaders2 map and reads a string nested two objects deep in the
 * JSON reply.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedJsonTranslator extends BaseStreamProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");
    private static final Map<String, String> headers = new DefaultHeaders2();

    @Override
    public String process(String channel) throws JSONException {

        String sign = StringDecoder.decode(new byte[]{}, "") + channel + StringDecoder.decode(new byte[]{}, "");
        sign = EpgFetcher.get().md5(sign);

        String respStr = HttpUtil.doGet(String.format(urlFormat, channel, sign.toUpperCase()), headers);

        JSONObject jsonObject = new JSONObject(respStr);
        // A missing key at any level throws JSONException, which this method passes to its caller
        // instead of catching.
        String program = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));

        return program;
    }
}
