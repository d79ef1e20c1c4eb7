/*
 * Subclasses implement process. getStreamId splits with a limit of 2, so it returns everything
 * after the first marker, or an empty string when the marker is absent.
 */
package com.valvitor;

import com.StringDecoder;

public abstract class BaseStreamProcessor {
    public abstract String process(String str) throws Exception;

    public String getStreamId(String streamUrl) {
        if (streamUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return streamUrl.split(StringDecoder.decode(new byte[]{}, ""), 2)[1];
        }
        return "";
    }
}
