/*
 * Sends analytics bodies to the server over HTTP POST. Each request body is encrypted with
 * PointAes, and each response is decrypted the same way. getResultState treats a reply as accepted
 * only when its JSON "code" field is 200. doRequest adds persistence: a live send that is not
 * accepted is written to PointDBHelper so it can be retried later, while resends of stored rows
 * pass cache=true to avoid storing the same body twice. One instance is shared, and its request
 * methods are synchronized, so requests go out one at a time.
 */
package com.ly.sdk.point.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ly.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class PointGetDataImpl {
    private static PointGetDataImpl mInstance;
    private Context mContext;

    private PointGetDataImpl(Context context) {
        mContext = context;
    }

    public static synchronized PointGetDataImpl getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new PointGetDataImpl(context);
        }

        return mInstance;
    }

    /**
     * optInt yields 0 for a missing or non-numeric code, so null, empty, unparsable, or code-less
     * replies all count as failures.
     */
    public static boolean getResultState(String resultJson) {

        boolean result = false;
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                JSONObject jsonObj = new JSONObject(resultJson);
                int code = jsonObj.optInt("code");
                if (200 == code) {
                    result = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. Any read error discards the
     * partial data and yields null.
     */
    public byte[] convertInputStreamToByteArray(InputStream inputStream) {
        byte[] bData = null;
        if (inputStream != null) {
            try {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] localByte = new byte[4096];
                //将inputStream写入到outStream去
                int readLength = 0;
                while ((readLength = inputStream.read(localByte)) != -1) {
                    outStream.write(localByte, 0, readLength);
                }

                bData = outStream.toByteArray();
            } catch (Exception e) {}
        }
        return bData;
    }

    public synchronized String doRequest(String urls, String parameter) {
        return doRequest(urls, parameter, false);
    }

    /**
     * cache=false marks a fresh send. cache=true marks a resend of a row already stored.
     */
    public synchronized String doRequest(String urls, String parameter, boolean cache) {

        String result = doRequestImpl(urls, parameter);

        // A null result (no 200 response, failed decryption, or exhausted retries) also fails this
        // check, so the body is stored.
        if (!cache) {
            // 网络请求不成功需要把数据存入数据库，下次再次请求
            if (!getResultState(result)) {

                // 保存数据
                PointDBHelper.getDatabaseInstance(mContext).
                        insertData(parameter);
            }
        }
        return result;
    }

    // Tries at most twice; a 200 response with a body ends the attempts.
    public synchronized String doRequestImpl(String urls, String parameter) {
        // Blank url or body returns null without contacting the server.
        if ((urls == null) || (urls.trim().equals("")))
            return null;
        if ((parameter == null) || (parameter.trim().equals(""))) {
            return null;
        }

        String ret = null;
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection con = null;
        // Counts failed attempts. It is incremented only after an attempt that did not reach the
        // done state.
        int count = 0;
        do {
            boolean done = false;
            try {
                URL url = new URL(urls);
                con = (HttpURLConnection) url.openConnection();
                Log.i("LYSDK", url.getHost());
                Log.i("LYSDK", url.getPath());
                con.setRequestMethod("POST");
                con.setConnectTimeout(20 * 1000);
                con.setReadTimeout(20 * 1000);
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setRequestProperty("content-type", "application/json");
                Log.i("LYSDK", con.toString());
                out = con.getOutputStream();
                // The body goes out as raw AES bytes despite the JSON content type. It is not
                // encoded as text.
                out.write(PointAes.Encrypt(parameter.getBytes("utf-8")));
                out.flush();
                out.close();

                Log.i("LYSDK", "getResponseCode："+con.getResponseCode());
                // Only HTTP 200 with a non-null stream sets done. Any other status, or an
                // exception, counts as a failed attempt.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = con.getInputStream();
                    if (in != null) {
                        byte[] encryptedResult =convertInputStreamToByteArray(in);
                        byte[] decryptedResult=null;
                        if(encryptedResult!=null){
                            decryptedResult=PointAes.Decrypt(encryptedResult);
                        }
                        Log.i("LYSDK", "Result_Json secret ："+decryptedResult);
                        Log.i("LYSDK", "Result_Json plain ："+decryptedResult);
                        // Decrypt returns null on failure. In that case ret stays null, yet done
                        // is still set, so no retry follows.
                        if(decryptedResult!=null){
                            try {
                                ret = new String(decryptedResult,"utf-8");
                                Log.i("LYSDK", "Result_Json2："+decryptedResult);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        in.close();
                        con.disconnect();
                        done = true;
                    }
                }
                if (!done) {
                    con.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (con != null) {
                        con.disconnect();
                    }
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Example: the first attempt fails, count becomes 1, the thread sleeps 2 s, and the
            // second attempt runs. If that also fails, count reaches 2 and null is returned.
            if (done) break;
            count++;
            if (count == 2)
                return null;
            // An interrupt during the pause abandons the retry and returns null.
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ex) {
                return null;
            }
        }
        while (true);

        return ret;
    }
}
