/*
 * Lazily created singleton whose initSDKText hook does nothing, so callers can still run the usual
 * init step for rating texts.
 */
package com.ly.sdk.rating;

public class LYRatingText {
    private static LYRatingText instance;

    public static LYRatingText getInstatnce() {
        if (null == instance) {
            instance = new LYRatingText();
        }
        return instance;
    }

    /**
     * The limit texts come with each auth answer, so there is nothing to load.
     */
    public void initSDKText() {
    }
}
