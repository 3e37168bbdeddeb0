/*
 * It returns nothing; LYPay calls it only when a plugin was created.
 */
package com.ly.sdk.base;

import com.ly.sdk.PayParams;

/**
 * The channel's billing plugin; it reports the result through LYSDK.onResult.
 */
public interface IPay {
    void pay(PayParams params);
}
