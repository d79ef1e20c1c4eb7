package com.cyratia.report;

import com.pplive.streamingsdk.PPStreamingSDK.Streaming_Callback;

import java.util.concurrent.CountDownLatch;

// Hands the play address of the opened stream to the resolver waiting on the latch.
class PlaybackCallback implements Streaming_Callback {
    final StreamUrlResolver resolver;
    final CountDownLatch latch;

    PlaybackCallback(StreamUrlResolver resolver, CountDownLatch latch) {
        this.resolver = resolver;
        this.latch = latch;
    }

    @Override
    public void invoke(long handle, String playUrl) {
        // The address is stored before the count goes down, so a thread released from await on the
        // latch sees it.
        resolver.playUrl = playUrl;
        // One countdown for each invoke. A latch made with a count above one needs that many
        // answers.
        latch.countDown();
    }
}
