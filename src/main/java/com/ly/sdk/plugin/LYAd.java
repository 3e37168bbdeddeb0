/*
 * A lazily created holder. On init it asks PluginFactory for the "ad" plugin and keeps it as a
 * plain Object, which is null when none is configured.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.PluginFactory;

public class LYAd {
    private static LYAd instance;
    private Object adPlugin;

    public static LYAd getInstance() {
        if (null == instance) {
            instance = new LYAd();
        }
        return instance;
    }

    public void init() {
        adPlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_AD);
    }
}
