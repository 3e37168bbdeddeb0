/*
 * Covers pay, role reports and exit. Before each test a security manager turns System.exit into
 * ExitTrapped, so exit paths can be checked without ending the test JVM, and the previous manager
 * is restored afterwards. Pay fails or succeeds as ChannelPay is set, role submissions of three
 * types each reach the point server, and the exit dialog ends the game only through its neutral
 * button. The quitdialog meta-data flag makes onExit exit at once.
 */
package com.sy.rb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.channel.stub.ChannelPay;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayRoleExitTest extends GameTestBase {
    private SecurityManager previous;

    static class ExitTrapped extends SecurityException {
    }

    @Before
    public void trapExit() {
        previous = System.getSecurityManager();
        // Every other permission check passes, so only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown out of System.exit, this also ends the click or onExit call that
                // triggered it, which is why tests catch it around those calls.
                throw new ExitTrapped();
            }
        });
    }

    @After
    public void restoreExit() {
        System.setSecurityManager(previous);
    }

    @Test
    public void payIsRefusedUnlessTheBillingStandInWasSetToPay() {
        UnityPlayerActivity activity = launchAndAgree();
        activity.onPay("rnb_diamond003", "钻石", 68, "order1", "role1", "hero", "2", "s2");
        // The payload is product|amount|order|seventh argument, where the price is multiplied by
        // 100: 68 becomes 6800, followed by order1 and 2.
        assertEquals("rnb_diamond003|6800|order1|2", message("OnPayFailed"));
        // A refused pay sends no success message.
        assertNull(message("OnPaySuccess"));

        ChannelPay.setPaid(true);
        activity.onPay("rnb_diamond006", "钻石", 648, "order2", "role1", "hero", "1", "s1");
        // Once billing is set to pay, 648 becomes 64800 and the success payload has the same
        // shape.
        assertEquals("rnb_diamond006|64800|order2|1", message("OnPaySuccess"));
    }

    @Test
    public void roleDataReachesThePointServerByType() throws Exception {
        UnityPlayerActivity activity = launchAndAgree();
        // The same role is submitted with types 1, 0 and 2, and each submission should yield its
        // own action point.
        activity.submitRoleInfo(1, 100, 1700000000L, "role7", "hero", "12", 3, "s3");
        activity.submitRoleInfo(0, 100, 0L, "role7", "hero", "12", 3, "s3");
        activity.submitRoleInfo(2, 100, 0L, "role7", "hero", "12", 3, "s3");
        JSONObject created = awaitPoint("action", "EV-CreateRole");
        assertEquals("role7", created.getString("roleId"));
        assertEquals("hero", created.getString("roleName"));
        assertEquals("12", created.getString("roleLevel"));
        // serverId arrives as the string "3" although it was passed as the int 3.
        assertEquals("3", created.getString("serverId"));
        assertEquals("s3", created.getString("serverName"));
        awaitPoint("action", "EV-RoleLogin");
        awaitPoint("action", "EV-SelectServer");
    }

    @Test
    public void exitDialogEndsTheGameOnlyWithTheNeutralButton() {
        UnityPlayerActivity activity = launchAndAgree();
        assertTrue(activity.onExit());
        // The positive button only closes the dialog, so the activity keeps running.
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        activity.onExit();
        try {
            // The neutral button reaches System.exit, which the trap turns into ExitTrapped;
            // reaching fail would mean no exit happened.
            click(AlertDialog.BUTTON_NEUTRAL);
            fail("no exit");
        } catch (ExitTrapped expected) {
        }
        // The activity was finished before the exit call, so it is marked finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitDialogFlagExitsAtOnce() {
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.sy.rb.android").applicationInfo.metaData;
        // The flag is set before launch so the activity sees it; with the flag set, onExit skips
        // the dialog and exits straight away.
        metaData.putBoolean("quitdialog", true);
        UnityPlayerActivity activity = launchAndAgree();
        try {
            activity.onExit();
            fail("no exit");
        } catch (ExitTrapped expected) {
        }
        assertTrue(activity.isFinishing());
    }
}
