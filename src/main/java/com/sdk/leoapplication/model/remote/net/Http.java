package com.sdk.leoapplication.model.remote.net;

import com.sdk.leoapplication.SdkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a GET URL from a base URL and the public params plus any added params.
 */
public class Http {
    private String mUrl;
    private Map<String, String> paramMap;

    private Http(String url) {
        // Later param calls write into the map from getPublicParams.
        makePublicParams();
        this.mUrl = url;
    }

    public static Http url(String url) {
        return new Http(url);
    }

    public Http param(String name, String value) {
        paramMap.put(name, value);
        return this;
    }

    public Http param(Map<String, String> map) {
        if (map != null)
            paramMap.putAll(map);
        return this;
    }

    public String buildUrl() {
        StringBuilder url = new StringBuilder();
        // Each pair ends in "&": base "u?v=1" plus b=2 gives "u?v=1&b=2&". Values are URL-encoded
        // as UTF-8; null values are left out.
        url.append(mUrl).append("&");
        for (String key : paramMap.keySet()) {
            String value = paramMap.get(key);
            if (value == null)
                continue;
            try {
                url.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return url.toString();
    }

    private void makePublicParams() {

        paramMap = SdkManager.getInstance().getPublicParams();
    }
}
