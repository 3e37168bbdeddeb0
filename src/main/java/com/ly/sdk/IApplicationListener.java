/*
 * An implementer must supply all four hooks. The attach hook receives the base Context, and the
 * configuration hook receives the new Configuration.
 */
package com.ly.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application callbacks forwarded by LYSDK to the game and channel classes named in meta-data.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);

    void onProxyTerminate();
}
