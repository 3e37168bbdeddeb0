/*
 * A lazily created wrapper. init creates the pay plugin through PluginFactory, and pay hands each
 * order to that plugin.
 */
package com.ly.sdk.plugin;

import com.ly.sdk.PayParams;
import com.ly.sdk.base.IPay;
import com.ly.sdk.base.PluginFactory;

public class LYPay {
    private static LYPay instance;
    private IPay payPlugin;

    public static LYPay getInstance() {
        if (null == instance) {
            instance = new LYPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_PAY);
    }

    public void pay(PayParams params) {
        // With no plugin configured, the order is dropped and no result callback comes from here.
        if (payPlugin != null) {
            payPlugin.pay(params);
        }
    }
}
