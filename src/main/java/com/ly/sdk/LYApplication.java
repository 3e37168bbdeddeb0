/*
 * Application subclass that forwards each process lifecycle callback to the LYSDK singleton, which
 * relays it to its application listeners. On create it also records an activation event through
 * Point.
 */
package com.ly.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.dc.sdk.DCApplication;
import com.ly.sdk.point.Point;
import com.ly.sdk.point.entity.ActionData;

public class LYApplication extends DCApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // By this point attachBaseContext has already built the listener list that onAppCreate
        // iterates.
        LYSDK.getInstance().onAppCreate(this);
        ActionData actionData = new ActionData("EV-Activation");
        Point.doPoint(this, actionData);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android runs this before onCreate. LYSDK loads its plugin parameters and metadata here,
        // and creates the listeners that every later callback reaches.
        LYSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LYSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        LYSDK.getInstance().onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LYSDK.getInstance().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only listeners that also implement IApplicationListenerV2 receive this level.
        LYSDK.getInstance().onTrimMemory(level);

    }
}
