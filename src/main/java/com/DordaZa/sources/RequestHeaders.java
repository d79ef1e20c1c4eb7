/*
 * A prefilled header map holding two fixed name-value pairs, built by its package-private
 * constructor.
 */
package com.DordaZa.sources;

import com.StringDecoder;

import java.util.HashMap;

final class RequestHeaders extends HashMap<String, String> {

		RequestHeaders() {
			put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		}
}
