/*
 * Formats the name into a URL pattern, fetches it by GET, logs the raw body, and returns the part
 * matched by a fixed regular expression.
 */
package com.DordaZa.sources;

import android.util.Log;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

public class RegexFetcher extends BaseStreamProcessor {
	    private String pattern = StringDecoder.decode(new byte[]{}, "");

	    private String fetchAndMatch(String url) {
	        String respStr = HttpUtil.doGet(url, null);
	        Log.i(StringDecoder.decode(new byte[]{}, ""),  respStr);
	        return RegexUtil.matcher(respStr, StringDecoder.decode(new byte[]{}, ""));
	    }
	    
		@Override
		public String process(String name) {
		     return fetchAndMatch(String.format(pattern, name));
		}
	}
