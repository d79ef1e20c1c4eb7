/*
 * Exercises EpgProvider's guide building. A date that is not eight digits gives a generated day of
 * hourly slots, an eight-digit date is fetched into the guide cache, and a bad channel gives null.
 * Before each test, setUp stores the application in EpgFetcher's static ctx.
 */
package com.app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ProgramTestRunner;
import com.valvitor.EpgFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class EpgProviderTest {
    @Before
    public void setUp() {
        EpgFetcher.ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void dateThatIsNotEightDigitsGivesTwentyFourHourlyEntries() {
        String epg = new EpgProvider().getEPG("1", "ab", "2026-1");
        List<Long> times = new ArrayList<Long>();
        // Every start and end time in the guide text matches this pattern; each is turned back
        // into milliseconds for comparison.
        Matcher m = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matcher(epg);
        while (m.find()) {
            times.add(EpgFetcher.get().date2TimeStamp(m.group(), "yyyy-MM-dd HH:mm"));
        }
        // 24 slots, each with a start and an end, give 48 times.
        assertEquals(48, times.size());
        // Each slot lasts one hour (3 600 000 ms) and starts where the previous one ended, so the
        // day has no gaps or overlaps.
        for (int i = 0; i < 48; i += 2) {
            assertEquals(3600000L, times.get(i + 1) - times.get(i));
            if (i > 0) {
                assertEquals(times.get(i - 1), times.get(i));
            }
        }
    }

    @Test
    public void eightDigitDateLeavesThatDaysFileInTheGuideCache() {
        String epg = new EpgProvider().getEPG("1", "ab", "20261213");
        assertEquals("", epg);
        // The cache file is named by the channel followed by the date: "ab" and "20261213" give
        // "ab20261213". Here its contents are the date text itself.
        File cached = new File(EpgProvider.getEpgCacheDir(), "ab20261213");
        assertTrue(cached.isFile());
        assertEquals("20261213", EpgFetcher.get().getFile(cached));
        // the cleaner cannot read a date out of the cached file's name with its markers hidden
        try {
            new EpgProvider().delCacheEPGFile();
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void failingGuideGivesNull() {
        // a one-letter channel has no id after it: the lookup fails and no guide is given
        assertNull(new EpgProvider().getEPG("1", "a", "20261213"));
        // An empty channel fails the same way and also gives null.
        assertNull(new EpgProvider().getEPG("1", "", "20261213"));
    }

    @Test
    public void toDateSeparatesOnlyEightDigitDates() {
        // Only an eight-digit string is split into year, month and day with the separator; a
        // seven-digit one comes back unchanged.
        assertEquals("2026/12/13", new EpgProvider().toDate("20261213", "/"));
        assertEquals("2026121", new EpgProvider().toDate("2026121", "/"));
    }
}
