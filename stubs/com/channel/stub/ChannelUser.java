package com.channel.stub;

import com.ly.sdk.LYSDK;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.base.IUser;
import com.ly.sdk.verify.LRealNameInfo;

/**
 * Stand-in for the channel's sign-in plugin (outside code). Its account is the login data it
 * reports; it answers a real-name query only with what a test set. Its init registers the
 * channel's activity callback.
 */
public class ChannelUser implements IUser {
    public static String account = "player1";
    public static LRealNameInfo realNameInfo;

    @Override
    public void init() {
        LYSDK.getInstance().setActivityCallback(ChannelActivityCallback.getInstance());
        LYSDK.getInstance().onResult(1, "init success");
    }

    @Override
    public void login() {
        LYSDK.getInstance().onLoginResult(account);
    }

    @Override
    public void logout() {
        LYSDK.getInstance().onLogout();
    }

    @Override
    public void exit() {
        LYSDK.getInstance().onExit(36);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }

    @Override
    public void queryRealName() {
        if (realNameInfo != null) {
            LYSDK.getInstance().onRealNameResult(realNameInfo);
        }
    }
}
