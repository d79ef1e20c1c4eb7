/*
 * Resolves a channel with two GET requests. The first returns a channel list that is searched by
 * name. The second request's URL is built from a field of the matching channel, and its text is
 * split into pieces. The first piece containing a fixed substring is returned; null is returned if
 * no stage finds a match.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NestedJsonLookup extends BaseStreamProcessor {

	@Override
	public String process(String name) throws JSONException {
		String respStr = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), null);
		
		JSONArray jsonArray = new JSONObject(respStr).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject channelInfo = jsonArray.getJSONObject(i).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
			if (name.equals(channelInfo.getString(StringDecoder.decode(new byte[]{}, "")))) {
				String ename = channelInfo.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
				String respStr1 = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + ename + StringDecoder.decode(new byte[]{}, ""),
						null);
				// Only the first element of the second response's array is read, and its string
				// field is split on a fixed separator.
				String[] troot = new JSONObject(respStr1).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""))
						.getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, "")).split(StringDecoder.decode(new byte[]{}, ""));
				for (int j = 0; j < troot.length; j++) {
					if (troot[j].contains(StringDecoder.decode(new byte[]{}, ""))) {
						return troot[j];
					}
				}
			}
		}
		return null;
	}

}
