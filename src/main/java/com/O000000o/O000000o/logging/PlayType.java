/*
 * Two play types, each carrying a fixed number: VOD 0 and LIVE 1.
 */
package com.O000000o.O000000o.logging;

public enum PlayType {
    VOD(0), LIVE(1);

    private final int value;

    PlayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
