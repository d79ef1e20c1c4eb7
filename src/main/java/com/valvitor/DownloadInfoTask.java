/*
 * Runnable that asks EpgFetcher.loadDownloadInfo about its key and, only when that returns true,
 * sets the shared static DownloadState.download_info to a fixed string.
 */
package com.valvitor;

import com.IpStrategy.DownloadState;
import com.StringDecoder;

class DownloadInfoTask implements Runnable {
    final EpgFetcher manager;
    final String key;

    DownloadInfoTask(EpgFetcher inst, String key) {
        this.manager = inst;
        this.key = key;
    }

    @Override
    public void run() {
        if (manager.loadDownloadInfo(key)) {
            DownloadState.download_info = StringDecoder.decode(new byte[] {
            }, "");
        }
    }
}
