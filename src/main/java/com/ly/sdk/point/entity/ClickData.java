/*
 * Builds the "data" payload for a UI click event. It holds the action code from the constants
 * above, the user id and the time of the click. The one-argument constructor takes the user id
 * from the current LYSDK token when one exists. buildJson always writes all three keys, and userId
 * is written as an explicit JSON null when it is missing. The time is stamped at construction.
 */
package com.ly.sdk.point.entity;

import com.ly.sdk.LYSDK;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickData implements JsonParseInterface {
	/** 用户打开实名认证之后，点击实名界面的X EV-ClickRNTP01*/
	public static final String  CLICK_LOGIN_TOREAL = "EV-ClickRNTP01";
	/** 用户点击进入游戏的按钮 EV-ClickRNTP02 */
	public static final String  CLICK_LOGIN_GOTOGAME = "EV-ClickRNTP02";
	/** 取消实名认证点击继续 EV-ClickRNTP03*/
	public static final String CLICK_CONTINUE_GOTOGAME = "EV-ClickRNTP03";
	/** 用户点击r点击服务器列表中的服务器 EV-ClickGMSV01 */
	public static final String  CLICK_LOGIN_SERVIER  = "EV-ClickGMSV01";
	public static final String  CLICK_LOGIN_REFUSE_PRO = "EV-ClickUPAL01";
	public static final String  CLICK_LOGIN_AGREE_PRO = "EV-ClickUPAL02";
	
	/** 用户点击登录界面的去支付 EV-ClickPBPY01 */
	public static final String  CLICK_LOGIN_DO_PAY = "EV-ClickPBPY01";
	/** 关闭游戏Webview  EV-ClickRNWB01 */
	public static final String  CLICK_LOGIN_H5REAL_COLOSE = "EV-ClickRNWB01";
	
	/** 一键登录界面的一键登录登录成功*/
	public static final String CLICK_LOGIN_ONKEY = "EV-ClickLGRL02";
	/** 一键认证界面的手机号登录成功 EV-ClickLGCD03*/
	public static final String CLICK_LOGIN_MOBILE = "EV-ClickLGCD03";
	/** 用户点击登录界面普通登陆的的按钮 EV-ClickLGLG02 */
	public static final String CLICK_LOGIN_NORMAL = "EV-ClickLGLG02";
	
	public static final String _ActionData_Json_Name = "data";
	private String action = null;
	private String userId = "0";
	
	private String operateTime;

	public ClickData(String action) {
		this.action = action;
		
		// With no token, userId keeps its default "0", so clicks before login are reported as user
		// "0".
		if(LYSDK.getInstance().getUToken() != null){
			// Appending "" turns the numeric id into a string, for example 12345 becomes "12345".
			this.userId = LYSDK.getInstance().getUToken().getUserID() +"";
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}

	/**
	 * Unlike the one-argument form, this constructor takes userId as given, including null.
	 */
	public ClickData(String action, String userId) {
		this.action = action;
		this.userId = userId;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}

	@Override
	public String getShortName() {
		return _ActionData_Json_Name;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		
	}

	@Override
	public JSONObject buildJson()
	{
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("action", this.action);
			
			// An explicit JSONObject.NULL keeps the "userId" key present. put with a plain null
			// would remove it.
			if (this.userId == null) {
				jsonObject.put("userId", JSONObject.NULL);
			} else {
				jsonObject.put("userId", this.userId);
			}

			jsonObject.put("operateTime", this.operateTime);
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException makes the method return null instead of a partial object.
			jsonObject = null;
		}
		return jsonObject;
	}
	
	@Override
	public String toString() {
		return "data [action=" + action + ", userId=" + userId + "]";
	}

	@Override
	public String getDataType() {
		return "1";
	}

}
