/*
 * Tests StreamUrlResolver and StreamConfig by way of PPStreamingSDK, whose static config and
 * logPath fields are read back after setup. Before each test, setUp stores the application in
 * EpgFetcher.ctx.
 */
package com.cyratia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Build;

import com.O000000o.O000000o.logging.StreamConfig;
import com.ProgramTestRunner;
import com.pplive.streamingsdk.PPStreamingSDK;
import com.valvitor.EpgFetcher;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class StreamUrlResolverTest {
    @Before
    public void setUp() {
        EpgFetcher.ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void processReturnsTheAddressTheStreamCallsBackWith() throws Exception {
        long start = System.currentTimeMillis();
        // process waits for a stream callback and returns the address it is given.
        String url = new StreamUrlResolver().process("");
        // the stand-in calls back with the address it was asked to open, without the ten-second wait
        assertEquals(StreamConfig.setVideoParams("", 1), url);
        // The five-second bound shows that process returns as soon as the callback arrives.
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    @Test
    public void initStreamSdkConfigHandsItsConfigToTheSdk() {
        StreamConfig.initStreamSDKConfig(EpgFetcher.ctx, "a=1");
        // The config must end with the URL-encoded device model and hold the Android release
        // between "=" and "&". The log path must be the application's cache directory.
        assertTrue(PPStreamingSDK.config, PPStreamingSDK.config.endsWith("=" + Uri.encode(Build.MODEL)));
        assertTrue(PPStreamingSDK.config.contains("=" + Build.VERSION.RELEASE + "&"));
        assertEquals(EpgFetcher.ctx.getCacheDir().getAbsolutePath(), PPStreamingSDK.logPath);
    }

    @Test
    public void playUrlByFtAsksForTheNextStreamOfAnOpenHandle() {
        StreamUrlResolver resolver = new StreamUrlResolver();
        // A handle is opened first so that getPlayUrlByFt has a stream to ask about. playUrl is
        // then cleared, so the later check shows the new callback set it.
        long handle = PPStreamingSDK.openStreaming("live", new PlaybackCallback(resolver, new CountDownLatch(1)), null);
        resolver.playUrl = null;
        CountDownLatch latch = new CountDownLatch(1);
        // A return of zero means success. The new callback stores "live" in the resolver and
        // counts its latch down to zero.
        assertEquals(0, StreamConfig.getPlayUrlByFt(handle, 2, new PlaybackCallback(resolver, latch), null));
        assertEquals("live", resolver.playUrl);
        assertEquals(0, latch.getCount());
    }
}
