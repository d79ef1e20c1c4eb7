/*
 * Covers the small text helpers: regex groups, cutting between markers, date formatting and
 * parsing, URL file names, base64, number parsing with defaults, query joining and address
 * rewriting. The rewriter test changes the static PlayerConfig.thirdIpStrategy and sets it back to
 * NORMAL, so other tests see the default.
 */
package com.app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.O000000o.O000000o.player.PlayerConfig;
import com.O000000o.O000000o.player.ThirdIpStrategy;
import com.O000000o.O000000o.player.TypeParser;
import com.O000000o.O000000o.player.UrlQuery;
import com.O000000o.O000000o.player.UrlRewriter;
import com.ProgramTestRunner;
import com.valvitor.EpgFetcher;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ProgramTestRunner.class)
public class TextHelpersTest {
    @Test
    public void regexGivesTheAskedGroupOrNull() {
        // The int picks the group, so 2 gives the digit after "b=". The two-argument form gives
        // group 1, and no match gives null.
        assertEquals("2", RegexUtil.matcher("a=1;b=2", "(b)=(\\d)", 2));
        assertEquals("1", RegexUtil.matcher("a=1;b=2", "a=(\\d)"));
        assertNull(RegexUtil.matcher("a=1", "c=(\\d)"));
        // ps gives group 1 of the match, here the single word character after "id=".
        assertEquals("x", EpgFetcher.get().ps("id=x;", "id=(\\w)"));
    }

    @Test
    public void cutGivesTheTextBetweenMarkersOrNull() {
        assertEquals("mid", EpgFetcher.get().cut("<a>mid</a>", "<a>", "</a>"));
        // If either marker is missing, the result is null rather than the whole text or an empty
        // string.
        assertNull(EpgFetcher.get().cut("<a>mid", "<a>", "</a>"));
        assertNull(EpgFetcher.get().cut("mid</a>", "<a>", "</a>"));
    }

    @Test
    public void datesRoundTrip() {
        // Parsing and formatting both use the default time zone, so the round trip gives back the
        // same wall-clock fields.
        long millis = EpgFetcher.get().date2TimeStamp("2026-12-13 08:30:15", "yyyy-MM-dd HH:mm:ss");
        // The int selects the layout: 2 is yyyyMMdd, 3 yyyy-MM-dd, 8 yyyyMMddHHmmss, 10 yyyy-MM-dd
        // HH:mm and 14 the same with seconds.
        assertEquals("20261213", EpgFetcher.get().getDate(2, millis));
        assertEquals("2026-12-13", EpgFetcher.get().getDate(3, millis));
        assertEquals("20261213083015", EpgFetcher.get().getDate(8, millis));
        assertEquals("2026-12-13 08:30", EpgFetcher.get().getDate(10, millis));
        assertEquals("2026-12-13 08:30:15", EpgFetcher.get().getDate(14, millis));
        // Unparseable text gives 0 instead of throwing.
        assertEquals(0, EpgFetcher.get().date2TimeStamp("not a date", "yyyyMMdd"));
    }

    @Test
    public void fileNameIsTheLastPathSegment() {
        // With true, the extension is kept and the query after "?" is dropped; with false, the
        // extension goes too.
        assertEquals("live.m3u8", EpgFetcher.get().gFileName("http://h/a/live.m3u8?x=1", true));
        assertEquals("live", EpgFetcher.get().gFileName("http://h/a/live.m3u8", false));
        assertEquals("hello", EpgFetcher.get().base64_decode("aGVsbG8="));
    }

    @Test
    public void typeParserFallsBackToTheDefault() {
        // Bad or empty text falls back to the given default; the one-argument forms are only shown
        // with parseable text.
        assertEquals(7, TypeParser.parseInt("x", 7));
        assertEquals(12, TypeParser.parseInt("12"));
        assertEquals(3L, TypeParser.parseLong("", 3L));
        assertEquals(1.5, TypeParser.parseDouble("1.5"), 0);
        assertEquals(2f, TypeParser.parseFloat("?", 2f), 0);
        assertNull(TypeParser.parseDate("x", "yyyy"));
        assertEquals("2026", TypeParser.parseDateToString(TypeParser.parseDate("2026", "yyyy"), "yyyy"));
        // An illegal pattern (q is not a pattern letter) gives null instead of an
        // IllegalArgumentException.
        assertNull(TypeParser.parseDateToString(new Date(), "not a pattern q"));
    }

    @Test
    public void queryJoinAndAddMissing() {
        // TreeMap keeps its keys sorted, so the joined order is fixed as a, then b.
        Map<String, String> query = new TreeMap<String, String>();
        assertEquals("", UrlQuery.join(query));
        assertEquals("", UrlQuery.join(null));
        query.put("a", "1");
        // addMissing only adds an absent key, so "a" keeps 1 and "b" gets 3.
        UrlQuery.addMissing(query, "a", "2");
        UrlQuery.addMissing(query, "b", "3");
        // the separators are hidden, so the pairs run together
        assertEquals("a1b3", UrlQuery.join(query));
    }

    @Test
    public void urlParamParserCutsWithItsHiddenPattern() {
        // with the hidden markers the key itself is matched and its second letter is given
        assertEquals("d", UrlParamParser.getParamByUrl("http://h/?id=5", "id"));
        // A key that is not in the address gives null.
        assertNull(UrlParamParser.getParamByUrl("http://h/?id=5", "name"));
    }

    @Test
    public void rewriterKeepsAddressesUnderEitherStrategy() {
        // Under both NORMAL and THIRD_NC, a plain address comes back unchanged.
        assertEquals("http://h/a", UrlRewriter.ChangeUrlIpStrategy("http://h/a"));
        PlayerConfig.thirdIpStrategy = ThirdIpStrategy.THIRD_NC;
        assertEquals("http://h/a", UrlRewriter.ChangeUrlIpStrategy("http://h/a"));
        // The static strategy is restored so later tests start from NORMAL; checkUrl gives null
        // for null.
        PlayerConfig.thirdIpStrategy = ThirdIpStrategy.NORMAL;
        assertNull(UrlRewriter.checkUrl(null));
    }
}
