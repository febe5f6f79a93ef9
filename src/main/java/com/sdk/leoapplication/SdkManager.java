package com.sdk.leoapplication;

import android.content.Context;

import com.sdk.leoapplication.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Loads the SDK config and the channel config from the assets and gives the public params.
 */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private static Properties sdkConfig;
    private static Properties channelConfig;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        sdkConfig = load(context, "sdk_config.properties");
    }

    public void loadChannelConfig(Context context) {
        channelConfig = load(context, "channel_config.properties");
    }

    /**
     * Null when the key is missing or the config was never loaded.
     */
    public static String readSdkConfig(String key) {
        return sdkConfig == null ? null : sdkConfig.getProperty(key);
    }

    public static String readChannelConfig(String key) {
        return channelConfig == null ? null : channelConfig.getProperty(key);
    }

    /**
     * A new map on each call, so the caller may add its own params.
     */
    public Map<String, String> getPublicParams() {
        Map<String, String> params = new TreeMap<>();
        params.put("game_id", readSdkConfig("game_id"));
        params.put("partner_id", readSdkConfig("partner_id"));
        params.put("game_pkg", readSdkConfig("game_pkg"));
        params.put("ad_code", readChannelConfig("ad_code"));
        return params;
    }

    private static Properties load(Context context, String name) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(name)) {
            properties.load(in);
        } catch (IOException e) {
            LogUtil.d("could not read " + name + ": " + e);
        }
        return properties;
    }
}
