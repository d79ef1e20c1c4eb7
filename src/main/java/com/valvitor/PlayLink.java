/*
 * Holds one play entry: a quality key, a display name derived from that key, start and end values,
 * and an ordered list of VideoSegment items. Links sort by comparing their keys as strings.
 * toString renders the fields and then the segments in insertion order, each through its own
 * toString.
 */
package com.valvitor;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PlayLink implements Comparable<Object> {
    /**
     * Both stay -1 until set, and toString prints them as stored.
     */
    private int start = -1;
    private int end = -1;
    private String sortKey = StringDecoder.decode(new byte[] {
    }, "");
    private String name = StringDecoder.decode(new byte[] {
    }, "");
    /**
     * addURLList appends to this list in call order, and the list is never reordered.
     */
    private List<VideoSegment> segments = new ArrayList<VideoSegment>();

    PlayLink() {

    }

    public void addURLList(VideoSegment video) {
        segments.add(video);
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for anything other than a PlayLink; the result is
        // String.compareTo on the two keys, so it is case sensitive and a null key on this side
        // throws.
        PlayLink b = (PlayLink) other;
        return sortKey.compareTo(b.getQxd());
    }

    public int getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public String getQxd() {
        return sortKey;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * Only this method sets the name. The key is matched against seven fixed strings in turn and
     * the first equal one picks the name; any other key, null included, gets a default name. A
     * second call replaces both values.
     */
    public void setQxd(String sortKey) {
        this.sortKey = sortKey;
        if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else if (StringDecoder.decode(new byte[] {
        }, "").equals(sortKey)) {
            name = StringDecoder.decode(new byte[] {
            }, "");
        } else {
            name = StringDecoder.decode(new byte[] {
            }, "");
        }
    }

    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(StringDecoder.decode(new byte[] {
        }, "")).append(sortKey).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(name).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(start).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(end).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, ""));
        // A separator goes before every segment except the first, so three segments give two
        // separators and an empty list gives only the surrounding text.
        for (int i = 0; i < segments.size(); i++) {
            VideoSegment v = segments.get(i);
            if (i > 0) {
                buffer.append(StringDecoder.decode(new byte[] {
                }, ""));
            }
            buffer.append(v.toString());
        }
        buffer.append(StringDecoder.decode(new byte[] {
        }, ""));
        return buffer.toString();
    }
}
