/*
 * Holds the single PlayerSdk instance, built when PlayerSdk.get first touches this class.
 */
package com.velraria;

class SdkHolder {
    static PlayerSdk instance = new PlayerSdk();

    SdkHolder() {
    }
}
