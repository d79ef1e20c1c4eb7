/*
 * Collects PlayLink entries along with a success code and a message, and renders them as one
 * string. toString first sorts the stored list in place by each link's key, so that order remains
 * after the call.
 */
package com.valvitor;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayLinkResponse {
    private int suc = 0;
    private String msg = StringDecoder.decode(new byte[] {
    }, "");
    private List<PlayLink> playLinks = new ArrayList<PlayLink>();

    /**
     * Links keep insertion order until toString sorts them.
     */
    public void addPlayLink(PlayLink link) {
        playLinks.add(link);
    }

    public String getMsg() {
        return msg;
    }

    public int getSuc() {
        return suc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    @Override
    public String toString() {
        // With no links a fixed string is returned, and suc and msg are left out.
        if (playLinks.size() < 1) {
            return StringDecoder.decode(new byte[] {
            }, "");
        }

        Collections.sort(playLinks);

        StringBuffer buffer = new StringBuffer();
        buffer.append(StringDecoder.decode(new byte[] {
        }, "")).append(StringDecoder.decode(new byte[] {
        }, "")).append(suc).append(StringDecoder.decode(new byte[] {
        }, "")).append(StringDecoder.decode(new byte[] {
        }, "")).append(msg)
                .append(StringDecoder.decode(new byte[] {
                }, "")).append(StringDecoder.decode(new byte[] {
                }, ""));

        for (int i = 0; i < playLinks.size(); i++) {
            PlayLink link = playLinks.get(i);
            // Null entries are not printed.
            if (link != null) {
                if (i > 0) {
                    buffer.append(StringDecoder.decode(new byte[] {
                    }, ""));
                }
                buffer.append(link.toString());
            }
        }

        buffer.append(StringDecoder.decode(new byte[] {
        }, ""));
        return buffer.toString();
    }
}
