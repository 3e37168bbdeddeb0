package com.ly.sdk.log;

import android.content.Context;

/**
 * The SDK's log, written to android.util.Log.
 */
public class Log {

    /**
     * android.util.Log needs no setup.
     */
    public static void init(Context context) {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    /**
     * Nothing is held open, so nothing is released.
     */
    public static void destory() {
    }
}
