/*
 * Searches for a title by POSTing a body built from the name and the current time. The URL is
 * formatted with the name twice and a millisecond time. It returns one string field from the first
 * entry under the nested result object that has it, trying entries in key order and skipping those
 * that lack the fields.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchParser extends BaseStreamProcessor {
	public static final String Url = StringDecoder.decode(new byte[]{}, "");
	
	public static void main(String[] args) {
	
	}
	
	@Override
	public String process(String movieName) throws JSONException {
		String searchStr=null;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		// The name appears twice alongside a millisecond reading and a seconds reading; integer
		// division turns 12345 ms into 12 s, and each currentTimeMillis call reads the clock on
		// its own.
		String data = StringDecoder.decode(new byte[]{}, "") +System.currentTimeMillis()+ StringDecoder.decode(new byte[]{}, "") +movieName+StringDecoder.decode(new byte[]{}, "") +movieName+ StringDecoder.decode(new byte[]{}, "") +System.currentTimeMillis()/1000L+ StringDecoder.decode(new byte[]{}, "");
		String response = HttpUtil.doPost(String.format(Url,movieName,movieName,System.currentTimeMillis()), data, headers);
		// A missing outer key throws JSONException out of process, unlike per-entry failures
		// below.
		JSONObject jsonObj = (new JSONObject(response)).getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		jsonObj = jsonObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		Iterator<String> movieIdItr = jsonObj.keys();
		while (movieIdItr.hasNext()) {
		      String movieId = movieIdItr.next();
		      try {
			      // The first entry that yields the string ends the loop through break.
			      searchStr = jsonObj.getJSONObject(movieId).getJSONObject(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
			      break;
		      }catch (Exception e) {
			      // entry lacks the expected fields, try the next one
		      }
		}
		
		// Null when the result object is empty or no entry has the fields.
		return searchStr;
	}
	
}
