/*
 * Sends one GET whose address is filled from guid, push guid, platform, app id and ckey, in that
 * order, and returns the raw body.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.app.crypto.HttpUtil;

public class VideoReporter {
    private static final String urlFormat = StringDecoder.decode(new byte[]{}, "");

    public static String getPushGuid(String guid, String pushGuid, String platform, String appId, String ckey) {
        return HttpUtil.doGet(String.format(urlFormat, guid, pushGuid, platform, appId, ckey), null);
    }
}
