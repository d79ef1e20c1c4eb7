/*
 * Turns a numeric video id or a page URL into a play URL served by the P2P media engine.
 * Non-numeric input first goes through resolveVideoUrl, which gets an id from HTTP lookups and
 * from JSON or text extraction. process then starts the engine from the app context and builds two
 * parameter maps joined into query strings: the first configures the streaming SDK and the second
 * opens the stream. It then blocks on a one-count latch handed to PlaybackCallback together with
 * this instance, and reads the playUrl field once the latch is released. Null comes back if the
 * engine fails to start or no URL arrives within ten seconds.
 */
package com.cyratia.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;
import com.O000000o.O000000o.logging.StreamConfig;
import com.O000000o.O000000o.player.P2pEngineClient;
import com.O000000o.O000000o.player.UrlQuery;
import com.pplive.sdk.MediaSDK;
import com.pplive.streamingsdk.PPStreamingSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * process keeps per-call state in the playUrl field, so two process calls running at once on one
 * instance would share that field.
 */
public class StreamUrlResolver extends BaseStreamProcessor {
    // Read in process() once the streaming callback has released the latch.
    String playUrl;
    /**
     * Tries the sources in a fixed order and returns the first hit. A URL carrying the first
     * marker is either split, with the second part fetched and parsed as JSON, or cut after its
     * last separator. Any other URL is mapped to a file name whose lookup response is parsed. If
     * these give null or empty, the page itself is fetched and text is cut from it. Returns null
     * when every step finds nothing, and throws JSONException when a response is not valid JSON.
     */
    private String resolveVideoUrl(String playUrl) throws JSONException {
        String preset = null;
        Map headers = new HashMap();
        // The user-agent header goes only with the file-name lookup and the page fetch; the
        // split-path request below passes null headers.
        headers.put(StringDecoder.decode(new byte[]{}, ""), EpgFetcher.uAgent(0));
        String response;
        String result = null;
        if (TextUtils.isEmpty(preset)) {
                String fileName = null;
                if (playUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    String[] split = playUrl.split(StringDecoder.decode(new byte[]{}, ""));
                    if (split.length > 1) {
                        // Only the segment after the first delimiter is used: for parts [x, y, z],
                        // only y is appended to the base address.
                        response = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + split[1], null);
                        try {
                            // The id is read from the first object of an array nested two objects
                            // deep; a missing key makes an opt call return null and the next call
                            // throw.
                            return new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).optString(StringDecoder.decode(new byte[]{}, ""));
                        } catch (Exception e) {
                            // The catch reads the same response again; an exception thrown here is
                            // not caught and leaves the method.
                            return new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optJSONObject(StringDecoder.decode(new byte[]{}, "")).optJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).optString(StringDecoder.decode(new byte[]{}, ""));
                        }
                    } else if (playUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        // The +1 skips one character after the last match. If the URL ends with
                        // that character, the empty string is returned as the id rather than
                        // falling through to the page fetch.
                        return playUrl.substring(playUrl.lastIndexOf(StringDecoder.decode(new byte[]{}, "")) + 1);
                    }
                } else {
                    fileName = EpgFetcher.get().gFileName(playUrl, false);
                }
                // fileName stays null when the URL held the marker but took neither return above,
                // so no lookup request is made and response is null.
                response = fileName == null ? null : HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + fileName, headers);
                if (!TextUtils.isEmpty(response) && response.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject data = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    // The data object comes in two shapes. In the first, a URL is mapped to a file
                    // name, and the part before its first separator becomes the id.
                    if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                        String url = data.optString(StringDecoder.decode(new byte[]{}, ""));
                        result = EpgFetcher.get().gFileName(url, false).split(StringDecoder.decode(new byte[]{}, ""))[0];
                    } else if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                        // In the second shape, the value is converted by EpgFetcher, and the id is
                        // the trimmed segment after the separator; with no separator, result stays
                        // null.
                        String vid = EpgFetcher.get().PPTV_VID(data.optString(StringDecoder.decode(new byte[]{}, "")));
                        if (vid.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            String[] split2 = vid.split(StringDecoder.decode(new byte[]{}, ""));
                            if (split2.length > 1) {
                                result = split2[1].trim();
                            }
                        }
                    }
                }
            }
        // The fallback runs when every earlier path left result null or empty, including the case
        // where the lookups returned nothing usable.
        if (TextUtils.isEmpty(result)) {
            response = HttpUtil.doGet(playUrl, headers);
            if (!TextUtils.isEmpty(response) && response.contains(StringDecoder.decode(new byte[]{}, ""))) {
                // Takes the text between two markers in the page; the two replace calls then strip
                // wrapping characters from it.
                result = EpgFetcher.get().cut(response, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (result != null) {
                    result = result.replace(StringDecoder.decode(new byte[]{}, ""), "").replace(StringDecoder.decode(new byte[]{}, ""), "");
                }
            }
        }
        return result;
    }

    /**
     * Starts from a default and takes the map's entry instead if that entry is non-empty. It
     * appends a suffix when a second entry equals either of two values, and the endsWith check
     * stops the suffix from being doubled on repeated calls. With withDemo set, the result is
     * written back into the map.
     */
    private static String normalizeValue(Map<String, String> map, boolean withDemo) {
        String value = StringDecoder.decode(new byte[]{}, "");
        String entry = map.get(StringDecoder.decode(new byte[]{}, ""));
        if (!TextUtils.isEmpty(entry)) {
            value = entry;
        }
        entry = map.get(StringDecoder.decode(new byte[]{}, ""));
        if (!TextUtils.isEmpty(entry) && (entry.equals(StringDecoder.decode(new byte[]{}, "")) || entry.equals(StringDecoder.decode(new byte[]{}, ""))) && !value.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
            value = value + StringDecoder.decode(new byte[]{}, "");
        }
        if (withDemo) {
            map.put(StringDecoder.decode(new byte[]{}, ""), value);
        }
        return value;
    }

    /**
     * Mutates and returns the same map. The normalized entry is written first, then a default
     * chosen by pickValue is added only if its key is missing, and finally one key's value is
     * copied to another. A missing source key stores null, which HashMap accepts.
     */
    private static Map<String, String> prepareParams(Map<String, String> map) {
        normalizeValue(map, true);
        String picked = pickValue(map.get(StringDecoder.decode(new byte[]{}, "")));
        UrlQuery.addMissing(map, StringDecoder.decode(new byte[]{}, ""), picked);
        String value = map.get(StringDecoder.decode(new byte[]{}, ""));
        map.put(StringDecoder.decode(new byte[]{}, ""), value);
        return map;
    }

    /**
     * Every call rewrites the global MediaSDK paths, logging and config. The library path is a
     * suffix on the parent of the cache directory, and logs go to the cache directory itself.
     * Start codes 0 and 2 both count as started; any other code fails.
     */
    private boolean startP2pEngine(Context context) {
        boolean started = false;
        if (context != null) {
            String gid = StringDecoder.decode(new byte[]{}, "");
            String pid = StringDecoder.decode(new byte[]{}, "");
            String auth = StringDecoder.decode(new byte[]{}, "");
            File cacheDir = context.getCacheDir();
            String absolutePath = cacheDir.getAbsolutePath();
            MediaSDK.libPath = cacheDir.getParentFile().getAbsolutePath() + StringDecoder.decode(new byte[]{}, "");
            MediaSDK.logPath = absolutePath;
            MediaSDK.logOn = true;
            MediaSDK.logLevel = 4;
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), absolutePath);
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediaSDK.setConfig("", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            long result = -1;
            try {
                result = MediaSDK.startP2PEngine(gid, pid, auth);
            } catch (Throwable th) {
                result = -1;
            }
            if (result == 0 || result == 2) {
                // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB download buffer, set only on a
                // successful start.
                MediaSDK.setDownloadBufferSize(20971520);
            }
            if (result == 0) {
                started = true;
            } else if (result == 2) {
                started = true;
            }
        }
        return started;
    }

    /**
     * Returns the first string only for that exact match; null, empty or any other input gets the
     * second.
     */
    private static String pickValue(String param) {
        return (!TextUtils.isEmpty(param) && param.equals(StringDecoder.decode(new byte[]{}, "")))?StringDecoder.decode(new byte[]{}, ""):StringDecoder.decode(new byte[]{}, "");
    }

     /**
      * matches() must cover the whole string, and the pattern is compiled on every call. A null
      * str throws NullPointerException, so process(null) fails here.
      */
     public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
        return pattern.matcher(str).matches();
    }
    @Override
    public String process(String paramUrl) throws JSONException {
        String videoId = paramUrl;
        String playUrl;
        // Input that matches the pattern is used directly as the id with no network lookup.
        if (!isNumeric(paramUrl)) {
            videoId = resolveVideoUrl(paramUrl);
        }
        // The engine must be running before the port lookup and SDK setup below; on failure
        // nothing else is configured.
        if (!startP2pEngine(EpgFetcher.ctx)) {
            return null;
        }
        // The port is stored in a static field for other readers and read again after the stream
        // opens.
        P2pEngineClient.httpPort = MediaSDK.getPort(StringDecoder.decode(new byte[]{}, ""));
        Map<String, String> configParams = new HashMap<>();
        // videoId may be null or empty when resolution found nothing; it is still sent.
        configParams.put(StringDecoder.decode(new byte[]{}, ""), videoId);
        configParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        configParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        configParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        configParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The SDK config is applied before openStreaming uses the play parameters.
        StreamConfig.initStreamSDKConfig(EpgFetcher.ctx, UrlQuery.join(configParams));
        Map<String, String> playParams = new HashMap<>();
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The same id is also set under a second key further down.
        playParams.put(StringDecoder.decode(new byte[]{}, ""), videoId);
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), videoId);
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        StringDecoder.decode(new byte[]{}, "");
        playParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // A count of one means a single countDown by the callback releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        // Clearing first keeps a previous call's URL from being returned if this stream never
        // reports one.
        this.playUrl = null;
        String playMapStr = UrlQuery.join(prepareParams(playParams));

        // The callback gets this instance and the latch, which is how the URL reaches the field
        // read below.
        PPStreamingSDK.openStreaming(StreamConfig.setVideoParams(playMapStr, 1), new PlaybackCallback(this,latch), null);


        P2pEngineClient.httpPort = MediaSDK.getPort(StringDecoder.decode(new byte[]{}, ""));

        try {
            // Wait up to ten seconds for the callback to deliver the play URL; none came gives null.
            playUrl = latch.await(10, TimeUnit.SECONDS) ? this.playUrl : null;
        } catch (InterruptedException e1) {
            // The interrupt flag is restored so callers still see the interruption, and null is
            // returned.
            e1.printStackTrace();
            Thread.currentThread().interrupt();
            playUrl = null;
        }
        return playUrl;
    }
}
