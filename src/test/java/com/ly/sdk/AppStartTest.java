/*
 * Checks application start-up under Robolectric. The proxy listeners named in the manifest
 * meta-data must hear the application callbacks in order, with the channel proxy before the game's
 * listener, and the settings getters must return the values in the shipped settings file. The
 * first test rebuilds LYApplication by hand after editing the meta-data, so it covers the host's
 * full set of callbacks once.
 */
package com.ly.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.channel.stub.ChannelApplicationProxy;
import com.sy.rb.android.GameTestBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends GameTestBase {
    /** The game's own listener: a plain IApplicationListener, named last in LY_Game_Application. */
    public static class Game implements IApplicationListener {
        public void onProxyAttachBaseContext(Context base) {
            ChannelApplicationProxy.calls.add("game attach");
        }

        public void onProxyCreate() {
            ChannelApplicationProxy.calls.add("game create");
        }

        public void onProxyConfigurationChanged(Configuration config) {
            ChannelApplicationProxy.calls.add("game configuration");
        }

        public void onProxyTerminate() {
            ChannelApplicationProxy.calls.add("game terminate");
        }
    }

    @Test
    public void metaDataListenersHearTheApplicationInOrder() throws Exception {
        List<String> calls = ChannelApplicationProxy.calls;
        // The application Robolectric created already ran attach and then create on
        // ChannelApplicationProxy, so these are the last two calls before the test adds its own.
        assertEquals(asList("attach", "create"), calls.subList(calls.size() - 2, calls.size()));
        // Waiting for the activation point shows that start-up reporting reached the server before
        // calls is cleared.
        awaitPoint("action", "EV-Activation");

        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        String proxies = metaData.getString("LY_APPLICATION_PROXY_NAME");
        // An empty entry and a class that can't be loaded are added; the test passes only if the
        // host skips them instead of failing.
        metaData.putString("LY_APPLICATION_PROXY_NAME", proxies + ",,com.example.Missing");
        // The name starts with a dot and uses $ for the nested class, so the game calls appear
        // only if the host resolves it to AppStartTest$Game.
        metaData.putString("LY_Game_Application", ".AppStartTest$Game");
        calls.clear();

        // A fresh LYApplication reads the edited meta-data, and driving its callbacks by hand
        // walks the whole lifecycle once.
        LYApplication host = new LYApplication();
        host.attachBaseContext(app.getBaseContext());
        host.onCreate();
        host.onConfigurationChanged(new Configuration());
        host.onLowMemory();
        host.onTrimMemory(15);
        host.onTerminate();

        // Each shared callback reaches the channel proxy first and the game second. Low memory and
        // trim memory reach only the channel, because Game has no such methods, and trim level 15
        // is passed through unchanged.
        assertEquals(asList("attach", "game attach", "create", "game create",
                "configuration", "game configuration", "lowMemory", "trimMemory 15",
                "terminate", "game terminate"), calls);
    }

    @Test
    public void settingsGettersReadTheShippedFile() {
        // These numbers come from the shipped settings file, so changing that file means changing
        // the expected values here.
        LYSDK sdk = LYSDK.getInstance();
        assertEquals(1001, sdk.getAppID());
        assertEquals("ly_app_key", sdk.getAppKey());
        assertEquals(10, sdk.getCurrChannel());
        assertEquals(0, sdk.getSubChannel());
        assertEquals("ly_pay_private_key", sdk.getPayPrivateKey());
        assertEquals("100", sdk.getSDKVersionCode());
        assertTrue(sdk.getIsProtocol());
        assertFalse(sdk.isSDKShowSplash());
        assertTrue(sdk.isMainProcess());
    }
}
