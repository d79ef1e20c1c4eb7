/*
 * An enum of two constants, NORMAL and THIRD_NC, with no behaviour.
 */
package com.O000000o.O000000o.player;

public enum ThirdIpStrategy {
    NORMAL, THIRD_NC
}
