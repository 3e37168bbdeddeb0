/*
 * Defines the "data" payload for one tracked game event, such as activation, register, login or
 * payment, and serializes it with org.json. Each constructor fills a different subset of fields
 * and stamps the creation time. buildJson then writes every field under fixed keys, with payment
 * fields renamed. Fields left unset keep their defaults, so the JSON shape stays the same
 * whichever constructor was used. getDataType tags the payload as type "1".
 */
package com.ly.sdk.point.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionData implements JsonParseInterface {
	/** 用户激活游戏 ，即 用户首次打开游戏 EV-Activation */
	public static final String action_Activation = "EV-Activation";
	/**注册 EV-Register*/
	public static final String action_Register = "EV-Register";
	/**登录 EV-Login*/
	public static final String action_Login = "EV-Login";
	/**支付接口点进点击 EV-PreZf*/
	public static final String CLICK_LOGIN_DO_PAY_ORDER = "EV-PreZf";
	/**支付 EV-Zf*/
	public static final String action_Charge = "EV-Zf";
	
	
	/**
	 * Returned by getShortName. ClickData, ThirdPartyEventData, TimeStatisticData and
	 * UserExtraData use the same "data" value.
	 */
	public static final String _ActionData_Json_Name = "data";
	private String action = null;
	/**
	 * The user and role ids default to "0", and the name and server fields default to "". A
	 * constructor that does not take them sends these defaults rather than omitting the key.
	 */
	private String userId = "0";
	private String roleId = "0";
	private String roleName = "";
	private String serverId = "";
	private String serverName = "";
	
	private int sex;
	/**
	 * -1 means no age was given. Only the age/real-name constructor sets it, so every other event
	 * serializes age as -1.
	 */
	private int age = -1;
	//是否实名
	private boolean isRealName = false;
	
	//支付信息
	private String orderId;
	private double orderMoney;
	//渠道内用户id
	private String channelUserId;
	//操作时间
	private String operateTime;

	public ActionData(String action) {
		this.action = action;
		// The pattern uses the default time zone and locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time is fixed when the object is built, not when buildJson runs, so a delayed send
		// still reports the creation time.
		operateTime = dateFormat.format(new Date());
	}

	public ActionData(String action, String userId) {
		this.action = action;
		this.userId = userId;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}

	/**
	 * Payment constructor. roleName, serverId and serverName keep their defaults, and
	 * channelUserId stays null.
	 */
	public ActionData(String action, String userId, String roleId, String orderId, double orderMoney) {
		this.action = action;
		this.userId = userId;
		this.roleId = roleId;
		this.orderId = orderId;
		this.orderMoney = orderMoney;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}
	
	public ActionData(String action, String userId, String roleId,
			String orderId, double orderMoney, String channelUserId) {
		super();
		this.action = action;
		this.userId = userId;
		this.roleId = roleId;
		this.orderId = orderId;
		this.orderMoney = orderMoney;
		this.channelUserId = channelUserId;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}
	
	public ActionData(String action, String userId, String roleId,
			String roleName, String serverId, String serverName,
			String orderId, double orderMoney, String channelUserId) {
		super();
		this.action = action;
		this.userId = userId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
		this.orderId = orderId;
		this.orderMoney = orderMoney;
		this.channelUserId = channelUserId;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		operateTime = dateFormat.format(new Date());
	}

	/**
	 * Real-name constructor. It leaves orderId and channelUserId null and orderMoney at 0.0.
	 */
	public ActionData(String action, String userId, int age, boolean isRealName) {
		super();
		this.action = action;
		this.userId = userId;
		this.age = age;
		this.isRealName = isRealName;
		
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
		// Stays null if any put throws, so callers must handle a null result.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("action", this.action);
			jsonObject.put("userId", this.userId);
			jsonObject.put("age", this.age);
			jsonObject.put("roleId", this.roleId);
			jsonObject.put("roleName", this.roleName);
			jsonObject.put("serverId", this.serverId);
			jsonObject.put("serverName", this.serverName);
			jsonObject.put("isRealName", this.isRealName);
			jsonObject.put("sex", this.sex);
			//支付信息
			jsonObject.put("zfId", this.orderId);
			// org.json rejects NaN and infinite doubles with JSONException, so such an orderMoney
			// makes the whole buildJson return null.
			jsonObject.put("zfMn", this.orderMoney);

			// org.json's put with a null value removes the key. A null orderId or channelUserId is
			// therefore absent from the output rather than sent as null.
			jsonObject.put("channelUserId", this.channelUserId);
			jsonObject.put("operateTime", this.operateTime);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}
	
	@Override
	public String toString() {
		return "data [action=" + action + ", userId=" + userId + ", age="
				+ age + ", isRealName=" + isRealName + "sex=" + sex + "orderId=" + this.orderId + "orderMoney=" + this.orderMoney + "]";
	}

	@Override
	public String getDataType() {
		// "1" is shared with ClickData, AndroidDeviceId and UserExtraData. TimeStatisticData uses
		// "2" and ThirdPartyEventData uses "4".
		return "1";
	}

}
