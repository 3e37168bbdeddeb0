/*
 * Keeps the current user's real-name state for the rating system as a lazily made singleton. It
 * asks the channel plugin for the state, reports a real-name result as a login point under the
 * current user id, and hands a known state to a listener on the main thread.
 */
package com.ly.sdk.rating;

import com.ly.sdk.LYSDK;
import com.ly.sdk.plugin.LYUser;
import com.ly.sdk.point.Point;
import com.ly.sdk.point.entity.ActionData;
import com.ly.sdk.rating.realname.RealNameLisenter;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;

/**
 * Real-name state of the current user. The channel answers through LYSDK.onRealNameResult.
 */
public class LYRatingSystem {
    private static LYRatingSystem instance;

    public static LYRatingSystem getInstance() {
        if (null == instance) {
            instance = new LYRatingSystem();
        }
        return instance;
    }

    public void queryRealNameFromChannle() {
        LYUser.getInstance().queryRealName();
    }

    /**
     * Sends the result as a login action carrying the age type and the real-name flag;
     * realNameInfo must not be null, because its getters are called directly.
     */
    public void reportRealNameInfo(LRealNameInfo realNameInfo) {
        UToken token = LYSDK.getInstance().getUToken();
        // With no token yet the point is filed under user "0"; otherwise the int user id becomes a
        // string through concatenation.
        String userId = token == null ? "0" : token.getUserID() + "";
        Point.doPoint(LYSDK.getInstance().getApplication(), new ActionData(ActionData.action_Login, userId,
                realNameInfo.getRealNameAgeType(), realNameInfo.isRealName()));
    }

    /**
     * Answers later on the main thread, from source 0: done with the channel's info when it gave
     * one, else failed.
     */
    public void getRealNameState(final LRealNameInfo fromChannel, final RealNameLisenter listener) {
        LYSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null fromChannel is the only case that fails, and both outcomes report source
                // 0.
                if (fromChannel != null) {
                    listener.onRealNameDone(fromChannel, 0);
                } else {
                    listener.onRealNameFail(0);
                }
            }
        });
    }
}
