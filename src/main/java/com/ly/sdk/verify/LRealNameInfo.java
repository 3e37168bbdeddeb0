/*
 * Pair of a real-name flag and an age type, fixed at construction and filled from the channel's
 * answer or the auth answer.
 */
package com.ly.sdk.verify;

public class LRealNameInfo {
    public static final int AGE_TYPE_UN_REALNAME = 0;

    private boolean isRealName;
    /**
     * Stored as given with no range check, so the login point carries whatever value came in.
     */
    private int ageType;

    public LRealNameInfo(boolean isRealName, int ageType) {
        this.isRealName = isRealName;
        this.ageType = ageType;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public int getRealNameAgeType() {
        return ageType;
    }

    @Override
    public String toString() {
        // Used only for logging; both fields appear as they are.
        return "LRealNameInfo [isRealName=" + isRealName + ", ageType=" + ageType + "]";
    }
}
