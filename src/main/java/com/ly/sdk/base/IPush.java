/*
 * LYPush calls registerPush only when a plugin instance was created.
 */
package com.ly.sdk.base;

public interface IPush {
    void registerPush();
}
