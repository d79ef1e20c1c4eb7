/*
 * Pulls the value for key out of a URL by regex: a decoded suffix is appended, key sits unquoted
 * between decoded pattern pieces, and the first match is split and cleaned.
 */
package com.app.crypto;

import com.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在URL中取参数
 *
 */
public class UrlParamParser {

    public static String getParamByUrl(String url, String key) {

        String searchparam = url+StringDecoder.decode(new byte[]{}, "");
        String param = null;
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, "")+key+StringDecoder.decode(new byte[]{}, ""));
        Matcher matcher = pattern.matcher(searchparam);
        if (matcher.find()) {
            String match = matcher.group(0);
            // If the split gives fewer than two parts, ArrayIndexOutOfBoundsException reaches the
            // caller; no match returns null.
            param = match.split(StringDecoder.decode(new byte[]{}, ""))[1].replace(StringDecoder.decode(new byte[]{}, ""), "");
        }

        return param;
    }


}
