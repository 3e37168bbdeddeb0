/*
 * Adds two memory hooks; the trim hook receives the platform's memory level unchanged.
 */
package com.ly.sdk;

/**
 * Listeners that also want the memory callbacks.
 */
public interface IApplicationListenerV2 extends IApplicationListener {
    void onProxyLowMemory();

    void onProxyTrimMemory(int level);
}
