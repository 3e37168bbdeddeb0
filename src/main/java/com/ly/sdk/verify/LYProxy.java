/*
 * Runs the login check against the LY server. It form-encodes the app id, the channel id and the
 * channel's auth data, POSTs them to LY_AUTH_URL, and keeps the whole JSON answer in LYSDK before
 * turning it into a UToken. The network I/O blocks the calling thread, so Android forbids calling
 * this on the main thread.
 */
package com.ly.sdk.verify;

import com.ly.sdk.LYSDK;
import com.ly.sdk.log.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Talks to the LY server.
 */
public class LYProxy {

    /**
     * POSTs the channel's login data to the auth address in the settings. The answer is
     * {"state":N,"data":...}; state 1 carries the account in data, anything else, or any
     * failure, gives a failed token.
     */
    public static UToken auth(String authdata) {
        try {
            LYSDK sdk = LYSDK.getInstance();
            // Only the extension is URL-encoded; the ids go in as they are, e.g.
            // appID=1001&channelID=10&extension=….
            String body = "appID=" + sdk.getAppID() + "&channelID=" + sdk.getCurrChannel()
                    + "&extension=" + URLEncoder.encode(authdata, "UTF-8");
            HttpURLConnection con = (HttpURLConnection) new URL(sdk.getSDKParams().getString("LY_AUTH_URL"))
                    .openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(20 * 1000);
            con.setReadTimeout(20 * 1000);
            con.setDoOutput(true);
            con.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes the scanner return the whole body as one token. An empty body
            // gives "", which fails JSON parsing and ends in the failed token.
            Scanner scanner = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
            String result = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            con.disconnect();
            Log.d("LYSDK", "auth result:" + result);

            JSONObject json = new JSONObject(result);
            // The answer is stored before the state check, so LYSDK also keeps refused answers
            // such as state 5 or 23.
            sdk.setAuthJsonData(json);
            if (json.getInt("state") != 1) {
                return new UToken();
            }
            JSONObject data = json.getJSONObject("data");
            LRealNameInfo realNameInfo = null;
            // realNameInfo is optional and stays null when absent; when present, both isRealName
            // and ageType are required, or the whole auth fails.
            JSONObject realName = data.optJSONObject("realNameInfo");
            if (realName != null) {
                realNameInfo = new LRealNameInfo(realName.getBoolean("isRealName"), realName.getInt("ageType"));
            }
            // userID, sdkUserID and token are required; when missing, antiAddictType falls back to
            // 0 and antiAddictDesc to an empty string.
            return new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("token"),
                    data.optInt("antiAddictType"), data.optString("antiAddictDesc"), realNameInfo);
        } catch (Exception e) {
            // Network, encoding, missing-setting and JSON errors all give the same failed token,
            // so callers see one form of failure.
            e.printStackTrace();
            return new UToken();
        }
    }
}
