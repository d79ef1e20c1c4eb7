/*
 * Builds the configuration string handed to the streaming SDK and the per-video play URL the
 * player opens. Static fields hold shared settings: initStreamSDKConfig reads overrides from a
 * server query string, stores them in the s_ fields, fills device and version values that are
 * still empty, and passes a rebuilt config URL and a log directory to the SDK. setVideoParams
 * later adds s_player_prefix to a caller URL, checks its original query, and adds or replaces
 * protocol, port, type, format and host parameters, using stripQueryParam to remove the values it
 * overrides. getPlayUrlByFt asks the SDK for another stream at a given ft.
 */
package com.O000000o.O000000o.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.O000000o.O000000o.player.P2pEngineClient;
import com.O000000o.O000000o.player.TypeParser;
import com.O000000o.O000000o.player.UrlRewriter;
import com.StringDecoder;

import com.pplive.streamingsdk.PPStreamingSDK;
import com.pplive.streamingsdk.PPStreamingSDK.NextStreamingInfo;
import com.pplive.streamingsdk.PPStreamingSDK.Streaming_Callback;

import java.util.Iterator;
import java.util.Set;

/**
 * Every member is static, so values written by initStreamSDKConfig stay in the fields and are read
 * by later setVideoParams calls across the process.
 */
public class StreamConfig {

    /**
     * These start out null. initStreamSDKConfig fills s_k_ver, s_osv and s_deviceType only while
     * they are empty, so a value a caller sets first wins, and it appends s_mac only when it is
     * non-empty.
     */
    public static String s_k_ver, s_osv, s_deviceType, s_mac, s_imei;

    private static final String TAG = StringDecoder.decode(new byte[] {}, "");

    private static final String CONFIG_BASE_URL = StringDecoder.decode(new byte[] {}, "");

    public static final String s_player_prefix = StringDecoder.decode(new byte[] {}, "");
    public static final String version = StringDecoder.decode(new byte[] {}, "");
    public static final String Type_Vod = StringDecoder.decode(new byte[] {}, "");
    public static final String Type_Live = StringDecoder.decode(new byte[] {}, "");
    public static final String Type_Unicom = StringDecoder.decode(new byte[] {}, "");

    public static final String AccessType_Wifi = StringDecoder.decode(new byte[] {}, "");
    public static final String AccessType_3G = StringDecoder.decode(new byte[] {}, "");

    public static final String Play_Protocol = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_EPG_Type = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_VIP_Type = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_PPYUN_Type = StringDecoder.decode(new byte[] {}, "");
    public static final String Config_Prefix = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_Prefix = StringDecoder.decode(new byte[] {}, "");

    public static final String Play_Protocol_Rtsp = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_Protocol_Http = StringDecoder.decode(new byte[] {}, "");

    public static final String Play_CP_EPG = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_CP_Cloud = StringDecoder.decode(new byte[] {}, "");
    public static final String Play_CP_PPYun = StringDecoder.decode(new byte[] {}, "");

    /**
     * Reads the host part of PLAY_BASE. It is called from the static block after PLAY_BASE has
     * been rewritten, so the host comes from the rewritten URL.
     */
    private static String getPlayHost() {
        return Uri.parse(PLAY_BASE).getHost();
    }

    // Removes the given query parameter and its value from ret when the uri carries it.
    private static String stripQueryParam(Uri uri, String param, String ret) {
        // Scans the parameter names of the parsed uri, not of ret, so the check follows the URL as
        // first parsed even after ret has been changed by earlier calls.
        Set<String> names = uri.getQueryParameterNames();
        boolean find = false;
        Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(param)) {
                find = true;
                break;
            }
        }
        if (find) {
            // A null value becomes an empty string so both patterns below can still be built.
            String value = uri.getQueryParameter(param);
            if (value == null)
                value = "";
            // Two text forms are built: paramAnd puts a separator before the name, and paramStart
            // puts one after the value.
            String paramAnd = StringDecoder.decode(new byte[] {}, "") + param + StringDecoder.decode(new byte[] {}, "") + value;
            String paramStart = param + StringDecoder.decode(new byte[] {}, "") + value + StringDecoder.decode(new byte[] {}, "");

            // The prefixed form is tried first and only one of the two forms is removed.
            // String.replace drops every occurrence of the chosen form, and if neither form
            // occurs, ret comes back unchanged.
            if (ret.contains(paramAnd)) {
                ret = ret.replace(paramAnd, "");
            } else if (ret.contains(paramStart)) {
                ret = ret.replace(paramStart, "");
            }
        }
        return ret;
    }

    /**
     * Asks the SDK to switch the stream for this handle, using reasonType 1 and the ft as a
     * decimal string; for example, ft 2 becomes param "2". The SDK's return code goes straight
     * back to the caller, and callback and context are passed through untouched.
     */
    public static int getPlayUrlByFt(long handle, int ft,
            Streaming_Callback callback, Object context) {
        Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + ft);
        NextStreamingInfo nextStreamingInfo = new NextStreamingInfo();
        nextStreamingInfo.reasonType = 1;
        nextStreamingInfo.param = String.valueOf(ft);
        return PPStreamingSDK.getNextStreaming(handle, nextStreamingInfo,
                callback, context);
    }

    /**
     * Not final because the static block replaces it with the UrlRewriter result before s_playHost
     * is taken from it.
     */
    public static String PLAY_BASE = StringDecoder.decode(new byte[] {}, "");

    /**
     * These defaults are overwritten by initStreamSDKConfig with any non-empty value found in the
     * server query. They persist, so a later call without an override reuses the last stored
     * value.
     */
    public static String s_appplt = StringDecoder.decode(new byte[] {}, "");
    public static String s_appver = StringDecoder.decode(new byte[] {}, "");
    public static String s_appid = StringDecoder.decode(new byte[] {}, "");
    public static String s_platform = StringDecoder.decode(new byte[] {}, "");
    public static String s_tunnel = StringDecoder.decode(new byte[] {}, "");
    public static String s_version = StringDecoder.decode(new byte[] {}, "");
    public static String s_gslbversion = StringDecoder.decode(new byte[] {}, "");
    public static String s_auth = StringDecoder.decode(new byte[] {}, "");
    public static String s_issupportvirtual = StringDecoder.decode(new byte[] {}, "");
    /**
     * setVideoParams adds this value to a play URL only when that URL lacks the matching
     * parameter.
     */
    public static String s_m3u8Softfts = StringDecoder.decode(new byte[] {}, "");

    public static boolean s_autoSkip = false;
    public static PlayType s_playType = PlayType.VOD;

    public static String s_viewfrom = StringDecoder.decode(new byte[] {}, "");
    /**
     * Set once in the static block. setVideoParams adds it to play URLs that carry no value of
     * their own.
     */
    public static String s_playHost;

    static {
        // Java runs static initializers in textual order, so PLAY_BASE already holds its first
        // value here. The host must be read after this rewrite.
        PLAY_BASE = UrlRewriter.ChangeUrlIpStrategy(PLAY_BASE);

        s_playHost = getPlayHost() + StringDecoder.decode(new byte[] {}, "");
    }

    public static void initStreamSDKConfig(Context context, String server_base) {
        // server_base is appended here only so its query can be parsed. The builder starts again
        // from CONFIG_BASE_URL alone, so only the parameters appended below reach the SDK and any
        // other parameter in server_base is dropped.
        String base = CONFIG_BASE_URL + server_base;

        Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + base);
        Uri url = Uri.parse(base);

        Uri.Builder builder = Uri.parse(CONFIG_BASE_URL).buildUpon();

        String appplt, appver, appid, platform, version;
        appplt = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        // Each override follows the same rule: a non-empty query value replaces the static default
        // and is kept for later calls, while the parameter is appended either way with whatever
        // the field then holds.
        if (!TextUtils.isEmpty(appplt)) {
            s_appplt = appplt;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_appplt);

        appver = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(appver)) {
            s_appver = appver;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_appver);

        appid = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(appid)) {
            s_appid = appid;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_appid);

        platform = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(platform)) {
            s_platform = platform;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_platform);

        version = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(version)) {
            s_version = version;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_version);

        // This one is not read from the query. It is filled from the engine client only when
        // empty, so a value already set takes precedence.
        if (TextUtils.isEmpty(s_k_ver))
            s_k_ver = P2pEngineClient.getPPBoxVersion();
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_k_ver);

        if (TextUtils.isEmpty(s_osv)) {
            s_osv = Build.VERSION.RELEASE;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_osv);

        // appver is reused as scratch for the next three overrides; their values land in
        // s_gslbversion, s_auth and s_issupportvirtual, not in s_appver.
        appver = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(appver)) {
            s_gslbversion = appver;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_gslbversion);

        appver = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(appver)) {
            s_auth = appver;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_auth);

        appver = url.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
        if (!TextUtils.isEmpty(appver)) {
            s_issupportvirtual = appver;
        }
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_issupportvirtual);

        if (TextUtils.isEmpty(s_deviceType))
            s_deviceType = Build.MODEL;
        builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_deviceType);

        // The catch only logs and leaves s_mac empty. The check below then skips the parameter
        // instead of appending an empty value.
        if (TextUtils.isEmpty(s_mac)) {
            try {
                s_mac = StringDecoder.decode(new byte[] {}, "");
            } catch (Exception e) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }
        }
        if (!TextUtils.isEmpty(s_mac))
            builder.appendQueryParameter(StringDecoder.decode(new byte[] {}, ""), s_mac);

        base = builder.build().toString();
        Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + base);
        // The log directory is the app cache directory when a context is given, otherwise the
        // external storage root. It is set before setConfig, so the SDK receives both together.
        PPStreamingSDK.logPath = context != null ? context.getCacheDir()
                .getAbsolutePath() : Environment
                .getExternalStorageDirectory().getAbsolutePath();
        PPStreamingSDK.setConfig(base);
    }

    /**
     * Builds the play URL for one video at format ft. Every lookup uses uri, parsed once from the
     * prefixed input, so parameters formatted into base along the way are never seen by later
     * checks. stripQueryParam removes original values that get replaced.
     */
    @SuppressLint("DefaultLocale")
    public static String setVideoParams(String url, int ft) {
        String base = s_player_prefix + url;
        Uri uri = Uri.parse(base);

        // All the rewriting below runs only when this parameter is missing or empty. Otherwise
        // base is returned with only s_player_prefix added.
        if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {

            String appplt = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            // Play_CP_Cloud and Play_CP_PPYun URLs must each carry two parameters. A missing one
            // throws a RuntimeException to the caller instead of producing a URL.
            if (!TextUtils.isEmpty(appplt)) {
                if (appplt.equals(Play_CP_Cloud)) {
                    String play_module = uri
                            .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
                    if (TextUtils.isEmpty(play_module)) {
                        throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
                    }
                    String param1 = uri
                            .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
                    if (TextUtils.isEmpty(param1)) {
                        throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
                    }
                } else if (appplt.equals(Play_CP_PPYun)) {
                    String param2 = uri
                            .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
                    if (TextUtils.isEmpty(param2)) {
                        throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
                    }
                    String param3 = uri
                            .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
                    if (TextUtils.isEmpty(param3)) {
                        throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
                    }
                }
            }

            if (((TextUtils.isEmpty(appplt)) || (Play_CP_EPG.equals(appplt)))
                && TextUtils
                    .isEmpty(uri
                            .getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }

            String protocol = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            // An explicit protocol, even an empty one, is kept. Only an absent parameter gets
            // Play_Protocol formatted in. The resolved protocol then decides the port below.
            if (protocol != null) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + protocol);
            } else {
                protocol = Play_Protocol;
                base = String.format(StringDecoder.decode(new byte[] {}, ""),
                    base, StringDecoder.decode(new byte[] {}, ""), protocol);
            }

            String port = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            if (port != null) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + port);
            } else {
                // With no port given, the engine's RTSP port is used when the protocol contains
                // Play_Protocol_Rtsp, otherwise the HTTP port. An absent protocol therefore gets
                // the port that matches Play_Protocol.
                if (!protocol.contains(Play_Protocol_Rtsp))
                    port = String.valueOf(P2pEngineClient.getPort(Play_Protocol_Http));
                else
                    port = String.valueOf(P2pEngineClient.getPort(Play_Protocol_Rtsp));
                base = String.format(StringDecoder.decode(new byte[] {}, ""),
                    base, StringDecoder.decode(new byte[] {}, ""), port);
            }

            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                StringDecoder.decode(new byte[] {}, "");
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }

            String cp_ppbox = uri
                    .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            if (TextUtils.isEmpty(cp_ppbox)) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }
            String type = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));

            // equalsIgnoreCase returns false for a null appplt, so a URL without appplt takes this
            // first branch. There an empty type falls back to Play_EPG_Type and may gain the
            // Play_VIP_Type suffix, which the contains check adds at most once.
            if (!Play_CP_Cloud.equalsIgnoreCase(appplt)
                && !Play_CP_PPYun.equalsIgnoreCase(appplt)) {
                base = stripQueryParam(uri, StringDecoder.decode(new byte[] {}, ""),
                    base);
                if (TextUtils.isEmpty(type)) {
                    Logger.e(TAG, StringDecoder.decode(new byte[] {}, ""));
                    type = Play_EPG_Type;
                }
                // add vip flag
                if (cp_ppbox != null
                    && (cp_ppbox.equals(Play_CP_PPYun) || cp_ppbox.equals(StringDecoder.decode(new byte[] {}, "")))
                    && !type.contains(Play_VIP_Type)) {
                    type += Play_VIP_Type;
                }
            } else {
                // Cloud and PPYun URLs ignore any given type and always use Play_PPYUN_Type.
                type = Play_PPYUN_Type;
            }
            // The original value of one parameter is removed from base before the resolved type is
            // formatted in.
            base = stripQueryParam(uri, StringDecoder.decode(new byte[] {}, ""), base);
            base = String.format(StringDecoder.decode(new byte[] {}, ""), base,
                StringDecoder.decode(new byte[] {}, ""), type);

            // type is reused for a different parameter that picks the play mode. A non-empty value
            // is matched against PlayType.VOD and PlayType.LIVE through TypeParser, and anything
            // else falls back to VOD. When it is empty, another parameter decides, and only one
            // specific value gives LIVE.
            type = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            PlayType ptype;
            if (TextUtils.isEmpty(type)) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
                cp_ppbox = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
                if (TextUtils.isEmpty(cp_ppbox)) {
                    ptype = PlayType.VOD;
                } else if (cp_ppbox.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    ptype = PlayType.LIVE;
                } else {
                    ptype = PlayType.VOD;
                }
            } else {
                if (TypeParser.parseInt(type) == PlayType.VOD.getValue()) {
                    ptype = PlayType.VOD;
                } else if (TypeParser.parseInt(type) == PlayType.LIVE.getValue()) {
                    ptype = PlayType.LIVE;
                } else {
                    ptype = PlayType.VOD;
                }
            }
            cp_ppbox = uri
                    .getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            // An empty value is replaced by a fixed default before parsing. A value that parses to
            // 1 then selects Type_Unicom instead of Type_Vod or Type_Live.
            if (TextUtils.isEmpty(cp_ppbox))
                cp_ppbox = StringDecoder.decode(new byte[] {}, "");
            base = stripQueryParam(uri, StringDecoder.decode(new byte[] {}, ""), base);

            if (TypeParser.parseInt(cp_ppbox) == 1) {
                base = String.format(
                    StringDecoder.decode(new byte[] {}, ""), base,
                    StringDecoder.decode(new byte[] {}, ""), Type_Unicom);
            } else
                base = String.format(
                     StringDecoder.decode(new byte[] {}, ""),
                     base, StringDecoder.decode(new byte[] {}, ""), (ptype == PlayType.VOD) ? Type_Vod
                        : Type_Live);

            cp_ppbox = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            // An absent parameter gets the constant 1. A present one, even an empty one, is only
            // logged.
            if (cp_ppbox != null) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + cp_ppbox);
            } else {
                base = String.format(StringDecoder.decode(new byte[] {}, ""),
                        base, StringDecoder.decode(new byte[] {}, ""), 1);
            }

            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                String cp = Play_CP_EPG;
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }

            cp_ppbox = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            type = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            // When both parameters are empty, nothing is added. Otherwise cp_ppbox is used when
            // type is empty or equal to it, and type wins when the two differ. The extra strip
            // runs only when type is non-empty.
            if (TextUtils.isEmpty(cp_ppbox) && TextUtils.isEmpty(type)) {
                Logger.e(TAG, StringDecoder.decode(new byte[] {}, ""));
            } else {
                base = stripQueryParam(uri, StringDecoder.decode(new byte[] {}, ""), base);
                if (TextUtils.isEmpty(type) || type.equals(cp_ppbox))
                    base = String.format(StringDecoder.decode(new byte[] {}, ""),
                        base, StringDecoder.decode(new byte[] {}, ""), cp_ppbox);
                else
                    base = String.format(StringDecoder.decode(new byte[] {}, ""),
                        base, StringDecoder.decode(new byte[] {}, ""), type);

                if (!TextUtils.isEmpty(type))
                    base = stripQueryParam(uri, StringDecoder.decode(new byte[] {}, ""), base);
            }

            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode(new byte[] {}, "")))) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            }
            uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));

            // ft is always formatted in as a decimal string, for example 3 becomes "3". Its range
            // is not checked.
            base = String.format(StringDecoder.decode(new byte[] {}, ""), base,
                StringDecoder.decode(new byte[] {}, ""), "" + ft);

            // s_m3u8Softfts and, below, s_playHost are added only when the URL lacks its own
            // value, so values set by the caller stay as given.
            cp_ppbox = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            if (cp_ppbox != null) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + cp_ppbox);
            } else {
                base = String.format(StringDecoder.decode(new byte[] {}, ""), base,
                    StringDecoder.decode(new byte[] {}, ""), s_m3u8Softfts);
            }

            cp_ppbox = uri.getQueryParameter(StringDecoder.decode(new byte[] {}, ""));
            if (cp_ppbox != null) {
                Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + cp_ppbox);
            } else {
                base = String.format(StringDecoder.decode(new byte[] {}, ""), base,
                    StringDecoder.decode(new byte[] {}, ""), s_playHost);
            }

            // Only LIVE play gets two fixed fragments joined at the very end, after every
            // formatted parameter.
            if (ptype == PlayType.LIVE)
                base = base + StringDecoder.decode(new byte[] {}, "") + StringDecoder.decode(new byte[] {}, "");

            Logger.d(TAG, StringDecoder.decode(new byte[] {}, "") + base);
        }
        // Returns either the fully rewritten URL or, when the rewriting was skipped, the prefixed
        // input.
        return base;
    }
}
