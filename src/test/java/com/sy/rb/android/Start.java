/*
 * Prints the activity class, the class of its mUnityPlayer, and the latest alert dialog's title,
 * message and both button labels. It asserts nothing, so it fails only when one of these calls
 * throws.
 */
package com.sy.rb.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the program under Robolectric as the Android host: the LY server stand-in runs, Robolectric
 * creates LYApplication from the manifest and launches UnityPlayerActivity, and this prints what the
 * screen then shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends GameTestBase {

    @Test
    public void run() {
        UnityPlayerActivity activity = launch();
        System.out.println("Activity: " + activity.getClass().getName() + ", content: "
                + activity.mUnityPlayer.getClass().getName());
        // This is the consent dialog that SdkInitTest also reads after launch.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        System.out.println(shadowOf(dialog).getMessage());
        System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }
}
