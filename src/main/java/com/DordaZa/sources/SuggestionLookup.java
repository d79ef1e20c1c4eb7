/*
 * Formats the title into a URL template, GETs a JSON array and returns one string field of the
 * array's first element.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionLookup extends BaseStreamProcessor {
	private String urlFormat=StringDecoder.decode(new byte[]{}, "");

	@Override
	public String process(String title) throws JSONException {
		String content=HttpUtil.doGet(String.format(urlFormat, title), null);
		JSONArray array=new JSONArray(content);
		// An empty array makes get(0) throw a JSONException, which reaches the caller.
		JSONObject item=(JSONObject) array.get(0);
		return item.getString(StringDecoder.decode(new byte[]{}, ""));
	}

}
