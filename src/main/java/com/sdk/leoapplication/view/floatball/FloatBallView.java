package com.sdk.leoapplication.view.floatball;

import android.content.Context;
import android.view.View;

/**
 * The SDK's float ball; SdkImpl only keeps it for the game.
 */
public class FloatBallView extends View {
    public FloatBallView(Context context) {
        super(context);
    }
}
