/*
 * Runnable that makes one VideoReporter.getPushGuid call. It passes its own guid, the
 * RequestSigner's guid and ckey read at run time, a fixed string and the app id, and catches
 * nothing.
 */
package com.valvitor;

import com.StringDecoder;
import com.cyratia.report.RequestSigner;
import com.cyratia.report.VideoReporter;

final class PushGuidBackupTask implements Runnable {
    final String guid;
    final RequestSigner pushClient;
    final String appId;

    PushGuidBackupTask(String guid, RequestSigner pushClient, String appId) {
        this.guid = guid;
        this.pushClient = pushClient;
        this.appId = appId;
    }

    @Override
    public void run() {
        VideoReporter.getPushGuid(guid, pushClient.getGuid(), StringDecoder.decode(new byte[] {
        }, ""), appId, pushClient.getCkey());
    }


}
