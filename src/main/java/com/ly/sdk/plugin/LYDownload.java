/*
 * A single instance that fetches the "download" plugin from PluginFactory on init and keeps it
 * untyped; the field is null when nothing is configured.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.base.PluginFactory;

public class LYDownload {
    private static LYDownload instance;
    private Object downloadPlugin;

    public static LYDownload getInstance() {
        if (null == instance) {
            instance = new LYDownload();
        }
        return instance;
    }

    public void init() {
        downloadPlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_DOWNLOAD);
    }
}
