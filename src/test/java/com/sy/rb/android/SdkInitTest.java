/*
 * Checks the consent dialog shown at launch. Agreeing requests only READ_PHONE_STATE, because
 * WRITE_EXTERNAL_STORAGE is granted beforehand, and it reports EV-ClickUPAL02. Refusing requests
 * nothing, reports EV-ClickUPAL01, and makes the next launch show a new dialog.
 */
package com.sy.rb.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest extends GameTestBase {

    @Test
    public void agreeInitsTheChannelAndAsksForTheMissingPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnityPlayerActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No permission is asked for until the user answers the dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(asList(Manifest.permission.READ_PHONE_STATE),
                asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        awaitPoint("action", "EV-ClickUPAL02");

        UnityPlayerActivity second = launch();
        // The second launch shows no new dialog, so the earlier consent is remembered. The missing
        // permission is still requested again.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(asList(Manifest.permission.READ_PHONE_STATE),
                asList(shadowOf(second).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void refuseLeavesTheSdkUninitialised() throws Exception {
        UnityPlayerActivity activity = launch();
        click(AlertDialog.BUTTON_NEGATIVE);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        awaitPoint("action", "EV-ClickUPAL01");

        launch();
        // After a refusal, a new launch shows a fresh dialog, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
    }
}
