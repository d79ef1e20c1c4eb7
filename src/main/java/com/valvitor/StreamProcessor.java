/*
 * Resolves a playable URL for an id through three HTTP calls that share one header map. A POST
 * obtains an auth token, a GET exchanges it for a session token, and a final GET with both tokens
 * and the id returns JSON holding the URL. The tokens are static, so they are fetched only when
 * empty and are then reused across instances and calls.
 */
package com.valvitor;

import android.text.TextUtils;

import com.StringDecoder;
import com.app.crypto.HttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class StreamProcessor extends BaseStreamProcessor {
    public static String authToken;
    public static String sessionToken;

    @Override
    public String process(String id) {
        String url = "";
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String frontUrl;
            if (TextUtils.isEmpty(authToken)) {
                frontUrl = StringDecoder.decode(new byte[]{}, "");
                String body = String.format(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // If the expected object is missing, optJSONObject returns null and the chained
                // optString throws NullPointerException, which the catch turns into a token reset
                // and an empty result.
                authToken = new JSONObject(HttpUtil.doPost(frontUrl, body, headers)).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optString(StringDecoder.decode(new byte[]{}, ""));
            }
            if (TextUtils.isEmpty(authToken)) {
                // A missing token returns the empty url without clearing the cache, so the next
                // call retries only the missing step.
                return url;
            }
            if (TextUtils.isEmpty(sessionToken)) {
                frontUrl = String.format(StringDecoder.decode(new byte[]{}, ""), authToken, authToken);
                sessionToken = new JSONObject(HttpUtil.doGet(frontUrl, headers)).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optString(StringDecoder.decode(new byte[]{}, ""));
            }
            if (TextUtils.isEmpty(sessionToken)) {
                return url;
            }
            frontUrl = String.format(StringDecoder.decode(new byte[]{}, ""), authToken, sessionToken, id);
            url = new JSONObject(HttpUtil.doGet(frontUrl, headers)).optString(StringDecoder.decode(new byte[]{}, ""));
            return url;
        } catch (Throwable th) {
            // Any failure drops the cached tokens so the next call starts over.
            authToken = null;
            sessionToken = null;
            return "";
        }
    }
}
