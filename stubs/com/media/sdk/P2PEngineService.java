package com.media.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.StringDecoder;

/**
 * Stand-in for the P2P engine service, a native engine that no registry serves. It answers the
 * client's buffer-time (9) and speed (3) requests with the figures it holds, under the same hidden
 * keys the client reads.
 */
public class P2PEngineService extends Service {
    public static int bufferTime;
    public static int p2pSpeed;

    static class RequestHandler extends Handler {
        RequestHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Message reply = Message.obtain(null, msg.what);
            Bundle bundle = new Bundle();
            if (msg.what == 9) {
                bundle.putInt(StringDecoder.decode(new byte[]{}, ""), bufferTime);
            } else if (msg.what == 3) {
                bundle.putInt(StringDecoder.decode(new byte[]{}, ""), p2pSpeed);
            }
            reply.obj = bundle;
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private final Messenger messenger = new Messenger(new RequestHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
