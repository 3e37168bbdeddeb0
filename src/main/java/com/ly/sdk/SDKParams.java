/*
 * A read-only view over the Properties table passed in; the typed getters parse the raw string on
 * every call.
 */
package com.ly.sdk;

import java.util.Properties;

/**
 * The SDK settings read from the shipped properties file.
 */
public class SDKParams {

    private Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * The key must be present, or the null string fails at trim. Padding is removed, so " 30 "
     * gives 30.
     */
    public int getInt(String key) {
        return Integer.parseInt(getString(key).trim());
    }

    /**
     * After trimming, any text other than "true" in any letter case reads as false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }
}
