// Stand-in for Megvii's ConUtil (name as the app calls it): the device's id for licence requests, made once and kept.
package com.megvii.livenesslib.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class a {
    /** getUUIDString */
    public static String b(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("megvii", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
