/*
 * Sends every SDK log line at debug level under the one tag LeoSdk.
 */
package com.sdk.leoapplication.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LeoSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
