package com.ly.sdk.platform;

import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;

/**
 * The game's view of the SDK results. Login codes: 4 success, 5 failure.
 */
public interface LYInitListener {
    void onExit(int code);

    void onInitResult(int code, String msg);

    void onRealNameResult(LRealNameInfo realNameInfo);

    void onLoginResult(int code, UToken token);

    void onPayResult(int code, String msg);

    void onSwitchAccount(UToken token);

    void onLogout();
}
