/*
 * Builds the "data" payload for role and session events such as selecting a server, creating a
 * role or levelling up. The TYPE_* constants are the action codes. The object has no constructor
 * arguments: callers fill it through setters and then call buildJson, which stamps the current
 * time. The free-form ext string becomes a nested JSON object, either parsed directly or wrapped
 * under an "ext" key, so the receiver always gets an object or null there.
 */
package com.ly.sdk.point.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json实体，提供转化方法
 * 处理 角色创建、
 * 开始游戏、退出游戏、升级、
 * 副本、服务器选择等事件
 * 用户信息一栏中，存在一个ext参数，用来存储其他信息json格式{key:value}
 */
public class UserExtraData implements JsonParseInterface {
	public static final String _ActionData_Json_Name = "data";
	
	public static final String TYPE_UNDEFINED = "EV-undefined";//自定义类型
	public static final String TYPE_SELECT_SERVER = "EV-SelectServer";//选择服务器 
	public static final String TYPE_CREATE_ROLE = "EV-CreateRole";//创建角色 
	public static final String TYPE_ENTER_GAME = "EV-RoleLogin";//进入游戏 
	public static final String TYPE_EXIT_GAME = "EV-RoleLogout";//退出游戏
	public static final String TYPE_LEVEL_UP = "EV-RoleLevelUp";//升级
	public static final String TYPE_ENTER_COPY = "EV-EnterInstance";//进入副本 
	public static final String TYPE_EXIT_COPY = "EV-QuitInstance";//退出副本
	public static final String TYPE_VIP_LEVELUP = "EV-VipLevelUp";//vip升级 
	public static final String TYPE_FINISH_GUIDE = "EV-FinishGuide";//完成游戏教程 
	public static final String TYPE_FINISH_LAUNCH = "EV-FinishLaunch";//完成游戏启动 
	/**
	 * All fields start as null. Any field without its setter called is dropped from the JSON,
	 * because org.json put removes null values.
	 */
	private String action;
	private String userId;
	private String roleId;//扮演的角色的Id
	private String roleName;//扮演的角色名称
	private String roleLevel;//扮演的角色等级
	private String serverId;//用户所在游戏区服的ID
	private String serverName; //用户所在游戏区服的名称
	private String channelUserId;//渠道方的用户ID
	private String operateTime;//操作时间
	
	private String ext;

	public void setAction(String action) {
		this.action = action;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRoleID(String roleID) {
		this.roleId = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerID(String serverID) {
		this.serverId = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	@Override
	public String getShortName() {
		return _ActionData_Json_Name;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {

	}

	/**
	 * 判断所传json是否可以转化成json对象
	 * @return json对象/null
	 */
	public static JSONObject isJSON(String ext){
		// Stays null when ext is not a JSON object, so a failed parse shows up as a null return. A
		// stack trace is printed for each such string.
		JSONObject extJson = null;
		try {
			extJson = new JSONObject(ext);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extJson;
	}
	/**
	 * 判断所传字符串，是否可以转成json对象
	 * 1、如果可以，直接返回
	 * 2、如果不可以，将 key-value封装成json对象
	 */
	public static JSONObject createJson(String ext){
		// '{"vip":3}' comes back as that object. "abc" or the array '[1]' fails to parse and
		// becomes {"ext":"abc"} or {"ext":"[1]"}.
		JSONObject object = isJSON(ext);
		if(object == null){
			try {
				object = new JSONObject();
				// putOpt ignores a null value, leaving an empty object.
				object.putOpt("ext", ext);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	private void putContentWithNull(JSONObject jsonObject, String key, String content) throws JSONException{
		// Both null and "" become an explicit JSON null, so the "ext" key is always present.
		if(TextUtils.isEmpty(content)){
			jsonObject.put(key, JSONObject.NULL);
		}else{
			jsonObject.put(key, createJson(content));
		}
	}
	@Override
	public JSONObject buildJson()
	{
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("action", this.action);
			jsonObject.put("userId", this.userId);
			jsonObject.put("roleId", this.roleId);
			jsonObject.put("roleName", this.roleName);
			jsonObject.put("roleLevel", this.roleLevel);
			jsonObject.put("serverId", this.serverId);
			jsonObject.put("serverName", this.serverName);
			jsonObject.put("channelUserId", this.channelUserId);
			
			//操作时间
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The time is taken at build time, so it reflects when the payload was serialized, not
			// when the setters ran.
			operateTime = dateFormat.format(new Date());
			jsonObject.put("operateTime", this.operateTime);
			// ext is written last. If any put fails, the method returns null rather than a partial
			// object.
			putContentWithNull(jsonObject, "ext", this.ext);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public String getDataType() {
		return "1";
	}

}
