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

import com.sy.rb.android.GameTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends GameTestBase {
    static final List<String> calls = new ArrayList<>();

    public static class Plain implements IApplicationListener {
        String name() {
            return "plain";
        }

        public void onProxyAttachBaseContext(Context base) {
            calls.add(name() + " attach");
        }

        public void onProxyCreate() {
            calls.add(name() + " create");
        }

        public void onProxyConfigurationChanged(Configuration config) {
            calls.add(name() + " configuration");
        }

        public void onProxyTerminate() {
            calls.add(name() + " terminate");
        }
    }

    public static class V2 extends Plain implements IApplicationListenerV2 {
        String name() {
            return "v2";
        }

        public void onProxyLowMemory() {
            calls.add(name() + " lowMemory");
        }

        public void onProxyTrimMemory(int level) {
            calls.add(name() + " trimMemory " + level);
        }
    }

    @Test
    public void metaDataListenersHearTheApplicationInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("LY_APPLICATION_PROXY_NAME", "com.ly.sdk.AppStartTest$V2,,com.example.Missing");
        metaData.putString("LY_Game_Application", ".AppStartTest$Plain");
        calls.clear();

        LYApplication host = new LYApplication();
        host.attachBaseContext(app.getBaseContext());
        host.onCreate();
        host.onConfigurationChanged(new Configuration());
        host.onLowMemory();
        host.onTrimMemory(15);
        host.onTerminate();

        assertEquals(asList("v2 attach", "plain attach", "v2 create", "plain create",
                "v2 configuration", "plain configuration", "v2 lowMemory", "v2 trimMemory 15",
                "v2 terminate", "plain terminate"), calls);
        awaitPoint("action", "EV-Activation");
    }

    @Test
    public void settingsGettersReadTheShippedFile() {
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
