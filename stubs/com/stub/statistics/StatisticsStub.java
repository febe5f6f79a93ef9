package com.stub.statistics;

import android.app.Application;
import android.util.Log;

import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.proxy.statistics.IStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the third-party statistics SDK that a game plugs in through SDK_STATISTICS_PLUGIN:
 * keeps and logs each call it gets.
 */
public class StatisticsStub implements IStatistics {
    /** The plugin that was made last. */
    public static StatisticsStub last;
    public final List<String> calls = new ArrayList<>();

    public StatisticsStub() {
        last = this;
    }

    private void keep(String call) {
        calls.add(call);
        Log.d("StatisticsStub", call);
    }

    @Override
    public void onApplicationCreate(Application application) {
        keep("onApplicationCreate");
    }

    @Override
    public void onStart() {
        keep("onStart");
    }

    @Override
    public void onPause() {
        keep("onPause");
    }

    @Override
    public void onResume() {
        keep("onResume");
    }

    @Override
    public void onStop() {
        keep("onStop");
    }

    @Override
    public void onDestroy() {
        keep("onDestroy");
    }

    @Override
    public void onRestart() {
        keep("onRestart");
    }

    @Override
    public void setGameEvent(RoleParam roleParam, String event) {
        keep("setGameEvent " + event + " " + roleParam.getRoleId());
    }
}
