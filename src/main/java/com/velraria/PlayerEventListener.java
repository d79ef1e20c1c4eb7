/*
 * Callback type that PlayerSdk stores through setOnEventListener, taking one integer event code.
 */
package com.velraria;

public interface PlayerEventListener {
    void onEvent(int eventType);
}
