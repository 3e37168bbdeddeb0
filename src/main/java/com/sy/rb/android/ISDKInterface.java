/*
 * Contract the game side calls to reach a payment/account SDK: init, login, pay, exit, logout,
 * account switch, and role, server and tutorial progress reports.
 */
package com.sy.rb.android;

public interface ISDKInterface {
    void onInit();
    void onLogin(String extra);
    void onPay(String itemId, String desc, int price, String orderID, String roleID, String extra,String serverId, String serverName);
    boolean onExit();
    void onLogout(String extra);
    void OnSwitchAccount();
    void createRole(String roleName, String extra, String orderID);
    void enterServer(String serverID, String roleName, String extra);
    void tutorialCompleted(String id, String name, int step);
}
