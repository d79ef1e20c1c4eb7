/*
 * Turns a play URL into a stream address. It reads two query parameters and initialises PlayerSdk
 * on first use with the shared EpgFetcher context. It then starts playback and returns one field
 * of the JSON reply.
 */
package com.velraria;

import com.StringDecoder;
import com.app.crypto.UrlParamParser;
import com.valvitor.EpgFetcher;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResolver {
    public static String parseUrl(String url) throws JSONException {
        String vipLevel = UrlParamParser.getParamByUrl(url, StringDecoder.decode(new byte[]{}, ""));
        String realId = UrlParamParser.getParamByUrl(url, StringDecoder.decode(new byte[]{}, ""));
        if (!PlayerSdk.get().mHasInit) {
            PlayerSdk.get().init(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), EpgFetcher.ctx);
        }
        // Long.valueOf throws NumberFormatException when the parameter is missing or not numeric.
        // If init failed, startPlay2 returns "" and new JSONObject("") throws JSONException.
        String json = PlayerSdk.get().startPlay2(realId, Long.valueOf(vipLevel));
        return new JSONObject(json).getString(StringDecoder.decode(new byte[]{}, ""));
    }
}
