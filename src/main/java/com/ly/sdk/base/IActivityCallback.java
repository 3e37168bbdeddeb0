/*
 * Thirteen Activity hooks with no default bodies, so every plugin that registers must implement
 * all of them. In the permission hook, grantResults[i] belongs to permissions[i], as in the
 * platform callback.
 */
package com.ly.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity callbacks that LYSDK forwards to the plugins registered with setActivityCallback.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean hasFocus);
}
