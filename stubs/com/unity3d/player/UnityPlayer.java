package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (outside code): a plain View that records the calls the
 * activity makes, and keeps each UnitySendMessage for a caller to read.
 */
public class UnityPlayer extends View {
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());
    public final List<String> calls = new ArrayList<>();
    public final List<InputEvent> events = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
        setFocusable(true);
    }

    /**
     * In Unity, UnitySendMessage passes the message into the engine to the named GameObject's
     * method. This stub only logs it and appends it to messages.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
        messages.add(new String[]{obj, method, msg});
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }

    public void configurationChanged(Configuration config) {
        calls.add("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        calls.add("windowFocusChanged " + hasFocus);
    }

    public void start() {
        calls.add("start");
    }

    public void resume() {
        calls.add("resume");
    }

    public void pause() {
        calls.add("pause");
    }

    public void stop() {
        calls.add("stop");
    }

    public void lowMemory() {
        calls.add("lowMemory");
    }

    public void quit() {
        calls.add("quit");
    }
}
