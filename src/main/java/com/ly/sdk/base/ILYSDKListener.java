/*
 * LYPlatform implements this. It maps onResult codes 1 and 2 to init results and 10, 11, 33 and 34
 * to pay results, and leaves both login hooks empty.
 */
package com.ly.sdk.base;

import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;

/**
 * Results LYSDK hands to its listeners.
 */
public interface ILYSDKListener {
    void onAuthResult(UToken token);

    void onRealNameResult(LRealNameInfo realNameInfo);

    void onExit(int type);

    void onLoginResult(String result);

    void onLoginSuccess();

    void onLogout();

    void onResult(int code, String msg);

    void onSwitchAccount();

    void onSwitchAccount(String authdata);
}
