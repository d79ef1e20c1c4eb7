/*
 * A raw HashMap that the constructor fills with one decoded header pair, used as CdnUrlResolver's
 * shared headers.
 */
package com.cyratia.report;

import com.StringDecoder;

import java.util.HashMap;

final class DefaultHeaders extends HashMap {
    DefaultHeaders() {
        this.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
