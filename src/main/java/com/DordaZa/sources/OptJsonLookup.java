/*
 * Fetches a channel list by GET, sending a fixed parameter map, and returns a URL field from the
 * entry whose name and second field both match. The opt methods skip non-object elements and
 * missing fields instead of throwing.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptJsonLookup extends BaseStreamProcessor {

	private static final String url = StringDecoder.decode(new byte[]{}, "");
	private final SortedMap<String, String> params = new FixedParams(this);

	@Override
	public String process(String name) throws JSONException {
		String respStr = HttpUtil.doGet(url, params);
		
		JSONArray jsonArray = new JSONObject(respStr).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
		String epgUrl = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			if (jsonObj != null && name.equals(jsonObj.optString(StringDecoder.decode(new byte[]{}, "")))
					&& StringDecoder.decode(new byte[]{}, "").equals(jsonObj.optString(StringDecoder.decode(new byte[]{}, "")))) {
				// The loop has no break, so with several matches the last one wins; with no match,
				// null is returned.
				epgUrl = jsonObj.optString(StringDecoder.decode(new byte[]{}, ""));
			}
		}
		return epgUrl;
	}

}
