/*
 * Decides where point records are posted. An LY_POINT_URL entry in the SDK settings wins over
 * PointReq's default base plus API path.
 */
package com.ly.sdk.point;

import com.ly.sdk.LYSDK;
import com.ly.sdk.SDKParams;
import com.ly.sdk.point.utils.PointReq;

public class Config {
	public static final String SDKSERVERTYPE = "RELEASE";

	/**
	 * The point address from the settings, else the built-in one.
	 */
	public static String getPointPath() {
		SDKParams params = LYSDK.getInstance().getSDKParams();
		// contains is checked instead of testing for null, so an entry that is present but empty
		// still overrides the default.
		if (params != null && params.contains("LY_POINT_URL")) {
			return params.getString("LY_POINT_URL");
		}
		return PointReq.POINT_URL + PointReq.POINT_API;
	}
}
