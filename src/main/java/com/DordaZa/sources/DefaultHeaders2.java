/*
 * Builds a fixed two-entry header map in its constructor; SignedJsonTranslator shares one instance
 * for its requests.
 */
package com.DordaZa.sources;

import com.StringDecoder;

import java.util.HashMap;

final class DefaultHeaders2 extends HashMap<String, String> {
    DefaultHeaders2() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
