/*
 * Fetches a page for the channel with one custom header, built fresh on each call, and returns
 * capture group 1 of a regex run over the response.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

import java.util.HashMap;

public class UrlRegexTranslator extends BaseStreamProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");// 网络获取地址

    @Override
    public String process(String channel) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        String response = HttpUtil.doGet(String.format(urlFormat, channel), headers);
        // Group 1 is the first parenthesised group of the pattern, not the whole match.
        return RegexUtil.matcher(response, StringDecoder.decode(new byte[]{}, ""), 1);
    }

}
