/*
 * A string map that the constructor fills with four decoded key/value pairs. If two decoded keys
 * were equal, the later put would replace the earlier entry.
 */
package com.cyratia.report;

import com.StringDecoder;

import java.util.HashMap;

final class DefaultQuery extends HashMap<String, String> {
    DefaultQuery() {

        // Entries are set in the constructor, so each new instance starts with the same pairs.
        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
