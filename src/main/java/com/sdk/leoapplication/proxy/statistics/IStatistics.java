package com.sdk.leoapplication.proxy.statistics;

import android.app.Application;

import com.sdk.leoapplication.model.userbean.RoleParam;

/**
 * The calls that the SDK hands on to a statistics plugin.
 */
public interface IStatistics {
    void onApplicationCreate(Application application);
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onDestroy();
    void onRestart();
    void setGameEvent(RoleParam roleParam, String event);
}
