/*
 * LYUser calls init right after creating the plugin, and calls every other method only if creation
 * succeeded.
 */
package com.ly.sdk.base;

import com.ly.sdk.UserExtraData;

/**
 * The channel's sign-in plugin; it reports back through LYSDK.
 */
public interface IUser {
    void init();

    void login();

    void logout();

    void exit();

    void submitExtraData(UserExtraData extraData);

    void queryRealName();
}
