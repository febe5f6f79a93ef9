/*
 * Makes the SDK together with the Application and passes it the Application's two steps:
 * attachBaseContext, which BeforeAttachTest shows init needs, and onCreate.
 */
package com.sdk.leoapplication.example;

import android.app.Application;
import android.content.Context;

import com.sdk.leoapplication.proxy.sdk.ISdk;
import com.sdk.leoapplication.proxy.sdk.SdkImpl;

/**
 * The game's Application: starts the SDK.
 */
public class GameApplication extends Application {
    public final ISdk sdk = new SdkImpl();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super, so the Application already has its base Context when the SDK gets
        // it.
        sdk.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sdk.applicationOnCreate(this);
    }
}
