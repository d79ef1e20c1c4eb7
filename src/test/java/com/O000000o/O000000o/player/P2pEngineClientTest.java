/*
 * Exercises P2pEngineClient's static state under Robolectric. It covers the bind lifecycle against
 * a real P2PEngineService binder, the handler that stores ports and reports play-info success, and
 * the address builders. The first test depends on call order: answers are read back only after the
 * main looper is idled, since the engine's replies arrive as messages.
 */
package com.O000000o.O000000o.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.ProgramTestRunner;
import com.media.sdk.P2PEngineService;
import com.media.sdk.PlayInfoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class P2pEngineClientTest {
    /**
     * Counts setPlayInfoSuccess calls from the callback installed in the second test.
     */
    private int successes;

    @Test
    public void engineAnswersReachTheClientOnlyWhileBound() {
        // Before any bind, the client answers with -1 buffer times and a speed of 0.
        assertArrayEquals(new int[] {-1, -1}, P2pEngineClient.getBuffertimes("u"));
        assertEquals(0, P2pEngineClient.getP2PSpeed("u"));

        Application app = RuntimeEnvironment.getApplication();
        P2PEngineService engine = Robolectric.buildService(P2PEngineService.class).create().get();
        // The shadow application returns this engine's binder for the bind, so the client talks to
        // a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, P2PEngineService.class), engine.onBind(null));
        // The engine reports these static values, so both buffer times come back as 7 and the
        // speed as 300.
        P2PEngineService.bufferTime = 7;
        P2PEngineService.p2pSpeed = 300;
        assertTrue(P2pEngineClient.startP2PEngine(app, null));
        // Idling delivers the connection. The next two calls send queries, and the second idle
        // delivers the replies, after which the cached values are read.
        shadowOf(Looper.getMainLooper()).idle();
        P2pEngineClient.getBuffertimes("u");
        P2pEngineClient.getP2PSpeed("u");
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {7, 7}, P2pEngineClient.getBuffertimes("u"));
        assertEquals(300, P2pEngineClient.getP2PSpeed("u"));

        assertTrue(P2pEngineClient.stopP2PEngine(app));
        assertFalse(P2pEngineClient.mBound);
        // The shadow application records the connection released by stop as unbound.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // After stop, the client is back to its unbound answers.
        assertArrayEquals(new int[] {-1, -1}, P2pEngineClient.getBuffertimes("u"));
    }

    @Test
    public void portsAndPlayInfoRepliesSetTheClient() {
        P2pEngineClient.callbackRef = new java.lang.ref.WeakReference<PlayInfoCallback>(new PlayInfoCallback() {
            @Override
            public void setPlayInfoSuccess() {
                successes++;
            }
        });
        PlaybackHandler handler = new PlaybackHandler();
        Bundle ports = new Bundle();
        // the keys are hidden: every port and the version read the one stored value
        ports.putShort("", (short) 9100);
        // A message with what 2 carrying the port bundle sets the ports, and what 1 calls the
        // callback's success method once.
        handler.handleMessage(Message.obtain(null, 2, ports));
        assertEquals(9100, P2pEngineClient.getPort(""));
        assertEquals(9100, P2pEngineClient.rtmpPort);
        assertEquals(9100, P2pEngineClient.rtspPort);
        handler.handleMessage(Message.obtain(null, 1));
        assertEquals(1, successes);
    }

    @Test
    public void addressBuilders() {
        // The parts are joined by plain concatenation, and an empty third part adds nothing.
        assertEquals("upn", P2pEngineClient.addPlaylinkParam("u", "p", "n"));
        assertEquals("up", P2pEngineClient.addPlaylinkParam("u", "p", ""));
        // the address formats are hidden, so the local addresses come out empty,
        // and so is the encoding's name, so those that encode the address give null
        assertEquals("", P2pEngineClient.getPPVOD2Url("http://h/v"));
        assertNull(P2pEngineClient.getHttpM3U8PPLIVE3Url("http://h/v"));
        assertNull(P2pEngineClient.getRtspEsPPLIVE3Url("http://h/v"));
    }
}
