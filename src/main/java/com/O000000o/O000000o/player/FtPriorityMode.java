/*
 * An enum with one constant, PREFERENCE_FIRST, and no behaviour.
 */
package com.O000000o.O000000o.player;

public enum FtPriorityMode {
    PREFERENCE_FIRST
}
