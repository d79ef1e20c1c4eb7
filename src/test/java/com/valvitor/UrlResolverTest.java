/*
 * Checks UrlResolver, UrlResolver2 and the source processors when their network fetches fail, so
 * each shows its fallback: the error address, an empty string, null or an exception. It also
 * checks how TvSourceResolver signs an address. Before each test, setUp stores the application in
 * EpgFetcher.ctx.
 */
package com.valvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.DordaZa.sources.ContainsMatchResolver;
import com.DordaZa.sources.JsonArrayLookup;
import com.DordaZa.sources.TvSourceResolver;
import com.ProgramTestRunner;
import com.cyratia.report.UrlFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class UrlResolverTest {
    @Before
    public void setUp() {
        EpgFetcher.ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void playGivesTheErrorAddressWhenTheChosenProcessorFails() {
        // every source address is hidden, so the chosen processor's fetch fails
        assertEquals(UrlResolver.getErrorUrl(), UrlResolver.get().play("cctv1"));
        long start = System.currentTimeMillis();
        // playAsync gives the same error address, and must do so within 15 seconds.
        assertEquals(UrlResolver.getErrorUrl(), UrlResolver.get().playAsync("cctv1"));
        assertTrue(System.currentTimeMillis() - start < 15000);
    }

    @Test
    public void sendCallbackHandsThePlayResultToTheListener() {
        final String[] loaded = new String[1];
        UrlResolver.get().sendCallback(new OnLoadedListener() {
            @Override
            public void onLoaded(String result) {
                loaded[0] = result;
            }
        }, "cctv1");
        // The listener has already been called when sendCallback returns, since the result is read
        // straight after.
        assertEquals(UrlResolver.getErrorUrl(), loaded[0]);
    }

    @Test
    public void catchUpAddressOfABase64Source() {
        // Empty or null input gives an empty string.
        assertEquals("", UrlResolver2.get().url("", 1000L, 2000L));
        assertEquals("", UrlResolver2.get().url(null, 1000L, 2000L));
        // decodes to "hello": the first branch formats it with the hidden port format
        assertEquals("", UrlResolver2.get().url("aGVsbG8=", 1000L, 2000L));
    }

    @Test
    public void processorsWhoseFetchFailsGiveTheirEmptyResultOrThrow() throws Exception {
        // Each processor has its own failure result: UrlFetcher and StreamProcessor give an empty
        // string, ContainsMatchResolver gives null, and JsonArrayLookup throws
        // NullPointerException. StreamProcessor's static authToken stays null.
        assertEquals("", new UrlFetcher().process("id"));
        assertNull(new ContainsMatchResolver().process("id"));
        assertEquals("", new StreamProcessor().process("id"));
        assertNull(StreamProcessor.authToken);
        try {
            new JsonArrayLookup().process("group");
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void signedAddressEndsWithTheTimeAndItsMd5() {
        // Seconds taken just before and after the call bound the timestamp inside the address.
        long before = System.currentTimeMillis() / 1000;
        String signed = TvSourceResolver.getSignUrl("http://h/epg");
        long after = System.currentTimeMillis() / 1000;
        String rest = signed.substring("http://h/epg".length());
        // The signed address is the input, then the time in seconds, then a 32-character md5 hex,
        // so the time is whatever lies between the input and the last 32 characters.
        String time = rest.substring(0, rest.length() - 32);
        long timestamp = Long.parseLong(time);
        assertTrue(timestamp >= before && timestamp <= after);
        // The digest is the md5 of the input with the time appended.
        assertEquals(EpgFetcher.get().md5("http://h/epg" + time), rest.substring(time.length()));
    }

    @Test
    public void streamIdIsWhatFollowsTheHiddenMarker() {
        // with the marker hidden, the split falls after the first letter
        assertEquals("ctv1", new UrlFetcher().getStreamId("cctv1"));
    }
}
