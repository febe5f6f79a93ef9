package com.sdk.leoapplication.callback;

import org.json.JSONObject;

/**
 * Handed to setResultCallback by the game; gets each result state and its JSON.
 */
public interface SdkResultCallback {
    void onResult(int state, JSONObject result);
}
