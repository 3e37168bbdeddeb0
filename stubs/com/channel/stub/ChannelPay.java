package com.channel.stub;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.base.IPay;

/**
 * Stand-in for the channel's billing plugin (outside code). It answers unpaid (11); only a
 * test's own setPaid(true) makes it answer paid (10). The message names the product, price, the
 * game's order and its server.
 */
public class ChannelPay implements IPay {
    private static boolean paid = false;

    public static void setPaid(boolean paid) {
        ChannelPay.paid = paid;
    }

    @Override
    public void pay(PayParams params) {
        LYSDK.getInstance().onResult(paid ? 10 : 11, params.getProductId() + "|" + params.getPrice()
                + "|" + params.getOrderID() + "|" + params.getServerId());
    }
}
