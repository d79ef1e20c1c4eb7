package com.O000000o.O000000o.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.media.sdk.PlayInfoCallback;

class PlaybackHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle;

        switch (msg.what) {
            case 2:
                bundle = (Bundle) msg.obj;
                P2pEngineClient.httpPort = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.initOnece = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.initP2PSDK = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.getPPBoxVersion = bundle.getString(StringDecoder.decode(new byte[]{}, ""));
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + P2pEngineClient.httpPort);
                break;
            case 3:
                bundle = (Bundle) msg.obj;
                P2pEngineClient.getP2PSpeed = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                break;
            case 1:
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (P2pEngineClient.weakReference != null && P2pEngineClient.weakReference.get() != null) {
                    ((PlayInfoCallback) P2pEngineClient.weakReference.get()).setPlayInfoSuccess();
                }
                break;
            case 9:
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                bundle = (Bundle) msg.obj;
                P2pEngineClient.getBufferTime[0] = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.getBufferTime[1] = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
