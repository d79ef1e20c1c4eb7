/*
 * Holds one video id, a 32-character random guid and a timestamp in seconds. All three are fixed
 * at construction, so repeated getCkey calls on one instance give the same md5, and the guid sent
 * with the ckey matches it.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.valvitor.EpgFetcher;
import com.remote.util.RandomStringUtil;

public class RequestSigner {
    private static final String signKey = StringDecoder.decode(new byte[]{}, "");
    private final String vid;
    private final String guid = RandomStringUtil.getRandomData(32);
    private final long timestamp = System.currentTimeMillis() / 1000;

    public RequestSigner(String vid) {
        this.vid = vid;
    }

    public String getGuid() {
        return guid;
    }

    // md5 over the video id, guid, time and key
    public String getCkey() {
        return EpgFetcher.get().md5(vid + guid + timestamp + signKey);
    }
}
