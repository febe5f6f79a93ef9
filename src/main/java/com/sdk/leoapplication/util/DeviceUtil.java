package com.sdk.leoapplication.util;

import java.security.SecureRandom;

public class DeviceUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * A random string of letters and digits of the given length.
     */
    public static String getSessionId(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            id.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return id.toString();
    }
}
