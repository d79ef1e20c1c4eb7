/*
 * Receives engine status messages on an Android Handler and copies each Bundle payload into static
 * fields of P2pEngineClient, where other code reads them. Each message code carries one kind of
 * payload: three ports and a version string, a speed value, a play-info success notice passed on
 * to the registered callback, or a pair of buffer times. Codes not listed here go to the base
 * Handler.
 */
package com.O000000o.O000000o.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;

class PlaybackHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle;

        switch (msg.what) {
            case 2:
                // For this code and the other payload cases, msg.obj must be a Bundle, or the cast
                // throws ClassCastException; a missing key yields the Bundle's default value
                // rather than an error.
                bundle = (Bundle) msg.obj;
                P2pEngineClient.httpPort = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.rtmpPort = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.rtspPort = bundle.getShort(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.boxVersion = bundle.getString(StringDecoder.decode(new byte[]{}, ""));
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + P2pEngineClient.httpPort);
                break;
            case P2pEngineClient.MSG_Sdk_Get_P2PSPEED:
                bundle = (Bundle) msg.obj;
                P2pEngineClient.p2pSpeed = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                break;
            case 1:
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The callback is held through a reference that may already be cleared, so both
                // the holder and its target are checked before the callback is notified.
                if (P2pEngineClient.callbackRef != null && P2pEngineClient.callbackRef.get() != null) {
                    P2pEngineClient.callbackRef.get().setPlayInfoSuccess();
                }
                break;
            case P2pEngineClient.MSG_Sdk_Get_BufferTime:
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                bundle = (Bundle) msg.obj;
                // The array needs at least two slots: index 0 takes the first value and index 1
                // the second.
                P2pEngineClient.bufferTimes[0] = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                P2pEngineClient.bufferTimes[1] = bundle.getInt(StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
