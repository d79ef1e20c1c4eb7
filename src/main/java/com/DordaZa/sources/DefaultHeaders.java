package com.DordaZa.sources;

import com.StringDecoder;

import java.util.HashMap;

final class DefaultHeaders extends HashMap<String, String> {
    DefaultHeaders() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
