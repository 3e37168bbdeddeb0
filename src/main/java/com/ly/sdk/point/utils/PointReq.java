/*
 * Builds analytics request bodies and routes them either straight to the server or into the
 * offline store. It also resends stored bodies, singly or as a merged batch, and deletes their
 * rows only after the server accepts them. Each body holds the basic-data object plus a
 * one-element "dataList", which is the shape PointDBHelper reads and merges.
 */
package com.ly.sdk.point.utils;

import android.content.Context;

import com.ly.sdk.log.Log;
import com.ly.sdk.point.Config;
import com.ly.sdk.point.entity.BasicData;
import com.ly.sdk.point.entity.JsonParseInterface;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointReq {
	public static Context mContext=null;
	public static final String POINT_URL="https://logtest.example";
	public static final String POINT_API="/track/sdk/client/behavior";
	
	private static PointReq instance = null;
	private BasicData basicData=null;

	private PointReq(Context context) {
		mContext=context.getApplicationContext();
		basicData=new BasicData(context);
	}
	
	/**
	 * Produces {basicName: basicJson, "dataList": [{"dataType": type, objName: objJson}]}. A fresh
	 * BasicData is built on each call.
	 */
	private String createRequestJson(JsonParseInterface obj) throws JSONException {
		JSONObject json=new JSONObject();
		BasicData basic=new BasicData(mContext);
		json.put(basic.getShortName(), basic.buildJson());
		JSONArray dataList=new JSONArray();
		JSONObject data= new JSONObject();
		data.put("dataType", obj.getDataType());
		data.put(obj.getShortName(), obj.buildJson());
		dataList.put(data);
		json.put("dataList", dataList);
		return json.toString();
	}

	/**
	 * The instance is also rebuilt whenever the public static mContext has been set to null.
	 */
	public static synchronized PointReq getInstance(Context context) {
		if ((instance == null) || (mContext == null)) {
			instance = new PointReq(context);
		}
        return instance;
	}
	
	/**
	 * Sent with cache=true, so a failed resend leaves the existing row in place instead of adding
	 * a copy. A code-200 reply deletes that row.
	 */
	public void doCache(String id,String parameter) {
		try {
			JSONObject json=new JSONObject(parameter);
			Log.i("LYSDK", "埋点上传上报数据 Request_Json："+json.toString());
			String result=PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(),json.toString(),true);
			Log.i("LYSDK", "埋点响应数据 Result_Json："+result);
			int code=PointGetDataImpl.getResultState(result)?1:0;
			switch (code) {
				case 1:
					PointDBHelper.getDatabaseInstance(mContext).deleteDataById(id);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	/**
	 * Takes the ids and merged body from createPointByCount. All listed rows are deleted only when
	 * the single batch request succeeds.
	 */
	public void doCaches(List<String> ids,String parameter) {
		try {
			JSONObject json=new JSONObject(parameter);
			Log.i("LYSDK", "埋点上传上报数据 Request_Json："+json.toString());
			String result=PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(),json.toString(),true);
			Log.i("LYSDK", "埋点响应数据 Result_Json："+result);
			int code=PointGetDataImpl.getResultState(result)?1:0;
			switch (code) {
				case 1:
					PointDBHelper.getDatabaseInstance(mContext).deleteData(ids);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	/**
	 * When isSuccess is false, the body is only stored for a later resend. When it is true, the
	 * body is sent now, and doRequest stores it if the server does not accept it.
	 */
	public void request(JsonParseInterface obj,boolean isSuccess) {
		try {
			Log.i("LYSDK", "doThirdPartyEvent2 = " + obj);
			String parameter=createRequestJson(obj);
			Log.i("LYSDK", "doThirdPartyEvent3");
			if(isSuccess){
				Log.i("LYSDK", "埋点上传上报数据 Request_Json："+parameter);
				String result=PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(), parameter);
				Log.i("LYSDK", "埋点响应数据 Result_Json："+result);
			}else{
				PointDBHelper.getDatabaseInstance(mContext).insertData(parameter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
