package com.DordaZa.sources;

import com.StringDecoder;

import java.util.TreeMap;

class FixedParams extends TreeMap<String, String> {
    final FixedParamsProvider owner;

    FixedParams(FixedParamsProvider provider) {
        this.owner = provider;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
