package com.media.sdk;

/** Stand-in for the P2P SDK's callback, told when the engine has the play information. */
public interface PlayInfoCallback {
    void setPlayInfoSuccess();
}
