/*
 * Builds a signed query string, sends it by GET, and returns a string field from the entry whose
 * name field matches, or an empty string if none does. A sorted map keeps parameters in key order,
 * so the signing string and the query list them identically. The SHA-256 hash of the unsigned
 * string is added as one more parameter, and then the query is rebuilt.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.Sha256Util;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedQueryLookup extends BaseStreamProcessor {

	@Override
	public String process(String name) throws JSONException {
		// Integer division drops the milliseconds, giving whole seconds.
		String nowtime = String.valueOf(System.currentTimeMillis() / 1000);
		// The same stripped random UUID fills two parameters.
		String uuid = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
		SortedMap<String, String> adparams = new TreeMap<String, String>();
		adparams.put(StringDecoder.decode(new byte[]{}, ""), uuid);
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), uuid);
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), nowtime);
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		adparams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		// The signature covers only the parameters added so far; anything put after this line is
		// unsigned.
		String signstr = Sha256Util.EncryptSHA256(buildSignString(adparams).toString());
		adparams.put(StringDecoder.decode(new byte[]{}, ""), signstr);
		StringBuffer suffix = buildSignString(adparams);
		System.out.println(StringDecoder.decode(new byte[]{}, "") + suffix.toString());
		// Url serves as a format pattern, and the query string fills its specifier.
		String url = String.format(Url, suffix.toString());
		String respStr = HttpUtil.doGet(url, null);

		JSONArray jsonArray = new JSONObject(respStr).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			if (jsonObj.getString(StringDecoder.decode(new byte[]{}, "")).equals(name)) {
				return jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
			}
		}
		return "";
	}

	public static final String Url = StringDecoder.decode(new byte[]{}, "");

	/**
	 * Appends key, separator and value for each entry, followed by a delimiter, then drops the
	 * last character; null or empty keys are skipped. An empty map gives an empty buffer.
	 */
	private static StringBuffer buildSignString(SortedMap<String, String> params) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getKey() != null) {
				if (param.getKey().length() > 0) {
					sb.append(param.getKey() + StringDecoder.decode(new byte[]{}, "") + param.getValue());
					sb.append(StringDecoder.decode(new byte[]{}, ""));
				}
			}
		}
		// The guard avoids deleting from an empty buffer, which would throw.
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		return sb;
	}
}
