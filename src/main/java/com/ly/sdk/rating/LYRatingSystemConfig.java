/*
 * Lazily created singleton whose initSDK hook does nothing, so callers can still run the usual
 * init step for rating-system settings.
 */
package com.ly.sdk.rating;

public class LYRatingSystemConfig {
    private static LYRatingSystemConfig instance;

    public static LYRatingSystemConfig getInstatnce() {
        if (null == instance) {
            instance = new LYRatingSystemConfig();
        }
        return instance;
    }

    /**
     * The rating system keeps no settings of its own.
     */
    public void initSDK() {
    }
}
