/*
 * Callback pair for a real-name query; getRealNameState calls one of the two, never both.
 */
package com.ly.sdk.rating.realname;

import com.ly.sdk.verify.LRealNameInfo;

/**
 * Answer of LYRatingSystem.getRealNameState; type is the source of the answer.
 */
public interface RealNameLisenter {
    void onRealNameDone(LRealNameInfo realNameInfo, int type);

    void onRealNameFail(int type);
}
