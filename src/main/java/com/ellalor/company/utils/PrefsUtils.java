package com.ellalor.company.utils;

/**
 * The other versions' name for SpUtil.
 */
public class PrefsUtils extends SpUtil {

    // The other versions keep one store: their text goes to the user file, which get/getValue read first.
    public static void putString(String key, String value) {
        // Stored with putUserValue, so it is read back with getUserValue under the same key.
        putUserValue(key, value);
    }
}
