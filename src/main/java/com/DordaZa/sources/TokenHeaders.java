package com.DordaZa.sources;

import com.StringDecoder;

import java.util.HashMap;

class TokenHeaders extends HashMap {
    final TokenAddressProvider owner;

    TokenHeaders(TokenAddressProvider provider) {
        this.owner = provider;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
