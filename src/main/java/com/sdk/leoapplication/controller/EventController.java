package com.sdk.leoapplication.controller;

import com.sdk.leoapplication.SdkManager;
import com.sdk.leoapplication.model.remote.net.Http;
import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports role events to the SDK's server.
 */
public class EventController {

    /**
     * A GET to SDK_EVENT_URL on a background thread; the response code or the failure is logged.
     */
    public static void postSdkEvent(final String event, RoleParam role) {
        final String url = Http.url(SdkManager.readSdkConfig("SDK_EVENT_URL"))
                .param("event", event)
                .param("role_id", encode(role.getRoleId()))
                .param("role_name", encode(role.getRoleName()))
                .param("role_level", encode(role.getRoleLevel()))
                .param("server_id", encode(role.getServerId()))
                .param("server_name", encode(role.getServerName()))
                .buildUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    LogUtil.d("event " + event + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    LogUtil.d("event " + event + " failed: " + e);
                }
            }
        }).start();
    }

    private static String encode(String value) {
        if (value == null)
            return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
