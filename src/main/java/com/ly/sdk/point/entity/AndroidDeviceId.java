/*
 * Collects the device identifiers once, in the constructor, and emits them as an "androidDeviceId"
 * JSON object. The three MSA ids come from the JSON parameter string held by LYPlatform. The IMEI,
 * android_id and install uuid come from helper calls. buildJson writes only the identifiers that
 * are non-empty, so devices that lack some ids produce a smaller object, possibly {}.
 */
package com.ly.sdk.point.entity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.Stack;
import com.ly.sdk.platform.LYPlatform;
import com.ly.sdk.utils.Installation;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidDeviceId implements JsonParseInterface {

	private final String _AndroidDeviceID_Json_Name = "androidDeviceId";
	private String aaid = null;
	private String imei = null;
	private String oaid = null;
	private String uuid = null;
	private String vaid = null;
	private String androidId = null;

	public AndroidDeviceId(Context context) {
		
		try {
			//获取的时候，必须获取移动安全联盟的id
			String oaidParams = LYPlatform.getInstance().getOAIDParams();
			// With no parameter string, aaid, oaid and vaid stay null. optString returns "" for a
			// missing key, and buildJson skips that too.
			if(!TextUtils.isEmpty(oaidParams)){
				JSONObject js = new JSONObject(oaidParams);
				this.aaid = js.optString("MSA_AAID");
				this.oaid = js.optString("MSA_OAID");
				this.vaid = js.optString("MSA_VAID");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// getImei swallows any failure and returns null, so a device without telephony access
		// still builds.
		this.imei = getImei(context);
		this.androidId = Stack.secureGetString(context.getContentResolver(), "android_id");

		this.uuid = Installation.id(context);
	}
	private String getImei(Context context) {
		String imeiStr = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imeiStr = Stack.getDeviceId(tm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imeiStr;
	}

	@Override
	public String getShortName() {
		return _AndroidDeviceID_Json_Name;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {

	}

	@Override
	public JSONObject buildJson() {
		JSONObject jsonObject = null;
		// Every call logs all identifiers at info level under the tag "LYSDK".
		Log.i("LYSDK", this.toString());
		try {
			jsonObject = new JSONObject();

			// Each key is added only for a non-null, non-empty value, so a missing identifier is
			// absent, not null.
			if (!TextUtils.isEmpty(this.aaid)) {			
				jsonObject.put("aaid", this.aaid);
			}
			if (!TextUtils.isEmpty(this.imei)) {
				jsonObject.put("imei", this.imei);
			}
			if (!TextUtils.isEmpty(this.oaid)) {
				jsonObject.put("oaid", this.oaid);
			}
			if (!TextUtils.isEmpty(this.uuid)) {
				jsonObject.put("uuid", this.uuid);
			}
			if (!TextUtils.isEmpty(this.vaid)) {
				jsonObject.put("vaid", this.vaid);
			}
			if (!TextUtils.isEmpty(this.androidId)) {
				jsonObject.put("androidId", this.androidId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException turns the whole result into null.
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public String getDataType() {
		return "1";
	}
	
	
	@Override
	public String toString() {
		return "AndroidDeviceId [aaid=" + aaid + ", imei=" + imei + ", oaid="
				+ oaid + ", uuid=" + uuid + ", vaid=" + vaid
				+ ", androidId=" + androidId + "]";
	}

}
