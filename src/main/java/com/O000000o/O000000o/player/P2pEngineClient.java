/*
 * Builds local playback URLs that point at a P2P engine running as an Android bound service, and
 * asks that service for buffer times and P2P speed. startP2PEngine binds the service, and once it
 * connects a Messenger is stored; getBuffertimes and getP2PSpeed send their requests through it,
 * with replies addressed to replyMessenger. stopP2PEngine unbinds and drops that Messenger. All
 * state is static and shared by every caller: the bound flag, the messengers, the weakly held
 * callback and the ports. Most URL builders read a port through getPort, encode the source URL
 * with URLEncoder and fill a format string.
 */
package com.O000000o.O000000o.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.media.sdk.P2PEngineService;
import com.media.sdk.PlayInfoCallback;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class P2pEngineClient {
    public static final String P2PType_CDN  = StringDecoder.decode(new byte[]{}, "");
    public static final String P2PType_CDNP2P = StringDecoder.decode(new byte[]{}, "");
    public static final String P2PType_P2P = StringDecoder.decode(new byte[]{}, "");
    public static final String P2PType = StringDecoder.decode(new byte[]{}, "");
    @Deprecated
    public static final String TYPE_PPVOD = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_PPVOD2 = StringDecoder.decode(new byte[]{}, "");
    @Deprecated
    public static final String TYPE_PPLIVE = StringDecoder.decode(new byte[]{}, "");
    @Deprecated
    public static final String TYPE_PPLIVE2 = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_PPLIVE3 = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_PPLIVE4 = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_UNICOM = StringDecoder.decode(new byte[]{}, "");
    private static final String rtmpPplive4Format = StringDecoder.decode(new byte[]{}, "");
    private static final String httpMp4Format = StringDecoder.decode(new byte[]{}, "");
    private static final String httpM3u8Ppvod2Format = StringDecoder.decode(new byte[]{}, "");
    private static final String httpFlvFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String httpM3u8Pplive3Format = StringDecoder.decode(new byte[]{}, "");
    private static final String httpM3u8LiveBackupFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String rtspEsFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String rtmpFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String ppvod2Format = StringDecoder.decode(new byte[]{}, "");
    private static final String pplive3Format = StringDecoder.decode(new byte[]{}, "");
    private static final String rtspFormat = StringDecoder.decode(new byte[]{}, "");
    private static final String p2pTypeKey = StringDecoder.decode(new byte[]{}, "");
    private static final String ppliveType = StringDecoder.decode(new byte[]{}, "");
    private static final String vodType = StringDecoder.decode(new byte[]{}, "");
    private static final String httpType = StringDecoder.decode(new byte[]{}, "");
    private static final String rtspType = StringDecoder.decode(new byte[]{}, "");
    private static final String rtmpType = StringDecoder.decode(new byte[]{}, "");
    /**
     * Request codes placed in Message.what: getBuffertimes sends 9 and getP2PSpeed sends 3.
     */
    static final int MSG_Sdk_Get_BufferTime = 9;
    static final int MSG_Sdk_Get_P2PSPEED = 3;

    /**
     * Last known speed and version; getP2PSpeed and getPPBoxVersion return these fields as they
     * stand and do not read them from a reply themselves.
     */
    static int p2pSpeed;
    static String boxVersion;
    public static boolean mBound;
    /**
     * Ports read by getPort: HTTP starts at 9008, while RTMP and RTSP start at -1, the same value
     * getPort returns for an unknown type, so URLs built before these are set carry -1 as their
     * port.
     */
    public static short httpPort = 9008;
    static short rtmpPort = -1;
    static short rtspPort = -1;
    private static ServiceConnection serviceConnection;
    /**
     * Held weakly, so this client does not keep the caller's callback alive; the caller must keep
     * its own reference to it.
     */
    static WeakReference<PlayInfoCallback> callbackRef;

    /**
     * Shared two-element result of getBuffertimes; every call returns this same array instance.
     */
    static int[] bufferTimes = {0, 0};
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or stopP2PEngine;
     * requests check it to detect a service that is not connected.
     */
    private static Messenger messenger = null;
    private static Messenger replyMessenger = null;
    private static PlaybackHandler serviceHandler = null;

    @Deprecated
    public static String addPlaylinkParam(String url, String psk, String platformName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url).append(StringDecoder.decode(new byte[]{}, "")).append(psk);
        if (!TextUtils.isEmpty(platformName)) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, "")).append(platformName);
        }
        return stringBuilder.toString();
    }

    public static int[] getBuffertimes(String url) {
        Message message = Message.obtain();
        message.what = MSG_Sdk_Get_BufferTime;
        // The URL travels in a Bundle set as message.obj, and replyTo sends the service's answer
        // to serviceHandler.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), url);
        message.obj = bundle;
        message.replyTo = replyMessenger;
        try {
            // service not bound: both buffer times become -1
            if (messenger == null) {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                        ""));
                bufferTimes[0] = -1;
                bufferTimes[1] = -1;
            } else {
                // send does not wait for the reply, so the array returned below holds whatever was
                // stored before this call, not the answer to this request.
                messenger.send(message);
            }
        } catch (RemoteException e) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                    ""), e);
        }
        return bufferTimes;
    }

    /**
     * 获取本地 HTTP M3U8 播放地址 (PPLIVE3)
     *
     * @return String
     */
    public static final String getHttpM3U8PPLIVE3Url(String url) {
        String returnUrl = null;
        try {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // getPort and the encoding run inside the try: a null url makes URLEncoder throw, the
            // Throwable is caught and the method returns null.
            short port = getPort(httpType);
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            // The format receives the HTTP port first and the encoded URL second.
            returnUrl = String.format(httpM3u8Pplive3Format, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    /**
     * 获取本地 HTTP M3U8 直播回看地址
     *
     * @return String
     */
    public static final String getHttpM3U8PPLIVELIVEBACKUrl(String url) {
        String returnUrl = null;
        try {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Same steps as getHttpM3U8PPLIVE3Url but with the live-backup format; any failure
            // yields null.
            short port = getPort(httpType);
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            returnUrl = String.format(httpM3u8LiveBackupFormat, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    /**
     * 获取本地 HTTP M3U8 播放地址 (PPVOD2)
     *
     * @return String
     */
    public static final String getHttpM3u8PPVOD2Url(String url) {
        String returnUrl = null;
        try {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            short port = getPort(httpType);
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            // Fills the PPVOD2 M3U8 format with the HTTP port and the encoded URL.
            returnUrl = String.format(httpM3u8Ppvod2Format, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    /**
     * 获取本地 HTTP M3U8 播放地址 (PPVOD2)
     *
     * @return String
     */
    public static final String getHttpM3u8PPVOD2UrlwithChunked(String url) {
        String returnUrl = null;
        try {
            // Uses the same format and arguments as getHttpM3u8PPVOD2Url, so for the same input
            // and port both methods return the same string.
            short port = getPort(httpType);
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            returnUrl = String.format(httpM3u8Ppvod2Format, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    /**
     * 获取本地 HTTP MP4 播放地址
     *
     * @return String
     */
    public static final String getHttpMp4PPVOD2Url(String url) {
        String returnUrl = null;
        try {
            short port = getPort(httpType);
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            // Same flow as the other HTTP builders, without the log line, using the MP4 format.
            returnUrl = String.format(httpMp4Format, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    public static int getP2PSpeed(String url) {
        Message message = Message.obtain();
        message.what = MSG_Sdk_Get_P2PSPEED;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), url);
        message.obj = bundle;
        message.replyTo = replyMessenger;
        try {
            // service not bound: no speed available
            if (messenger == null) {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                        ""));
                return 0;
            }
            messenger.send(message);
        } catch (RemoteException e) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                    ""), e);
        }
        // When bound, this is the stored p2pSpeed, returned without waiting for this request's
        // reply; it is also returned after a RemoteException.
        return P2pEngineClient.p2pSpeed;
    }

    public static String getPPBoxVersion() {
        return boxVersion;
    }

    /**
     * 获取 PPLIVE3 地址
     *
     * @return String
     */
    public static final String getPPLIVE3Url(String url) {
        // Unlike the HTTP builders, the URL is neither encoded nor combined with a port, and no
        // exception is caught.
        return String.format(pplive3Format, url);
    }

    /**
     * 获取 PPVOD2 地址
     *
     * @return String
     */
    public static final String getPPVOD2Url(String url) {
        return String.format(ppvod2Format, url);
    }

    public static short getPort(String type) {
        // type must be non-null because equals is called on it; any type matching none of the
        // three falls through to -1.
        if (type.equals(httpType)) {
            return httpPort;
        } else if (type.equals(rtspType)) {
            return rtspPort;
        } else if (type.equals(rtmpType)) {
            return rtmpPort;
        }
        return -1;
    }

    public static String getRtmpPPLIVE4Url(String url) {
        // Returns null when building the URL fails.
        return buildRtmpUrl(url, TYPE_PPLIVE4);
    }

    public static String getRtspEsPPLIVE3Url(String url) {
        return buildRtspUrl(url, TYPE_PPLIVE3);
    }

    public static String getRtspEsPPVOD2Url(String url) {
        return buildRtspUrl(url, TYPE_PPVOD2);
    }

    public static String getRtspEsUnicomUrl(String url) {
        return buildRtspUrl(url, TYPE_UNICOM);
    }

    private static String buildRtspUrl(String reqUrl, String type) {
        // The current time in milliseconds is appended and encoded together with reqUrl, so two
        // calls made in different milliseconds give different URLs for the same input.
        String url = reqUrl + StringDecoder.decode(new byte[]{}, "")
                + System.currentTimeMillis();
        try {
            short port = getPort(rtspType);
            url = URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, ""));
            // Format arguments are the RTSP port, the type constant and the encoded URL, in that
            // order.
            return String.format(rtspEsFormat, port, type, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String buildRtmpUrl(String reqUrl, String type) {
        try {
            short port = getPort(rtmpType);
            String url = URLEncoder.encode(reqUrl, StringDecoder.decode(new byte[]{}, ""));
            // The format receives the RTMP port and the encoded URL.
            return String.format(rtmpFormat, port, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Binds the engine service; its replies go to a PlaybackHandler on this thread's looper.
    public static boolean startP2PEngine(Context context, PlayInfoCallback callback) {
        // Replaced on every call, even when already bound, so the latest callback is the one kept.
        callbackRef = new WeakReference<PlayInfoCallback>(callback);
        // A call made while bound reuses the existing handler, reply messenger and connection.
        if (!mBound) {
            serviceHandler = new PlaybackHandler();
            replyMessenger = new Messenger(serviceHandler);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Runs asynchronously after bindService returns, so requests made right after
                    // startP2PEngine can still find messenger null.
                    messenger = new Messenger(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    messenger = null;
                }
            };
            // mBound only shows that the bind request was accepted, not that onServiceConnected
            // has run.
            mBound = context.bindService(new Intent(context, P2PEngineService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return mBound;
    }

    public static boolean stopP2PEngine(Context context) {
        Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                + mBound);
        if (mBound) {
            // messenger is cleared by hand because Android does not call onServiceDisconnected
            // when the client unbinds itself.
            context.unbindService(serviceConnection);
            messenger = null;
            mBound = false;
        }
        // Returns true whether or not a binding existed.
        return true;
    }

}
