/*
 * Static helpers that read device facts for the point records: maker and model, the connected
 * network's type name, a device id that falls back to a per-install id, and the WebView's default
 * user agent.
 */
package com.ly.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.Stack;

/**
 * Device facts for the point records.
 */
public class GUtils {

	public static String getPhoneMod(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return null;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not connected counts as none, so getNetworkTypeName also
		// returns null for it.
		return info != null && info.isConnected() ? info : null;
	}

	/**
	 * Null when the device is offline.
	 */
	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info == null ? null : info.getTypeName();
	}

	/**
	 * The telephony device id, else the installation id.
	 */
	public static String getDeviceID(Context context) {
		String id = Stack.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		// Installation.id is used only when the telephony id is null; it can itself be null when
		// its file access fails.
		return id == null ? Installation.id(context) : id;
	}

	public static String getWebViewUA(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}
}
