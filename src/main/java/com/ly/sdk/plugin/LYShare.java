/*
 * A single instance that stores the "share" plugin returned by PluginFactory on init, or null if
 * none is configured.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.PluginFactory;

public class LYShare {
    private static LYShare instance;
    private Object sharePlugin;

    public static LYShare getInstance() {
        if (null == instance) {
            instance = new LYShare();
        }
        return instance;
    }

    public void init() {
        sharePlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_SHARE);
    }
}
