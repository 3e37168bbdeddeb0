package com.channel.stub;

import android.content.Context;
import android.content.res.Configuration;

import com.ly.sdk.IApplicationListenerV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel's application proxy (outside code), named in the manifest's meta-data
 * LY_APPLICATION_PROXY_NAME. It keeps each application call it hears for a caller to read.
 */
public class ChannelApplicationProxy implements IApplicationListenerV2 {
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void onProxyAttachBaseContext(Context base) {
        calls.add("attach");
    }

    @Override
    public void onProxyCreate() {
        calls.add("create");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        calls.add("configuration");
    }

    @Override
    public void onProxyTerminate() {
        calls.add("terminate");
    }

    @Override
    public void onProxyLowMemory() {
        calls.add("lowMemory");
    }

    @Override
    public void onProxyTrimMemory(int level) {
        calls.add("trimMemory " + level);
    }
}
