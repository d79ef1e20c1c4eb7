/*
 * Maps a channel through a fixed list of key-value pairs and formats the result into a URL
 * template. It then hands that URL to the shared EpgFetcher's ProxyUrl with fixed options.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;

public class ProxyUrlLookup extends BaseStreamProcessor {

	@Override
	public String process(String channel) {
		// falls back to the channel itself when no mapping entry matches
		String recurl = channel;
		for (String keyPair : StringDecoder.decode(new byte[]{}, "").split(StringDecoder.decode(new byte[]{}, ""))) {
			if (keyPair.split(StringDecoder.decode(new byte[]{}, ""))[0].equals(channel)) {
				// Only the first matching pair is used.
				recurl = keyPair.split(StringDecoder.decode(new byte[]{}, ""))[1];
				break;
			}
		}
		return EpgFetcher.get()
				.ProxyUrl(
						 String.format(StringDecoder.decode(new byte[]{}, ""), recurl), StringDecoder.decode(new byte[]{}, ""),
						true, false, 0);
		
	}

}
