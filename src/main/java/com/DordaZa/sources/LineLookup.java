/*
 * Downloads a fixed text document, splits it on CRLF and applies a regex to each line, returning
 * the first match that contains the argument, or an empty string.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

public class LineLookup extends BaseStreamProcessor {
	private static final String url= StringDecoder.decode(new byte[]{}, "");
	@Override
	public String process(String url2) {
		String[] rs=HttpUtil.doGet(url, null).split("\r\n");
		for(String r:rs){
			String r2=RegexUtil.matcher(r, StringDecoder.decode(new byte[]{}, ""));
			if(r2==null)
				continue;
			if(r2.contains(url2))
				return r2;
		}
		return "";
	}

}
