/*
 * Builds the "data" payload for an event forwarded to a third-party tracker, identified by the
 * THIRD_TYPE_* and EVENT_TYPE_* codes. Both constructors take the user id from the current LYSDK
 * token, and the second also records an order id and amount. buildJson leaves out null object
 * fields but always writes the int fields. It marks a missing user as a JSON null and stamps
 * operateTime at build time, not at construction. getDataType tags the payload as "4".
 */
package com.ly.sdk.point.entity;

import android.content.Context;
import android.text.TextUtils;

import com.ly.sdk.LYSDK;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyEventData implements JsonParseInterface {

	
	public static int THIRD_TYPE_RY = 1;
	public static int THIRD_TYPE_TT = 2;
	public static int THIRD_TYPE_TURBO = 3;
	public static int THIRD_TYPE_GISM = 4;
	public static int THIRD_TYPE_GDT = 5;
	
	public static int EVENT_TYPE_START = 1;
	public static int EVENT_TYPE_REGIEST = 2;
	public static int EVENT_TYPE_LOGIN = 3;
	public static int EVENT_TYPE_PURCHASE = 4;
	public static int EVENT_TYPE_KEEP = 5;
	public static int EVENT_TYPE_CREATE_ROLE = 6;
	public static int EVENT_TYPE_LEVEL_UP = 7;
	public static int EVENT_TYPE_PAGE_PAUSE = 8;
	public static int EVENT_TYPE_PAGE_RESUME = 9;
	
	
	public static final String _ActionData_Json_Name = "data";
	private String userId = "0";
	
	private String userAccount;
	private String operateTime;
	
	private int thirdPartyType;		//	第三方类型，见 THIRD_TYPE_*
	private int event_type; 		//	事件类型，见 EVENT_TYPE_*
	private String odId;			//	订单唯一标识
	/**
	 * Integer amount. The constructor without an order leaves it at 0, and 0 is still sent.
	 */
	private int mn;					//	订单金额
	private String ext;


	public ThirdPartyEventData(Context context, int thirdPartyType, int event_type,
			String ext) {
		super();
		this.thirdPartyType = thirdPartyType;
		this.event_type = event_type;
		this.ext = ext;
		
		// Runs after the other fields are set. The Context argument is not stored.
		handleUserId();
	}


	public ThirdPartyEventData(Context context, int thirdPartyType, int event_type, String odId,
			int mn, String ext) {
		super();
		this.thirdPartyType = thirdPartyType;
		this.event_type = event_type;
		this.odId = odId;
		this.mn = mn;
		this.ext = ext;
		
		handleUserId();
	}
	
	/**
	 * Yields "" when there is no token, or when the token's id equals Integer.MIN_VALUE. Otherwise
	 * it yields the decimal id. For example, 9876 becomes "9876" and Integer.MIN_VALUE becomes "".
	 */
	private void handleUserId(){
		if(LYSDK.getInstance().getUToken() == null){
			this.userId = "";
		}else{
			long uid = LYSDK.getInstance().getUToken().getUserID();
			if(uid == Integer.MIN_VALUE){
				this.userId = "";
			}else{
				this.userId = uid+"";
			}
		}
	}
	

	@Override
	public String getShortName() {
		return _ActionData_Json_Name;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		
	}

	/**
	 * Skips null content so the key is absent. The int fields are autoboxed and never null, so
	 * thirdPartyType, event_type and mn are always written.
	 */
	private void putContentToNoNull(JSONObject jsonObject, String key, Object content) throws JSONException{
		if(content != null){
			jsonObject.put(key, content);
		}
		//json中，不存在这个key值
	}
	@Override
	public JSONObject buildJson()
	{
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			putContentToNoNull(jsonObject, "thirdPartyType", this.thirdPartyType);
			// An empty userId is sent as an explicit JSON null. JSONObject.NULL is not a Java
			// null, so the helper still writes it.
			if(TextUtils.isEmpty(this.userId)){
				putContentToNoNull(jsonObject, "userId", JSONObject.NULL);
			}else{
				putContentToNoNull(jsonObject, "userId", this.userId);
			}
			
			// userAccount is not assigned anywhere in this class, so this key is left out while it
			// stays null.
			putContentToNoNull(jsonObject, "userAccount", this.userAccount);
			putContentToNoNull(jsonObject, "event_type", this.event_type);
			putContentToNoNull(jsonObject, "odId", this.odId);
			putContentToNoNull(jsonObject, "mn", this.mn);
			putContentToNoNull(jsonObject, "ext", this.ext);

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The time is restamped on every buildJson call, so building the same object twice
			// gives two different operateTime values.
			operateTime = dateFormat.format(new Date());
			
			jsonObject.put("operateTime", operateTime);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}


	@Override
	public String getDataType() {
		return "4";
	}
	
}
