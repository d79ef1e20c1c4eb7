package com;

/**
 * The project hides its own strings from a reader: every one of them is written as
 * decode(bytes, key). This is no decoder: it gives the bytes back as text and ignores the key,
 * so the hidden strings stay empty at run time.
 */
public class StringDecoder {
    /**
     * The bytes are read in the platform's default charset, and the key plays no part.
     */
    public static String decode(byte[] data, String key) {
        return new String(data);
    }
}
