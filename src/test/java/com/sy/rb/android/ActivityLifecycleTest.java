/*
 * Drives UnityPlayerActivity through a full lifecycle and compares two records: what the channel's
 * activity callback heard and what the activity passed to its Unity player. It then sends key,
 * touch and generic motion events and counts what reaches the player. Finally it checks that a
 * back press neither finishes the activity nor reaches the channel.
 */
package com.sy.rb.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.channel.stub.ChannelActivityCallback;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest extends GameTestBase {

    @Test
    public void lifecycleReachesCallbacksAndUnityAndInputReachesUnity() {
        // launchAndAgree builds one activity and accepts its dialog; clearing heard afterwards
        // keeps only the calls of the second activity built below.
        launchAndAgree();
        List<String> heard = ChannelActivityCallback.getInstance().calls;
        heard.clear();

        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        activity.onWindowFocusChanged(true);
        controller.configurationChange(new Configuration());
        controller.newIntent(new Intent("next"));
        controller.pause().stop().restart().resume();
        activity.onLowMemory();
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        controller.pause().stop().destroy();

        // The channel hears no window-focus or memory calls, but does hear the permission result;
        // configurationChange and newIntent each appear once.
        assertEquals(asList("onCreate", "onStart", "onResume", "onConfigurationChanged", "onNewIntent",
                "onPause", "onStop", "onRestart", "onStart", "onResume", "onRequestPermissionResult",
                "onPause", "onStop", "onDestroy"), heard);
        // The new intent replaces the activity's own, so getIntent returns it.
        assertEquals("next", activity.getIntent().getAction());
        // The three memory calls give only two lowMemory entries, so one of the two trim levels is
        // not passed to the player; new intents and permission results don't reach it either, and
        // destroy ends with quit.
        assertEquals(asList("start", "resume", "windowFocusChanged true", "configurationChanged", "pause", "stop",
                "start", "resume", "lowMemory", "lowMemory", "pause", "stop", "quit"), activity.mUnityPlayer.calls);

        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0));
        // Five events were sent: a key down, a key up, one multi-character key event, one touch
        // and one scroll. Each is recorded once.
        assertEquals(5, activity.mUnityPlayer.events.size());

        activity.onBackPressed();
        // Back press is swallowed: the activity stays open and the channel is not told.
        assertFalse(activity.isFinishing());
        assertFalse(heard.contains("onBackPressed"));
    }
}
