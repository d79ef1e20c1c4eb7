package com.valvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ProgramTestRunner;
import com.cyratia.report.PlayLinkParser;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ProgramTestRunner.class)
public class PlayLinkTest {
    @Test
    public void responseListsItsLinksSortedByOrigin() {
        PlayLinkResponse response = new PlayLinkResponse();
        // An empty response prints as nothing at all.
        assertEquals("", response.toString());
        // b is added before a, yet a prints first, so toString orders by origin, not by order of
        // adding.
        response.addPlayLink(PlayLinkFactory.add_PlayLink("b", "http://h/2"));
        response.addPlayLink(PlayLinkFactory.add_PlayLink("a", "http://h/1"));
        // the separators are hidden: success, message, then each link's origin, start, end,
        // and its one segment's index, duration, language and address
        assertEquals("0a-1-110http://h/1b-1-110http://h/2", response.toString());
    }

    @Test
    public void parserWhoseFetchFailsThrows() throws Exception {
        try {
            // Port 1 refuses the connection, and the failed fetch comes out as a
            // NullPointerException, not a null result.
            new PlayLinkParser().process("http://127.0.0.1:1/episode");
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
