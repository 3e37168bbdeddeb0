/*
 * A single instance. Each init call asks PluginFactory again for the "analytics" plugin and stores
 * whatever comes back, including null.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.PluginFactory;

public class LYAnalytics {
    private static LYAnalytics instance;
    private Object analyticsPlugin;

    public static LYAnalytics getInstance() {
        if (null == instance) {
            instance = new LYAnalytics();
        }
        return instance;
    }

    public void init() {
        analyticsPlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_ANALYTICS);
    }
}
