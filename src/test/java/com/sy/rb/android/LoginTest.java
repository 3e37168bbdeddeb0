/*
 * Covers login through UnityPlayerActivity against LYServer. It checks the success, logout and
 * account-switch messages sent to Unity, refused and unreachable auth, a state 23 answer shown in
 * a dialog, and an anti-addiction limit shown as a toast. It also checks that a channel real-name
 * answer is reported as a login point and then reaches the SDK listener on the next login.
 */
package com.sy.rb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.channel.stub.ChannelPush;
import com.channel.stub.ChannelUser;
import com.ly.sdk.LYSDK;
import com.ly.sdk.base.ILYSDKListener;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;
import com.ly.server.LYServer;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameTestBase {
    /**
     * A success payload has five |-separated fields: a fixed prefix, a numeric id captured in
     * group 1, 32 lowercase hex characters, the package name, and 10, the channel in the shipped
     * settings.
     */
    private static final String ACCOUNT_PATTERN = "CMGE\\|(\\d+)\\|[0-9a-f]{32}\\|com\\.sy\\.rb\\.android\\|10";

    private static UnityPlayerActivity loginAs(String account) {
        // The account is set before launch so the login the activity starts uses it.
        ChannelUser.account = account;
        UnityPlayerActivity activity = launchAndAgree();
        activity.onLogin("");
        return activity;
    }

    @Test
    public void loginLogoutAndSwitchAccountReachUnity() throws Exception {
        UnityPlayerActivity activity = launchAndAgree();
        activity.onLogin("");
        String login = awaitMessage("OnLoginSuccess");
        assertTrue(login, login.matches(ACCOUNT_PATTERN));
        // Exactly one success message means the login was not reported twice, and push was
        // registered once.
        assertEquals(1, UnityPlayer.messages.stream().filter(m -> m[1].equals("OnLoginSuccess")).count());
        assertEquals(1, ChannelPush.registrations);

        activity.onLogout("");
        // Logout answers at once with an empty payload, so no wait is needed.
        assertEquals("", message("OnLogoutSuccess"));

        LYSDK.getInstance().onSwitchAccount("player2");
        String switched = awaitMessage("OnSwitchAccountSuccess");
        assertTrue(switched, switched.matches(ACCOUNT_PATTERN));
        // Field 1 holds the numeric id, and player2 must get a different one than player1.
        assertTrue(!switched.split("\\|")[1].equals(login.split("\\|")[1]));
    }

    @Test
    public void refusedOrUnreachableAuthFailsTheLogin() throws Exception {
        // State 5 refuses the account "refused", and the failure payload is empty.
        LYServer.setAnswer("refused", 5, "invalid login");
        UnityPlayerActivity activity = loginAs("refused");
        assertEquals("", awaitMessage("OnLoginFailed"));

        UnityPlayer.messages.clear();
        // With the server stopped the connection fails, which must also end in OnLoginFailed; the
        // finally block restarts the server so later tests have one.
        LYServer.stop();
        try {
            ChannelUser.account = "player1";
            activity.onLogin("");
            awaitMessage("OnLoginFailed");
        } finally {
            LYServer.start(port);
        }
        assertNull(message("OnLoginSuccess"));
        // Neither attempt succeeded, so push was never registered.
        assertEquals(0, ChannelPush.registrations);
    }

    @Test
    public void state23ShowsTheServerTextAndFailsOnlyAfterConfirm() throws Exception {
        LYServer.setAnswer("busy", 23, "服务器维护中");
        loginAs("busy");
        // The dialog shows the server's text. Adding "" turns a missing dialog or message into the
        // text "null", so the check keeps polling instead of failing.
        waitFor(() -> "服务器维护中".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + ""));
        // No failure has been sent yet, because the state 23 answer waits for the player.
        assertNull(message("OnLoginFailed"));
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        // Back press doesn't close this dialog, so only the positive button ends it.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(AlertDialog.BUTTON_POSITIVE);
        // Confirming sends the failure at once, with an empty payload.
        assertEquals("", message("OnLoginFailed"));
    }

    @Test
    public void antiAddictionLimitShowsItsTextAndFailsTheLogin() throws Exception {
        // Anti-addiction type 1 with a text makes the login fail and shows the text as a toast.
        LYServer.setAntiAddict("minor", 1, "未成年人今日游戏时间已用完");
        loginAs("minor");
        awaitMessage("OnLoginFailed");
        assertEquals("未成年人今日游戏时间已用完", ShadowToast.getTextOfLatestToast());
        assertNull(message("OnLoginSuccess"));
    }

    @Test
    public void channelRealNameIsReportedAndCompletesTheNextLogin() throws Exception {
        final List<LRealNameInfo> heard = new ArrayList<>();
        // Only onRealNameResult records anything; the other callbacks are empty.
        LYSDK.getInstance().setSDKListener(new ILYSDKListener() {
            public void onAuthResult(UToken token) {
            }

            public void onRealNameResult(LRealNameInfo realNameInfo) {
                heard.add(realNameInfo);
            }

            public void onExit(int type) {
            }

            public void onLoginResult(String result) {
            }

            public void onLoginSuccess() {
            }

            public void onLogout() {
            }

            public void onResult(int code, String msg) {
            }

            public void onSwitchAccount() {
            }

            public void onSwitchAccount(String authdata) {
            }
        });
        UnityPlayerActivity activity = launchAndAgree();
        activity.onLogout("");
        LRealNameInfo info = new LRealNameInfo(true, 18);
        // The channel's answer enters through LYSDK.onRealNameResult and comes out as an EV-Login
        // point whose age and isRealName fields carry its values.
        LYSDK.getInstance().onRealNameResult(info);
        JSONObject reported = awaitPoint("action", "EV-Login");
        assertEquals(18, reported.getInt("age"));
        assertTrue(reported.getBoolean("isRealName"));

        heard.clear();
        activity.onLogin("");
        awaitMessage("OnLoginSuccess");
        // LRealNameInfo has no equals of its own, so this asserts the very object passed in above,
        // kept across the logout and handed on at the next login.
        assertEquals(info, heard.get(0));
    }
}
