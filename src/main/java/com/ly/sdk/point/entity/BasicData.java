/*
 * Turns device, app, network and SDK facts into one JSONObject for each record. The constructor
 * reads LYSDK's current channel and settings, so LYSDK must have its settings loaded before the
 * first instance is created. Values are captured at construction, so an instance built before a
 * network change or a rotation keeps the old values; a new instance is needed to send current
 * ones. buildJson only copies fields into keys and can be called any number of times.
 */
package com.ly.sdk.point.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ly.sdk.LYSDK;
import com.ly.sdk.point.Config;
import com.ly.sdk.utils.GUtils;
import com.ly.sdk.utils.SdkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common block sent under "behaviorPublic": device, app, channel and SDK facts, all read once in
 * the constructor.
 */
public class BasicData implements JsonParseInterface {
	/**
	 * The key that callers nest buildJson's output under, as returned by getShortName.
	 */
	private final String _BasicData_Json_Name = "behaviorPublic";
	private JSONObject androidDeviceID;
	private String bundleId;
	private String appVersion;
	private String channelId;
	private String cpCustomExt ;
	private String customerEmail;
	private String customerPhone;
	private String deviceModel;
	private boolean isDebug = false;
	private boolean isSingleGame = false;
	private String networkType;
	private String operateTime;
	private String osVersion;
	/**
	 * platformType 1, regionVersion 0 and the three type strings are fixed values sent unchanged
	 * with every record.
	 */
	private int platformType = 1;
	private int regionVersion = 0;
	private String sdkPackageType = "STANDARD";
	private String sdkServerType = Config.SDKSERVERTYPE;
	private String sdkUiType = "MAINLAND";
	private String sdkVersion;
	private String sdkBuild;
	private int viewOreintation = 6;
    private String sdkUdid;
    private String userAgent;
    //子包Id
    private String subpackageId;
    
    private String channelSortId;

	/**
	 * getSDKParams() is used without a null check when channelSortId is read, so LYSDK must return
	 * settings before this runs.
	 */
	public BasicData(Context context) {
		// Holds the built JSON, not the AndroidDeviceId object; if that build failed this is null
		// and the androidDeviceId key is left out.
		this.androidDeviceID = new AndroidDeviceId(context).buildJson();
		
		String packageName = context.getPackageName();
		// A null package name becomes "", so applicationId always carries a string.
		if(packageName == null || packageName.equals("")){
			packageName = "";
		}
		this.bundleId = packageName;
		PackageManager pm=context.getPackageManager();
		try {
			// A NameNotFoundException leaves appVersion as "" rather than null.
			this.appVersion=pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			this.appVersion ="";
		}
		// Appending "" turns the current channel into text, so channel 1001 is sent as "1001".
		this.channelId = LYSDK.getInstance().getCurrChannel()+"";
		this.deviceModel = GUtils.getPhoneMod(context);
		// Only an empty result falls back to Build.MODEL; a null from GUtils.getPhoneMod skips the
		// fallback and becomes "" just below.
		if("".equals(this.deviceModel))
		{
			this.deviceModel = Build.MODEL;
		}
		
		if(this.deviceModel == null || "".equals(this.deviceModel)){
			this.deviceModel= "";
		}
		String net = GUtils.getNetworkTypeName(context);
		// A null network type name is sent as "unknown".
		if(net==null){
			net = "unknown";
		}
		this.networkType = net;
		
		// 24-hour, zero-padded fields. The device's default time zone and locale apply, so the
		// same moment can give different text on different devices.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		this.operateTime = dateFormat.format(new Date());
		// A release of "13" gives "Android_13".
		this.osVersion = "Android_"+ Build.VERSION.RELEASE;
		this.sdkVersion = SdkInfo.sdkVersion;
		// Configuration.orientation (1 portrait, 2 landscape, 0 undefined) replaces the field's
		// initial 6 on every construction.
		this.viewOreintation = context.getResources().getConfiguration().orientation;
	
		this.sdkUdid = GUtils.getDeviceID(context);
		this.userAgent = GUtils.getWebViewUA(context);
		
		// A missing channelSortId becomes "", so that key is always present.
		this.channelSortId = LYSDK.getInstance().getSDKParams().getString("channelSortId");
		if(channelSortId == null) channelSortId = "";
		
	}

	@Override
	public String getShortName() {
		return _BasicData_Json_Name;
	}

	/**
	 * The body is empty, so parsing JSON into this object changes none of its fields.
	 */
	@Override
	public void parseJson(JSONObject jsonObject) {

	}

	@Override
	public JSONObject buildJson() {
		// Null fields are dropped from the output rather than sent as JSON null, because put with
		// a null value removes the key. Returns null if any put throws.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			// The device id block is nested as a JSON object, not a string, so the output holds a
			// sub-object under androidDeviceId.
			jsonObject.put("androidDeviceId", androidDeviceID);
			jsonObject.put("applicationId", this.bundleId);
			jsonObject.put("appVersion", this.appVersion);
			jsonObject.put("channelId", this.channelId);
			jsonObject.put("cpCustomExt", this.cpCustomExt);
			jsonObject.put("customerEmail", this.customerEmail);
			jsonObject.put("customerPhone", this.customerPhone);
			jsonObject.put("deviceModel", this.deviceModel);
			// Booleans and ints go out as JSON booleans and numbers, not as quoted strings.
			jsonObject.put("isDebug", this.isDebug);
			jsonObject.put("isSingleGame", this.isSingleGame);
			jsonObject.put("subpackageId", this.subpackageId);
			jsonObject.put("networkType", this.networkType);
			jsonObject.put("osVersion", this.osVersion);
			jsonObject.put("platformType", this.platformType);
			jsonObject.put("regionVersion", this.regionVersion);
			jsonObject.put("sdkPackageType", this.sdkPackageType);
			jsonObject.put("sdkServerType", this.sdkServerType);
			jsonObject.put("sdkUiType", this.sdkUiType);
			jsonObject.put("sdkVersion", this.sdkVersion);
			jsonObject.put("sdkBuild", this.sdkBuild);
			// The key text viewOreintation is sent exactly as written, and changing it changes the
			// output.
			jsonObject.put("viewOreintation", this.viewOreintation);
			jsonObject.put("sdkUdid", this.sdkUdid);
			jsonObject.put("userAgent", this.userAgent);
			
			jsonObject.put("channelSortId", this.channelSortId);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public String getDataType() {
		// The fixed tag that marks this block's dataList entry.
		return "1";
	}
	
	
	@Override
	public String toString() {
		// Differs from buildJson: it includes operateTime, leaves out channelSortId, and prints
		// null fields as the word null.
		return "BasicData [_BasicData_Json_Name=" + _BasicData_Json_Name
				+ ", androidDeviceID=" + androidDeviceID + ", bundleId="
				+ bundleId + ", appVersion="
				+ appVersion + ", channelId=" + channelId
				+ ", cpCustomExt=" + cpCustomExt + ", customerEmail="
				+ customerEmail + ", customerPhone=" + customerPhone
				+ ", deviceModel=" + deviceModel + ", isDebug=" + isDebug
				+ ", isSingleGame=" + isSingleGame + ", networkType="
				+ networkType + ", operateTime=" + operateTime + ", osVersion="
				+ osVersion + ", platformType=" + platformType
				+ ", regionVersion=" + regionVersion + ", sdkPackageType="
				+ sdkPackageType + ", sdkServerType=" + sdkServerType
				+ ", sdkUiType=" + sdkUiType + ", sdkVersion=" + sdkVersion
				+ ", sdkBuild=" + sdkBuild + ", viewOreintation="
				+ viewOreintation + ", sdkUdid="
				+ sdkUdid + ", userAgent=" + userAgent
				+ ", subpackageId=" + subpackageId + "]";
	}
}
