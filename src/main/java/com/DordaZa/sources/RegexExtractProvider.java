package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

public class RegexExtractProvider extends BaseStreamProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String match) {
        String responseHtml = HttpUtil.doGet(String.format(urlFormat, match), null);
        return RegexUtil.matcher(responseHtml, StringDecoder.decode(new byte[]{}, ""));
    }
}
