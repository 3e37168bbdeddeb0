/*
 * A lazily created wrapper. init creates the push plugin through PluginFactory, and registerPush
 * forwards the call to that plugin.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.IPush;
import com.ly.sdk.base.PluginFactory;

public class LYPush {
    private static LYPush instance;
    private IPush pushPlugin;

    public static LYPush getInstance() {
        if (null == instance) {
            instance = new LYPush();
        }
        return instance;
    }

    public void init() {
        pushPlugin = (IPush) PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_PUSH);
    }

    public void registerPush() {
        // If no plugin was configured, the call does nothing and reports nothing.
        if (pushPlugin != null) {
            pushPlugin.registerPush();
        }
    }
}
