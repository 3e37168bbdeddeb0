/*
 * A lazily created process-wide instance that only keeps the Application given to init; a repeat
 * call replaces the stored one.
 */
package com.ly.sdk.analytics;

import android.app.Application;

public class UDAgent {
    private static UDAgent instance;
    private Application application;

    public static UDAgent getInstance() {
        if (null == instance) {
            instance = new UDAgent();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
