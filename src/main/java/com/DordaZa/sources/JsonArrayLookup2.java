/*
 * Looks up a channel by name in a JSON response fetched by POST, and returns a string field from
 * the matching entry. Before the search, the response is walked through a nested object, the first
 * element of an inner array, and a further array.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayLookup2 extends BaseStreamProcessor {

	private static final String url = StringDecoder.decode(new byte[]{}, "");

	@Override
	public String process(String name) throws JSONException {
		String respStr = HttpUtil.doPost(url, StringDecoder.decode(new byte[]{}, ""), null);
		
		JSONArray jsonArray = new JSONObject(respStr).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0)
				.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			if (jsonObj.getString(StringDecoder.decode(new byte[]{}, "")).equals(name)) {
				return jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
			}
		}
		// An empty string, not null, means no entry matched.
		return "";
	}
}
