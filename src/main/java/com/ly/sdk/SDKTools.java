/*
 * Helpers for a blank-text check and a modal progress dialog, which the caller keeps and later
 * passes back to hide.
 */
package com.ly.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

public class SDKTools {

    public enum WattingDailogType {
        LOGIN_AUTH
    }

    /**
     * True for null, empty or whitespace-only text; "  " trims to "" and counts as empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }

    public static Dialog showProgressTip(Activity context, String msg, WattingDailogType type) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The back key cannot close it, so it stays up until hideProgressTip receives the returned
        // Dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void hideProgressTip(Dialog dialog) {
        dialog.dismiss();
    }
}
