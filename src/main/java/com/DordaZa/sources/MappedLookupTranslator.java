/*
 * Renames the channel through a built-in alias list, fetches a page for the resulting name and
 * extracts text from it with a regex. Any exception leaves the result as an empty string.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

public class MappedLookupTranslator extends BaseStreamProcessor {

    @Override
    public String process(String channel) {
        String epgStr = "";
        try {
            String dealStr = StringDecoder.decode(new byte[]{}, "");
            String[] channelReplace = dealStr.split(StringDecoder.decode(new byte[]{}, ""));
            // replace the channel name by its alias when a pair matches
            for (String replace : channelReplace) {
                // Only entries that split into exactly two parts count. The loop keeps going after
                // a match, so later entries compare against the already replaced name.
                String[] str = replace.split(StringDecoder.decode(new byte[]{}, ""));
                if (str != null && str.length == 2) {
                    if (channel.equals(str[0])) {
                        channel = str[1];
                    }
                }
            }
            String url = String.format(StringDecoder.decode(new byte[]{}, ""), channel);
            String xmlData = HttpUtil.doGet(url, null);
            epgStr = RegexUtil.matcher(xmlData,StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // epgStr stays empty unless the regex step completes, because it is assigned only after
        // both the fetch and the match succeed.
        return epgStr;
    }

}
