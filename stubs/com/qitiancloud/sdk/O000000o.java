package com.qitiancloud.sdk;

/** Stand-in for the cloud player SDK's event listener. */
public interface O000000o {
    void onEvent(int eventType, String eventStr);
}
