/*
 * Declares no members, so implementing it adds no methods or obligations to a class.
 */
package com.ly.sdk.platform;

public interface ILYExtPlugTool {
}
