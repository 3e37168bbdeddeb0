/*
 * Carries one duration measurement, a named span with start and end times in milliseconds, as the
 * "data" payload of type "2". The constructor records the name, user and start time and stamps
 * operateTime. The end time and duration are supplied later through setters, and buildJson writes
 * whatever values the five fields hold at that moment.
 */
package com.ly.sdk.point.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeStatisticData implements JsonParseInterface {
	public static final String _ActionData_Json_Name = "data";
	private String timeStatisticName = null;//动作名称
	private String userId;//用户ID
	private long timeValue;//时长，单位毫秒
	private long startTime;//开始时间==StartTime,单位毫秒（毫秒时长的开始时间点）
	private long endTime;//结束时间==endTime 单位毫秒（毫秒时长的结束时间点）

	private String operateTime;//操作时间

	/**
	 * timeValue and endTime start at 0. Calling buildJson before their setters sends 0 for both.
	 */
	public TimeStatisticData(String timeStatisticName, String userId, long startTime) {
		this.timeStatisticName = timeStatisticName;
		this.userId = userId;
		this.startTime = startTime;

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// operateTime marks when the object was created, not the end of the span, and no setter
		// changes it.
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
			// A null name or userId makes org.json drop that key. The three long values are always
			// written.
			jsonObject.put("timeStatisticName", this.timeStatisticName);
			jsonObject.put("userId", this.userId);
			jsonObject.put("timeValue", this.timeValue);
			jsonObject.put("startTime", this.startTime);
			jsonObject.put("endTime", this.endTime);

			jsonObject.put("operateTime", this.operateTime);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		// operateTime is not included here.
		return "TimeStatisticData{" +
				"timeStatisticName='" + timeStatisticName + '\'' +
				", userID='" + userId + '\'' +
				", timeValue='" + timeValue + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}

	@Override
	public String getDataType() {
		// "2" sets duration records apart from the "1" used by the event payloads.
		return "2";
	}

	public String getTimeStatisticName() {
		return timeStatisticName;
	}

	public void setTimeStatisticName(String timeStatisticName) {
		this.timeStatisticName = timeStatisticName;
	}

	public String getUserID() {
		return userId;
	}

	public void setUserID(String userId) {
		this.userId = userId;
	}

	public long getTimeValue() {
		return timeValue;
	}

	/**
	 * Nothing here derives timeValue from startTime and endTime. The caller must supply a
	 * consistent value, for example 1500 for a start of 1000 and an end of 2500.
	 */
	public void setTimeValue(long timeValue) {
		this.timeValue = timeValue;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
