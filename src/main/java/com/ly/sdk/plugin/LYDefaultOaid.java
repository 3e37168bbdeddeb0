/*
 * Reads three ids from OaidService and stores them as one JSON string on LYPlatform, replacing any
 * earlier value. Nothing is returned to the caller.
 */
package com.ly.sdk.plugin;

import android.app.Activity;

import com.device.oaid.OaidService;
import com.ly.sdk.platform.LYPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the device's OAID service for its ids and keeps them as JSON for LYPlatform.getOAIDParams.
 */
public class LYDefaultOaid {
    private static LYDefaultOaid instance;

    public static LYDefaultOaid getInstance() {
        if (null == instance) {
            instance = new LYDefaultOaid();
        }
        return instance;
    }

    public void init(Activity context) {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so an id the service does not
            // return is left out and the string may hold fewer than three keys. A JSONException
            // skips the store and keeps the earlier value.
            json.put("MSA_OAID", OaidService.getOAID(context));
            json.put("MSA_VAID", OaidService.getVAID(context));
            json.put("MSA_AAID", OaidService.getAAID(context));
            LYPlatform.getInstance().setOAIDParams(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
