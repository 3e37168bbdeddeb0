/*
 * Carries the result of one login check: the success flag, the LY user id, the SDK user id, the
 * session token, the anti-addiction type and text, and an optional real-name state. Only the
 * real-name state can change after construction.
 */
package com.ly.sdk.verify;

/**
 * The LY server's answer to a login. new UToken() is a failed one.
 */
public class UToken {
    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String token;
    private int antiAddictType;
    private String antiAddictDesc;
    private LRealNameInfo realNameInfo;

    /**
     * A failed token leaves userID at 0 and the strings and realNameInfo null, so callers should
     * check isSuc before reading them.
     */
    public UToken() {
        this.suc = false;
    }

    public UToken(int userID, String sdkUserID, String token, int antiAddictType, String antiAddictDesc,
                  LRealNameInfo realNameInfo) {
        // Every token built with account data counts as a success, even if some strings are empty.
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.token = token;
        this.antiAddictType = antiAddictType;
        this.antiAddictDesc = antiAddictDesc;
        this.realNameInfo = realNameInfo;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public int getAntiAddictType() {
        return antiAddictType;
    }

    public String getantiAddictDesc() {
        return antiAddictDesc;
    }

    public LRealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public void setRealNameInfo(LRealNameInfo realNameInfo) {
        // Replaces whatever real-name state the auth answer gave; passing null clears it.
        this.realNameInfo = realNameInfo;
    }

    @Override
    public String toString() {
        // The token, the anti-addiction fields and the real-name state are left out of the text.
        return "UToken [suc=" + suc + ", userID=" + userID + ", sdkUserID=" + sdkUserID + "]";
    }
}
