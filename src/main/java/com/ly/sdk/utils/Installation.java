/*
 * Gives a per-install id. The first call reads the INSTALLATION file, creating it with random UUID
 * text if it is missing, and caches the text in sID; later calls return the cache. Because the
 * method is synchronized, concurrent first calls in one process share one file write.
 */
package com.ly.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * A UUID made on the first run and kept in the app's files dir.
 */
public class Installation {
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id(Context context) {
		// A failed read leaves sID null, so the next call tries the file again.
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
					out.close();
				}
				FileInputStream in = new FileInputStream(installation);
				// The buffer is sized to the file's length; for a file written here, that is the
				// 36-character UUID text.
				byte[] bytes = new byte[(int) installation.length()];
				in.read(bytes);
				in.close();
				sID = new String(bytes, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sID;
	}
}
