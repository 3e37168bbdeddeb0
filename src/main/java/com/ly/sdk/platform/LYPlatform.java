/*
 * The game's single entry point. init stores the game's listener, registers one adapter with LYSDK
 * and then starts LYSDK. After that, the game's calls for login, logout, exit, role data and pay
 * go straight to the LYUser and LYPay wrappers. Results come back from LYSDK through the adapter,
 * which filters them and turns them into the game's callbacks. The OAID string is only held here
 * for others to read.
 */
package com.ly.sdk.platform;

import android.app.Activity;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.base.ILYSDKListener;
import com.ly.sdk.plugin.LYPay;
import com.ly.sdk.plugin.LYUser;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;

/**
 * The game's entry to the SDK. Maps LYSDK's results to the game's LYInitListener.
 */
public class LYPlatform {
    private static LYPlatform instance;
    private LYInitListener initListener;
    /**
     * Set by onSwitchAccount(String) and cleared by the next onAuthResult. Exactly one auth result
     * after a switch is therefore reported as a switch instead of a login.
     */
    private boolean switchingAccount = false;
    private String oaidParams;

    /**
     * One listener for the whole process; LYSDK ignores it when it is registered again.
     */
    private final ILYSDKListener sdkListener = new ILYSDKListener() {
        @Override
        public void onAuthResult(UToken token) {
            // The flag is checked before isSuc, so after a switch even a failed token goes to
            // onSwitchAccount. Every callback here needs init to have set initListener first.
            if (switchingAccount) {
                switchingAccount = false;
                initListener.onSwitchAccount(token);
            } else if (token.isSuc()) {
                initListener.onLoginResult(4, token);
            } else {
                initListener.onLoginResult(5, token);
            }
        }

        @Override
        public void onRealNameResult(LRealNameInfo realNameInfo) {
            initListener.onRealNameResult(realNameInfo);
        }

        @Override
        public void onExit(int type) {
            initListener.onExit(type);
        }

        // Empty: login outcomes reach the game only through onAuthResult.
        @Override
        public void onLoginResult(String result) {
        }

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onLogout() {
            initListener.onLogout();
        }

        @Override
        public void onResult(int code, String msg) {
            // Codes pass through unchanged; any other code, for example 3, is dropped without a
            // callback.
            switch (code) {
                case 1:
                case 2:
                    initListener.onInitResult(code, msg);
                    break;
                case 10:
                case 11:
                case 33:
                case 34:
                    initListener.onPayResult(code, msg);
                    break;
                default:
                    break;
            }
        }

        // Empty: only the String variant marks a switch.
        @Override
        public void onSwitchAccount() {
        }

        @Override
        public void onSwitchAccount(String authdata) {
            switchingAccount = true;
        }
    };

    public static LYPlatform getInstance() {
        if (null == instance) {
            instance = new LYPlatform();
        }
        return instance;
    }

    public void init(Activity context, LYInitListener listener) {
        // The adapter uses initListener on every result. The listener is stored before the adapter
        // is registered and LYSDK is started, so it is set by the time any result can arrive.
        this.initListener = listener;
        LYSDK.getInstance().setSDKListener(sdkListener);
        LYSDK.getInstance().init(context);
    }

    public void login(Activity context) {
        LYUser.getInstance().login();
    }

    public void logout() {
        LYUser.getInstance().logout();
    }

    public void exitSDK() {
        LYUser.getInstance().exit();
    }

    public void submitExtraData(UserExtraData extraData) {
        LYUser.getInstance().submitExtraData(extraData);
    }

    public void pay(Activity context, PayParams params) {
        LYPay.getInstance().pay(params);
    }

    /**
     * The OAID JSON that LYDefaultOaid stored, null before.
     */
    public String getOAIDParams() {
        return oaidParams;
    }

    public void setOAIDParams(String oaidParams) {
        this.oaidParams = oaidParams;
    }
}
