/*
 * Mutable record of one video segment, with an index, a duration, a language and a link, which
 * PlayLink collects and prints. toString writes idx, dur, lang and link in that order, each
 * wrapped in fixed text.
 */
package com.valvitor;

import com.StringDecoder;

class VideoSegment {
    /**
     * Defaults when no setter is called: idx 1, dur 0, an empty link and a fixed language string.
     */
    private int idx = 1;
    private int dur = 0;
    private String link = "";
    private String lang = StringDecoder.decode(new byte[] {
    }, "");

    public int getDur() {
        return dur;
    }

    public int getIdx() {
        return idx;
    }

    public String getLang() {
        return lang;
    }

    public String getLink() {
        return link;
    }

    /**
     * The setters store values as given, with no range or null checks, and toString prints them
     * unchanged.
     */
    public void setDur(int dur) {
        this.dur = dur;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(StringDecoder.decode(new byte[] {
        }, "")).append(idx).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(dur).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(lang).append(StringDecoder.decode(new byte[] {
        }, ""));
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(link).append(StringDecoder.decode(new byte[] {
        }, "")).append(StringDecoder.decode(new byte[] {
        }, ""));
        return buffer.toString();
    }
}
