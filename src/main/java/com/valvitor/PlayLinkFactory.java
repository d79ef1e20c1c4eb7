package com.valvitor;

public class PlayLinkFactory {
    // One play link from the given origin, holding a single segment with the address.
    public static PlayLink add_PlayLink(String from, String url) {
        // A new link on each call, so nothing is shared between callers.
        PlayLink link = new PlayLink();
        link.setQxd(from);
        VideoSegment segment = new VideoSegment();
        segment.setLink(url);
        link.addURLList(segment);
        return link;
    }
}
