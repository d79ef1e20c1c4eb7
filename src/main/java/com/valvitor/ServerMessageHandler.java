/*
 * Handler on the given looper that acts on two message codes. Code 6666 passes the message's
 * String obj to EpgFetcher.setup. Code 8888 stops the server, blocks this thread for 1.5 seconds
 * and ends the process; other codes are ignored.
 */
package com.valvitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServerMessageHandler extends Handler {
    ServerMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6666:
                EpgFetcher.get().setup((String) msg.obj);
                break;
            case 8888:
                EpgFetcher.ServerStop();
                try {
                    Thread.sleep(1500);
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                System.exit(0);
                break;
        }
    }
}
