/*
 * buildJson produces the payload and parseJson reads one back. BasicData's buildJson returns null
 * when a put fails.
 */
package com.ly.sdk.point.entity;

import org.json.JSONObject;

/**
 * A point record: sent under getShortName() in a dataList entry tagged with getDataType().
 */
public interface JsonParseInterface {
	String getShortName();

	void parseJson(JSONObject jsonObject);

	JSONObject buildJson();

	String getDataType();
}
