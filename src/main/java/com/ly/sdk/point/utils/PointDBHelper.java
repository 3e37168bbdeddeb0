/*
 * Stores analytics request bodies that could not be sent in a single SQLite table, one JSON string
 * per row. A single shared instance owns one writable database handle. Rows are added by
 * insertData and read back by getAllData. createPointByCount merges up to a given number of rows
 * into one batch body and returns their ids, so the caller can delete exactly those rows after a
 * successful upload.
 */
package com.ly.sdk.point.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointDBHelper extends SQLiteOpenHelper{
	// need to save DB for request
	private static String TAG = "PointDBHelper";

	private static volatile PointDBHelper instance;
	private static Integer DB_VERSION = 1;
	private SQLiteDatabase db;
	private static String DATA_DB = "edf_point_db";// DB
	private static String DATA_TABLE = "point";// table point

	/**
	 * Row-count threshold. Once the table holds more than this many rows, the next insert clears
	 * the whole table first.
	 */
	private static long LIMIT_COUNT = 100;
	
	private PointDBHelper(Context context) {
		super(context, DATA_DB, null, DB_VERSION);
		db = getWritableDatabase();
	}
	/**
	 * Returns the first element of the row's "dataList" array as a string, or "" for a null object
	 * or an empty array.
	 */
	private String getData(JSONObject json) throws JSONException{
		if(json==null){
			return "";
		}
		JSONArray list=json.optJSONArray("dataList");
		if(list.length()<=0){
			return "";
		}
		return list.getString(0);
	}
	/**
	 * Parses info as an object and appends it to main's existing "dataList" array in place, then
	 * serializes main.
	 */
	private String addDataObject(JSONObject main,String info) throws JSONException{
		JSONArray array=main.getJSONArray("dataList");
		JSONObject json=new JSONObject(info);
		array.put(json);
		return main.toString();
	}
	/**
	 * SparseArray keeps its keys in ascending order, so keyAt(0) is the lowest (oldest) id even
	 * though getAllData queries newest first. Example with ids 2,4,5,7 and max 3: row 2 becomes
	 * the base body, the first data entries of rows 4 and 5 are appended to its dataList, and the
	 * ids returned are ["2","4","5"]. Returns null when the table is empty. If a JSON error occurs
	 * midway, the ids and body built so far are still returned.
	 */
	public Map.Entry<ArrayList<String>, String> createPointByCount(int max){
		SparseArray<String> datas=getAllData();
		ArrayList<String> didArray=new ArrayList<String>();
		JSONObject json=new JSONObject();
		if(datas.size()==0){
			return null;
		}
		try {
			json=new JSONObject(datas.get(datas.keyAt(0)));
			didArray.add(datas.keyAt(0)+"");
			// i start form 1 ,because keyAt 0
			for(int index=1;index<datas.size();index++){
				if(index>=max){
					break;
				}
				int key=datas.keyAt(index);
				didArray.add(key+"");
				String value=datas.get(key);
				JSONObject dataInfo=new JSONObject(value);
				String data=getData(dataInfo);
				addDataObject(json,data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new AbstractMap.SimpleEntry<ArrayList<String>, String>(didArray, json.toString());
	}
	public void deleteData(List<String> ids){
		for(String id:ids){
			deleteDataById(id);
		}
	}
	/**
	 * Double-checked locking on a volatile field, so only one helper, and one open database, is
	 * ever created.
	 */
	public static PointDBHelper getDatabaseInstance(Context context) {
		if (instance == null) {
			synchronized (PointDBHelper.class) {
				if (instance == null) {
					instance = new PointDBHelper(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + DATA_TABLE
				+ " (id integer primary key autoincrement,data text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insertData(String data) {
		// return : the row ID of the newly inserted row, or -1 if an error
		long rowID = -1L;
		if (!TextUtils.isEmpty(data)) {
			// Count is checked before inserting. With 101 rows stored, the next insert wipes the
			// table and leaves only the new row.
			if(getAllCaseNum()>LIMIT_COUNT){
				deleteAll();
			}
			try{
				ContentValues values = new ContentValues();
				values.put("data", data);
				long inserted = db.insert(DATA_TABLE, null, values);
				if(inserted>0){
					Log.d(TAG, "PointDBHelper.insertData() - " + data.toString());
				}
				rowID = inserted;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return rowID;
	}
	public void deleteAll(){
		String sql="delete from "+DATA_TABLE;
		db.execSQL(sql);
	}
	public boolean deleteDataById(String id) {
		int count=db.delete(DATA_TABLE, "id=?", new String[] { id });
		return count>0;
	}
	public long getAllCaseNum() {
		long num = 0;
		String sql = "select count(*) from " + DATA_TABLE;
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		num = cursor.getLong(0);
		cursor.close();
		return num;
	}

	/**
	 * Maps each row id to its data text. The id desc ordering is undone by SparseArray's key
	 * sorting.
	 */
	public SparseArray<String> getAllData() {
		SparseArray<String> datas = new SparseArray<String>();
		Cursor cursor = db.query(DATA_TABLE, null, null, null, null, null,
				"id desc");
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String data = cursor.getString(cursor.getColumnIndex("data"));
				datas.append(id, data);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return datas;
	}
}
