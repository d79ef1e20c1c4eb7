/*
 * Rewrites player URL strings by plain substring replacement of decoded fragments, without parsing
 * the URL. ChangeUrlIpStrategy acts only under the THIRD_NC strategy from PlayerConfig, and each
 * ChangeUrl_ method performs one replacement unless the URL already contains a marker fragment.
 * ChangeUrls_pptv rewrites a list in place, and checkUrl chains four replacements that
 * setNeedChange can switch off process-wide. Null input, and input no rule applies to, comes back
 * unchanged.
 */
package com.O000000o.O000000o.player;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.List;

public final class UrlRewriter {
    /**
     * Process-wide switch read only by checkUrl; it starts true, and setNeedChange affects every
     * later caller.
     */
    private static boolean needChange = true;

    // Rewrites known hosts only when the third-party NC IP strategy is active.
    public static String ChangeUrlIpStrategy(String urlStr) {
        // The not-NORMAL test is implied by the THIRD_NC test, so only THIRD_NC reaches the
        // replacements; null or empty input is returned as is.
        if (!TextUtils.isEmpty(urlStr) && PlayerConfig.thirdIpStrategy != ThirdIpStrategy.NORMAL && PlayerConfig.thirdIpStrategy == ThirdIpStrategy.THIRD_NC) {
            // The five checks run in order on the updated string, so a later rule can match text
            // produced by an earlier one.
            if (urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
                urlStr = urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
            if (urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
                urlStr = urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
            if (urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
                urlStr = urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
            if (urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
                urlStr = urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
            if (urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
                urlStr = urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        }
        return urlStr;
    }

    public static String ChangeUrl_ott_ppttv(String urlStr) {
        // The contains test keeps an already rewritten URL from being changed twice; null skips
        // the rewrite and is returned.
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static String ChangeUrl_pplive(String urlStr) {
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static String ChangeUrl_pplive_cn(String urlStr) {
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static String ChangeUrl_pptv(String urlStr) {
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static String ChangeUrl_synacast(String urlStr) {
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static List<String> ChangeUrls_pptv(List<String> list) {
        if (list != null) {
            // Mutates and returns the same list, so it must support set and hold no null element,
            // which would throw NullPointerException; unlike the single-URL methods there is no
            // already-rewritten check.
            for (int i = 0; i < list.size(); i++) {
                list.set(i, list.get(i).replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
            }
        }
        return list;
    }

    public static String checkUrl(String urlStr) {
        // Rewrites only when needChange is true and the marker is absent; the four replacements
        // apply left to right, each on the previous result.
        if (urlStr != null && !urlStr.contains(StringDecoder.decode(new byte[]{}, "")) && needChange) {
            return urlStr.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                    .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                    .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                    .replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return urlStr;
    }

    public static void setNeedChange(boolean value) {
        needChange = value;
    }
}
