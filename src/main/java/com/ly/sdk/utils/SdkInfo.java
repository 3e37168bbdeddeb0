/*
 * Holds the SDK version string in a mutable static field.
 */
package com.ly.sdk.utils;

public class SdkInfo {
	public static String sdkVersion = "1.0.0";
}
