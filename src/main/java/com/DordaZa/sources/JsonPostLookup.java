/*
 * Posts the channel name, placed between a fixed prefix and suffix, as the request body, and
 * returns one string field of the response object; a missing field throws JSONException.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostLookup extends BaseStreamProcessor {

	@Override
	public String process(String name) throws JSONException {
		String url = StringDecoder.decode(new byte[]{}, "");
		String param = StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "");
		String respStr = HttpUtil.doPost(url, param, null);
		
		return new JSONObject(respStr).getString(StringDecoder.decode(new byte[]{}, ""));
	}

}
