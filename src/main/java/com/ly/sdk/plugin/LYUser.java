/*
 * A lazily created wrapper that creates the channel's IUser through PluginFactory and initializes
 * it at once, then forwards the game's calls. submitExtraData does two things: it passes the role
 * data to the plugin, and it turns the same data into a point record carrying the current user id
 * from LYSDK.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.LYSDK;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.base.IUser;
import com.ly.sdk.base.PluginFactory;
import com.ly.sdk.point.Point;
import com.ly.sdk.verify.UToken;

/**
 * Wraps the channel's user plugin. Calls with no plugin configured do nothing.
 */
public class LYUser {
    private static LYUser instance;
    private IUser userPlugin;

    public static LYUser getInstance() {
        if (null == instance) {
            instance = new LYUser();
        }
        return instance;
    }

    public void init() {
        // A null from PluginFactory leaves userPlugin null, so every later method here does
        // nothing, and submitExtraData sends no point record either.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_USER);
        if (userPlugin != null) {
            userPlugin.init();
        }
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public void queryRealName() {
        if (userPlugin != null) {
            userPlugin.queryRealName();
        }
    }

    /**
     * Forwards the role data and records it as a point.
     */
    public void submitExtraData(UserExtraData extraData) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.submitExtraData(extraData);

        // The point entity has the same simple name as com.ly.sdk.UserExtraData, so it is written
        // fully qualified to keep the two apart.
        com.ly.sdk.point.entity.UserExtraData data = new com.ly.sdk.point.entity.UserExtraData();
        // Maps the game's type to the entity's action. For example, 2 becomes TYPE_CREATE_ROLE,
        // and an unknown type such as 4 becomes TYPE_UNDEFINED.
        switch (extraData.getDataType()) {
            case UserExtraData.TYPE_SELECT_SERVER:
                data.setAction(com.ly.sdk.point.entity.UserExtraData.TYPE_SELECT_SERVER);
                break;
            case UserExtraData.TYPE_CREATE_ROLE:
                data.setAction(com.ly.sdk.point.entity.UserExtraData.TYPE_CREATE_ROLE);
                break;
            case UserExtraData.TYPE_ENTER_GAME:
                data.setAction(com.ly.sdk.point.entity.UserExtraData.TYPE_ENTER_GAME);
                break;
            default:
                data.setAction(com.ly.sdk.point.entity.UserExtraData.TYPE_UNDEFINED);
                break;
        }
        UToken token = LYSDK.getInstance().getUToken();
        // Without a token the user id is "0". Otherwise the id is appended to "" to make text, so
        // 1234 becomes "1234".
        data.setUserId(token == null ? "0" : token.getUserID() + "");
        data.setRoleID(extraData.getRoleID());
        data.setRoleName(extraData.getRoleName());
        data.setRoleLevel(extraData.getRoleLevel());
        data.setServerID(extraData.getServerID() + "");
        data.setServerName(extraData.getServerName());
        // Queued on Point's background thread, so this method returns before the record is sent.
        Point.doPoint(LYSDK.getInstance().getApplication(), data);
    }
}
