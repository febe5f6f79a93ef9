/*
 * Shows a game's side of the SDK. In onCreate it hands the Activity to the SDK, sets a callback
 * that logs each result, and starts init. The init callback marks init done and sends the init
 * result. Each later lifecycle step is passed on after super.
 */
package com.sdk.leoapplication.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sdk.leoapplication.proxy.sdk.ISdk;

/**
 * The game's Activity: binds to the SDK, inits it and hands on its lifecycle.
 */
public class GameActivity extends Activity {
    private ISdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK lives in the Application, so it outlives this Activity and is reused by the next
        // one.
        sdk = ((GameApplication) getApplication()).sdk;
        sdk.onCreate(savedInstanceState, this);
        sdk.setResultCallback((state, result) -> Log.d("GameActivity", state + " " + result));
        // The callback sets the init status, then sends success; InitTest checks both afterwards.
        sdk.init(this, () -> {
            sdk.setInitStatus(true);
            sdk.sendInitSuccess();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }
}
