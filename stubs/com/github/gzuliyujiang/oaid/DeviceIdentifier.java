// Plain stand-in for the OAID device-id service (not served): register gives this install an id (a random UUID kept in its preferences); until then getOAID answers "".
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdentifier {
    private static final String PREFS = "device_identifier";
    private static final String KEY_OAID = "oaid";

    private static volatile String oaid = "";

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_OAID, null);
        if (stored == null || stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, stored).apply();
        }
        oaid = stored;
    }

    public static String getOAID(Context context) {
        return oaid;
    }
}
