/*
 * Maps a search key through a fixed word list, fills a URL template with it and the encoded
 * referer, then fetches that page with user-agent and referer headers and returns a
 * regex-extracted, stripped part of it. process stores the built URL so getLinkReferer can return
 * it afterwards, and each call overwrites it.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class RefererTranslator extends BaseStreamProcessor {
	private static final String searchUrlFormat=StringDecoder.decode(new byte[]{}, "");
	public static final String Referer=StringDecoder.decode(new byte[]{}, "");
	private static final String wordList=StringDecoder.decode(new byte[]{}, "");
	private static final String userAgent=StringDecoder.decode(new byte[]{}, "");
	/**
	 * Stays empty until a call to process gets as far as building the URL.
	 */
	private String linkReferer="";

	private String cleanFetch(String url) {
		String core=RegexUtil.matcher(fetchPage(url), StringDecoder.decode(new byte[]{}, ""));
		return core.replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
	}
	
	private static String fetchPage(String url) {
		final HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(StringDecoder.decode(new byte[]{}, ""), userAgent);
		headers.put(StringDecoder.decode(new byte[]{}, ""), Referer);
		return HttpUtil.doGet(url, headers);
	}
	
	public String getLinkReferer(){
		return this.linkReferer;
	}

	@Override
	public String process(String searchKey) {
		try {
			String[] pairs = wordList.split(StringDecoder.decode(new byte[]{}, ""));
			for (String pair : pairs) {
				// A key with no matching pair is used as given, and the first matching pair wins.
				if (pair.split(StringDecoder.decode(new byte[]{}, ""))[0].equals(searchKey)) {
					searchKey = pair.split(StringDecoder.decode(new byte[]{}, ""))[1];
					break;
				}
			}
			this.linkReferer=String.format(searchUrlFormat, searchKey, URLEncoder.encode(Referer));
			return cleanFetch(linkReferer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
