package com.sdk.leoapplication.callback;

/**
 * Handed to init by the game; called once init may go on.
 */
public interface SdkCallback {
    void onSuccess();
}
