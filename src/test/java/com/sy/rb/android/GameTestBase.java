/*
 * Base for the game tests. Around each test class it reads the auth address from the shipped
 * settings, starts LYServer on that port and stops it afterwards. Before each test it gives
 * Robolectric's device a connected Wi-Fi network and resets the shared channel and Unity records.
 * Its helpers launch the activity, accept its dialog, click dialog buttons, and poll while running
 * the main looper until Unity gets a given message or the server gets a given point.
 */
package com.sy.rb.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.channel.stub.ChannelPay;
import com.channel.stub.ChannelPush;
import com.channel.stub.ChannelUser;
import com.ly.server.LYServer;
import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the LY server stand-in at the port the shipped settings name, before Robolectric creates
 * the application, and drives the game as the host and Unity would.
 */
public abstract class GameTestBase {
    /**
     * Kept so that a test which stops the server can restart it on the same port.
     */
    protected static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Properties settings = new Properties();
        FileInputStream in = new FileInputStream("src/main/assets/ly_developer_config.properties");
        settings.load(in);
        in.close();
        // Only the port of LY_AUTH_URL is used: a URL with port 8080 starts LYServer on 8080,
        // while a URL with no port gives -1.
        port = new URL(settings.getProperty("LY_AUTH_URL")).getPort();
        LYServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        LYServer.stop();
    }

    /**
     * Robolectric's device reports no connected network with a type name, so the host gives it Wi-Fi.
     */
    @Before
    public void resetStandIns() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // getTypeName returns this field, so the point records GUtils fills carry WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).setActiveNetworkInfo(wifi);
        // Static records outlive a test, so each test starts with an empty message list, account
        // player1, no channel real-name answer, billing set to refuse, and no push registrations.
        UnityPlayer.messages.clear();
        ChannelUser.account = "player1";
        ChannelUser.realNameInfo = null;
        ChannelPay.setPaid(false);
        ChannelPush.registrations = 0;
    }

    protected static UnityPlayerActivity launch() {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // when it is returned.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    protected static UnityPlayerActivity launchAndAgree() {
        UnityPlayerActivity activity = launch();
        // Accepts the dialog that launch leaves showing; tests that need the game past that dialog
        // start here.
        click(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    protected static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15-second limit covers the whole wait. Each turn idles the main looper so answers
        // posted from background work can run, then sleeps 20 ms before checking again.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The payload of the last message Unity got for this method, null when none. */
    protected static String message(String method) {
        // Locking the shared list keeps another thread's append from breaking the loop. The loop
        // keeps the last match, so repeated messages give the newest payload.
        synchronized (UnityPlayer.messages) {
            String found = null;
            for (String[] message : UnityPlayer.messages) {
                if (message[1].equals(method)) {
                    found = message[2];
                }
            }
            return found;
        }
    }

    protected static String awaitMessage(final String method) throws Exception {
        waitFor(() -> message(method) != null);
        return message(method);
    }

    /** The first record the point server received whose field has this value, null when none. */
    protected static JSONObject point(String field, String value) throws Exception {
        // Each received request holds a dataList whose entries wrap the record under data; the
        // first record in arrival order whose field equals the value wins, e.g. point("action",
        // "EV-Login").
        synchronized (LYServer.points) {
            for (JSONObject request : LYServer.points) {
                JSONArray list = request.getJSONArray("dataList");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject data = list.getJSONObject(i).getJSONObject("data");
                    // optString gives an empty string for a missing field, so records without the
                    // field never match a non-empty value.
                    if (value.equals(data.optString(field))) {
                        return data;
                    }
                }
            }
            return null;
        }
    }

    protected static JSONObject awaitPoint(final String field, final String value) throws Exception {
        // The lookup repeats after the wait and returns the same first match, because records are
        // only ever added.
        waitFor(() -> point(field, value) != null);
        return point(field, value);
    }
}
