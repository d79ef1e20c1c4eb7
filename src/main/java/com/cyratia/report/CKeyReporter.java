/*
 * Resolves a video id to a play address. A fresh RequestSigner supplies a random guid and a ckey.
 * The id, guid and ckey fill the address format in that order, and one nested JSON string field is
 * returned.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CKeyReporter extends BaseStreamProcessor {
    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String vid) throws JSONException {
        RequestSigner signer = new RequestSigner(vid);
        String resp = HttpUtil.doGet(String.format(urlFormat, vid, signer.getGuid(), signer.getCkey()), null);
        return new JSONObject(resp).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
