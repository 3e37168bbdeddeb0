/*
 * Loads the properties file from assets into one shared table and turns the class names in it into
 * plugin objects through reflection. Callers cast the returned Object to the interface they
 * expect. loadPluginInfo must run before initPlugin; otherwise every lookup sees the empty
 * starting table and returns null. getSDKParams and getMetaData work on their own: the first
 * rereads the same file, and the second reads the application's manifest meta-data.
 */
package com.ly.sdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ly.sdk.SDKParams;
import com.ly.sdk.SDKTools;
import com.ly.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the shipped settings and creates the plugin configured for each type under the key
 * "plugin." + type.
 */
public class PluginFactory {
    public static final String PLUGIN_TYPE_USER = "user";
    public static final String PLUGIN_TYPE_PAY = "pay";
    public static final String PLUGIN_TYPE_PUSH = "push";
    public static final String PLUGIN_TYPE_SHARE = "share";
    public static final String PLUGIN_TYPE_SERVICER = "servicer";
    public static final String PLUGIN_TYPE_AD = "ad";
    public static final String PLUGIN_TYPE_ANALYTICS = "analytics";
    public static final String PLUGIN_TYPE_DOWNLOAD = "download";

    private static final String CONFIG_FILE = "ly_developer_config.properties";

    private static PluginFactory instance;
    /**
     * Starts empty, so an initPlugin call made before loadPluginInfo finds no class names.
     */
    private Properties pluginInfo = new Properties();

    public static PluginFactory getInstance() {
        if (null == instance) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * A missing or unreadable file is printed and gives an empty table instead of an exception, so
     * callers always receive a Properties object.
     */
    private Properties loadConfigs(Context context) {
        Properties configs = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            configs.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    public void loadPluginInfo(Context context) {
        // Replaces the whole table, so after a reload, entries no longer in the file are gone.
        pluginInfo = loadConfigs(context);
    }

    public SDKParams getSDKParams(Context context) {
        // Rereads the file instead of reusing pluginInfo, so each call builds a separate SDKParams
        // over a fresh table.
        return new SDKParams(loadConfigs(context));
    }

    /**
     * An empty Bundle when the application has no meta-data.
     */
    public Bundle getMetaData(Context context) {
        try {
            // The GET_META_DATA flag is required; without it the platform leaves metaData null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Null when no plugin is configured for the type or it cannot be created.
     */
    public Object initPlugin(String type) {
        // For type "pay" this reads the key "plugin.pay". A blank or whitespace-only value counts
        // as not configured.
        String className = pluginInfo.getProperty("plugin." + type);
        if (SDKTools.isNullOrEmpty(className)) {
            Log.d("LYSDK", "no plugin for type " + type);
            return null;
        }
        try {
            // The class needs a public no-argument constructor. Any reflection failure, including
            // an unknown class name, is printed and returns null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
