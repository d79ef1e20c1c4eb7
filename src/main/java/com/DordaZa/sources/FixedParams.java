package com.DordaZa.sources;

import com.StringDecoder;

import java.util.TreeMap;

class FixedParams extends TreeMap<String, String> {
    final OptJsonLookup owner;

    FixedParams(OptJsonLookup provider) {
        this.owner = provider;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
