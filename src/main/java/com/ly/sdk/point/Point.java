/*
 * A static single-thread executor runs doPoint tasks one at a time, in the order they were
 * submitted, on a background thread. Each task first loads up to 20 stored records and resends
 * them as one batch, then sends the new record. It also tells PointReq whether a network type is
 * currently known.
 */
package com.ly.sdk.point;

import android.content.Context;

import com.ly.sdk.point.entity.JsonParseInterface;
import com.ly.sdk.point.utils.PointDBHelper;
import com.ly.sdk.point.utils.PointReq;
import com.ly.sdk.utils.GUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends point records one at a time off the main thread; records kept after a failure go first.
 */
public class Point {
	private static final int MAX_CACHE_COUNT = 20;
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void doPoint(final Context context, final JsonParseInterface data) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				PointReq req = PointReq.getInstance(context);
				Map.Entry<ArrayList<String>, String> caches =
						PointDBHelper.getDatabaseInstance(context).createPointByCount(MAX_CACHE_COUNT);
				if (caches != null) {
					req.doCaches(caches.getKey(), caches.getValue());
				}
				// The flag is true when GUtils names a network type and false when it returns
				// null.
				req.request(data, GUtils.getNetworkTypeName(context) != null);
			}
		});
	}
}
