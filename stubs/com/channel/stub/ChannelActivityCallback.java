package com.channel.stub;

import android.content.Intent;
import android.content.res.Configuration;

import com.ly.sdk.base.IActivityCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel's activity callback (outside code), registered once by ChannelUser's
 * init. It keeps the name of each activity call it hears for a caller to read.
 */
public class ChannelActivityCallback implements IActivityCallback {
    private static ChannelActivityCallback instance;
    public final List<String> calls = new ArrayList<>();

    public static ChannelActivityCallback getInstance() {
        if (null == instance) {
            instance = new ChannelActivityCallback();
        }
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    @Override
    public void onBackPressed() {
        calls.add("onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }

    @Override
    public void onCreate() {
        calls.add("onCreate");
    }

    @Override
    public void onDestroy() {
        calls.add("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onPause() {
        calls.add("onPause");
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionResult");
    }

    @Override
    public void onRestart() {
        calls.add("onRestart");
    }

    @Override
    public void onResume() {
        calls.add("onResume");
    }

    @Override
    public void onStart() {
        calls.add("onStart");
    }

    @Override
    public void onStop() {
        calls.add("onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        calls.add("onWindowFocusChanged");
    }
}
