package com.device.oaid;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service (outside code): three ids made once per process.
 */
public class OaidService {
    private static final String OAID = UUID.randomUUID().toString();
    private static final String VAID = UUID.randomUUID().toString();
    private static final String AAID = UUID.randomUUID().toString();

    public static String getOAID(Context context) {
        return OAID;
    }

    public static String getVAID(Context context) {
        return VAID;
    }

    public static String getAAID(Context context) {
        return AAID;
    }
}
