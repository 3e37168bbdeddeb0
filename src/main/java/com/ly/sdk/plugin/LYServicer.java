/*
 * Holds one untyped "servicer" plugin fetched from PluginFactory on init. A later init replaces
 * it, even with null.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.PluginFactory;

public class LYServicer {
    private static LYServicer instance;
    private Object servicerPlugin;

    public static LYServicer getInstance() {
        if (null == instance) {
            instance = new LYServicer();
        }
        return instance;
    }

    public void init() {
        servicerPlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_SERVICER);
    }
}
