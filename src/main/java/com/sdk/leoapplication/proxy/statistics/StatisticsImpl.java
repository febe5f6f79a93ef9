/*
 * Forwards every IStatistics call to one plugin made by reflection from a class name. With no
 * name, or when making the plugin throws an exception, every call does nothing. The single
 * instance keeps the plugin until init runs again, which first drops the old one.
 */
package com.sdk.leoapplication.proxy.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.util.LogUtil;

/**
 * Hands each call on to the plugin that SDK_STATISTICS_PLUGIN names, when there is one.
 */
public class StatisticsImpl implements IStatistics {
    private static final StatisticsImpl instance = new StatisticsImpl();
    private IStatistics mPlugin;

    public static StatisticsImpl getInstance() {
        return instance;
    }

    public void init(String className) {
        // Cleared first, so a blank or failing name leaves no plugin from an earlier init.
        mPlugin = null;
        if (TextUtils.isEmpty(className))
            return;
        try {
            // The class needs a public no-argument constructor and must implement IStatistics.
            // Otherwise newInstance or the cast throws, and only a log line remains.
            mPlugin = (IStatistics) Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtil.d("statistics plugin " + className + " not made: " + e);
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Each forward checks for the plugin, so calls made before init, or after a failed one,
        // are dropped without a log line.
        if (mPlugin != null)
            mPlugin.onApplicationCreate(application);
    }

    @Override
    public void onStart() {
        if (mPlugin != null)
            mPlugin.onStart();
    }

    @Override
    public void onPause() {
        if (mPlugin != null)
            mPlugin.onPause();
    }

    @Override
    public void onResume() {
        if (mPlugin != null)
            mPlugin.onResume();
    }

    @Override
    public void onStop() {
        if (mPlugin != null)
            mPlugin.onStop();
    }

    @Override
    public void onDestroy() {
        if (mPlugin != null)
            mPlugin.onDestroy();
    }

    @Override
    public void onRestart() {
        if (mPlugin != null)
            mPlugin.onRestart();
    }

    @Override
    public void setGameEvent(RoleParam roleParam, String event) {
        if (mPlugin != null)
            mPlugin.setGameEvent(roleParam, event);
    }
}
