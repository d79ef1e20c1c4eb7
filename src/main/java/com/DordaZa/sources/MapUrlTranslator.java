/*
 * Maps the channel to an id through a static table, fetches text through EpgFetcher and trims it
 * with ps. It returns an empty string when the response is empty, lacks the required marker, or
 * trims to nothing.
 */
package com.DordaZa.sources;

import android.text.TextUtils;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;

import java.util.HashMap;

public class MapUrlTranslator extends BaseStreamProcessor {

    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    private static final HashMap<String, String> codeMap = new RequestHeaders();

    @Override
    public String process(String channel) {
        // A channel that is not in the table leaves id null, and that null is still passed to
        // String.format.
        String id = codeMap.get(channel);
        String epgStr = EpgFetcher.get().httpGet(String.format(urlFormat, id));
        if (TextUtils.isEmpty(epgStr) || !epgStr.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return "";
        }
        epgStr = EpgFetcher.get().ps(epgStr, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(epgStr)) {
            return "";
        }
        return epgStr;
    }

}
