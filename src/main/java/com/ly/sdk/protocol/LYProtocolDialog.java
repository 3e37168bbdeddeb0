/*
 * Shows the agreement dialog unless a stored flag says the user already agreed; forceShow ignores
 * the flag but does not clear it. Agreeing stores the flag, queues an agree click point and calls
 * the listener. Refusing only queues a refuse click point, so onAgreed does not fire for that
 * showing.
 */
package com.ly.sdk.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ly.sdk.point.Point;
import com.ly.sdk.point.entity.ClickData;

/**
 * The user agreement. Agree is remembered, so later launches skip the dialog unless forced.
 */
public class LYProtocolDialog {
    private static final String PREFS_NAME = "ly_protocol";
    private static final String KEY_AGREED = "agreed";

    public static void showDialog(final Activity context, boolean forceShow, final IProtocolListener listener) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With forceShow false and the flag set, onAgreed runs at once on the calling thread and
        // no dialog appears.
        if (!forceShow && prefs.getBoolean(KEY_AGREED, false)) {
            listener.onAgreed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("用户协议与隐私政策");
        builder.setMessage("欢迎进入游戏！请阅读《用户协议》和《隐私政策》。我们会依据协议收集设备信息用于登录、支付和安全防护。点击“同意”即表示您已阅读并同意上述协议。");
        // Not cancelable, so neither the back key nor an outside touch can close it; only a button
        // can.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so another showDialog in the same process already sees the flag.
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                Point.doPoint(context, new ClickData(ClickData.CLICK_LOGIN_AGREE_PRO));
                listener.onAgreed();
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either button closes the dialog. Refusing leaves the flag unset, so the next
                // call shows the dialog again.
                Point.doPoint(context, new ClickData(ClickData.CLICK_LOGIN_REFUSE_PRO));
            }
        });
        builder.show();
    }
}
