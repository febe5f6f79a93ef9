/*
 * Builds a GET URL from SDK_EVENT_URL with the event name and the role's five fields, then sends
 * it on a new thread so the caller never waits on the network. Nothing comes back to the caller;
 * the outcome only reaches the log.
 */
package com.sdk.leoapplication.controller;

import com.sdk.leoapplication.SdkManager;
import com.sdk.leoapplication.model.remote.net.Http;
import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports role events to the SDK's server.
 */
public class EventController {

    /**
     * A GET to SDK_EVENT_URL on a background thread; the response code or the failure is logged.
     */
    public static void postSdkEvent(final String event, RoleParam role) {
        // The URL is built on the calling thread, so a null role throws here, before any thread
        // starts. Http sets the order and encoding of the query, which SdkImplTest checks.
        final String url = Http.url(SdkManager.readSdkConfig("SDK_EVENT_URL"))
                .param("event", event)
                .param("role_id", role.getRoleId())
                .param("role_name", role.getRoleName())
                .param("role_level", role.getRoleLevel())
                .param("server_id", role.getServerId())
                .param("server_name", role.getServerName())
                .buildUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getResponseCode sends the request and waits for the status line; the body is
                    // never read.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    LogUtil.d("event " + event + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    // An IOException, such as a refused connection, ends in a log line only, with
                    // no retry.
                    LogUtil.d("event " + event + " failed: " + e);
                }
            }
        }).start();
    }
}
