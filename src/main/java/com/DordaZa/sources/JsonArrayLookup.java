/*
 * Fetches a JSON array with a GET to a fixed URL and returns the value field of the first element
 * whose key field equals the group name, or an empty string when none does.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayLookup extends BaseStreamProcessor {

	public static final String Url=StringDecoder.decode(new byte[]{}, "");
	
	@Override
	public String process(String groupName) throws JSONException {
		String rs=HttpUtil.doGet(Url, null);
		JSONArray rsArr=new JSONArray(rs);
		for(int i=0;i<rsArr.length();i++){
			JSONObject json=rsArr.getJSONObject(i);
			String key=json.getString(StringDecoder.decode(new byte[]{}, ""));
			String value=json.getString(StringDecoder.decode(new byte[]{}, ""));
			// The first match wins, and later elements with the same key are never read.
			if(key.equals(groupName))
				return value;
		}
		return "";
	}
	
}
