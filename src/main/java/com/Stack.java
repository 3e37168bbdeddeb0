/*
 * Device id reads for callers that must not fail on a refused permission. The telephony read also
 * accepts a null manager and catches SecurityException. The Settings.Secure read passes straight
 * through, so anything it throws reaches the caller.
 */
package com;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device id reads that may be refused.
 */
public class Stack {

    /**
     * Null when there is no telephony service, no id, or the permission is refused.
     */
    public static String getDeviceId(TelephonyManager manager) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String secureGetString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
}
