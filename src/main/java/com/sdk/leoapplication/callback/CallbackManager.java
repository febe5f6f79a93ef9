package com.sdk.leoapplication.callback;

/**
 * Holds the game's result callback.
 */
public class CallbackManager {
    public static SdkResultCallback mResultCallback;
}
