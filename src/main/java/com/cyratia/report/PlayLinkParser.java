/*
 * Turns an episode into play links with two HTTP requests. A page request keyed by the episode id
 * returns a timestamp and a token. A play request is then built from the play URL and that
 * timestamp, sent with the token as a header, and returns a set of sources. For each source, its
 * code is mapped to an origin through sourceNames and its Base64 field is decoded into the stream
 * URL. Both go into a PlayLinkResponse, whose string form is returned. parse takes the play URL
 * and episode id directly, while process first scrapes both from an episode page.
 */
package com.cyratia.report;

import android.util.Base64;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.PlayLinkFactory;
import com.valvitor.PlayLinkResponse;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayLinkParser extends BaseStreamProcessor {
	/**
	 * Templates for String.format: the play template takes the play URL then the timestamp, and
	 * the page template takes the episode id twice.
	 */
	private static final String playUrlFormat = StringDecoder.decode(new byte[]{}, "");
	private static final String pageUrlFormat = StringDecoder.decode(new byte[]{}, "");
	// source code from the play data -> value passed on as the play link's origin
	private static Map<String,String> sourceNames  = new HashMap<String, String>();
	static{
		sourceNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		sourceNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		sourceNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		sourceNames.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
	}
	
	/**
	 * Throws JSONException if a response is not JSON or lacks a key, because getJSONObject and
	 * getString throw rather than return null when a key is missing.
	 */
	public static  String parse(String url, String episodeId) throws JSONException{
		PlayLinkResponse response = new PlayLinkResponse();
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		// The same episode id fills both placeholders of the page template.
		String responseStr = HttpUtil.doGet(String.format(pageUrlFormat, episodeId,episodeId), headers);
		JSONObject jsonObj = (new JSONObject(responseStr)).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		String timestamp = jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
		String token = jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
		// Clearing first means the play request carries only the token header and none of the page
		// request's headers.
		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), token);
		// Both the timestamp and the token come from the page response, so this request can only
		// be made after that one has been parsed.
		responseStr = HttpUtil.doGet(String.format(playUrlFormat, url,timestamp), headers);
		JSONObject sourceInfo = (new JSONObject(responseStr)).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		sourceInfo = sourceInfo.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		// Each key of the nested object is one source; the key name itself is not used, and
		// sources are visited in the order keys() yields.
		Iterator<String> keysItr = sourceInfo.keys();
		while(keysItr.hasNext()) {
			String key = keysItr.next();
			JSONObject playSourceObj = sourceInfo.getJSONObject(key);
			String src = playSourceObj.getString(StringDecoder.decode(new byte[]{}, ""));
			String realSrc = playSourceObj.getString(StringDecoder.decode(new byte[]{}, ""));
			// A source code missing from sourceNames gives null here, and that null is passed on
			// as the origin.
			String playFrom =  sourceNames.get(src);
			// Decodes with the platform default charset; a malformed Base64 value makes
			// Base64.decode throw IllegalArgumentException.
			String realUrl = new String(Base64.decode(realSrc, Base64.DEFAULT));
			response.addPlayLink(PlayLinkFactory.add_PlayLink(playFrom, realUrl));
			
		}
		
		// When the source object has no keys, no link is added and the response is returned as it
		// stands.
		return response.toString();
	}

	/**
	 * Fetches the episode page with one header and extracts the play URL and episode id with two
	 * regular expressions. It then follows the same page-request, play-request and source steps as
	 * parse.
	 */
	@Override
	public String process(String episodePageUrl) throws JSONException{
		PlayLinkResponse response = new PlayLinkResponse();
		String playUrlRegex = StringDecoder.decode(new byte[]{}, "");
		String episodeIdRegex = StringDecoder.decode(new byte[]{}, "");
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		String responseStr = HttpUtil.doGet(episodePageUrl, headers);
		String url = RegexUtil.matcher(responseStr,playUrlRegex);
		String episodeId = RegexUtil.matcher(responseStr,episodeIdRegex);
		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		responseStr = HttpUtil.doGet(String.format(pageUrlFormat, episodeId,episodeId), headers);
		JSONObject jsonObj = (new JSONObject(responseStr)).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		String timestamp = jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
		String token = jsonObj.getString(StringDecoder.decode(new byte[]{}, ""));
		headers.clear();
		headers.put(StringDecoder.decode(new byte[]{}, ""), token);
		responseStr = HttpUtil.doGet(String.format(playUrlFormat, url,timestamp), headers);
		JSONObject sourceInfo = (new JSONObject(responseStr)).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		sourceInfo = sourceInfo.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		Iterator<String> keysItr = sourceInfo.keys();
		while(keysItr.hasNext()) {
			String key = keysItr.next();
			JSONObject playSourceObj = sourceInfo.getJSONObject(key);
			String src = playSourceObj.getString(StringDecoder.decode(new byte[]{}, ""));
			String realSrc = playSourceObj.getString(StringDecoder.decode(new byte[]{}, ""));
			String playFrom =  sourceNames.get(src);
			String realUrl = new String(Base64.decode(realSrc, Base64.DEFAULT));
			response.addPlayLink(PlayLinkFactory.add_PlayLink(playFrom, realUrl));
			
		}
		
		return response.toString();
	}
}
