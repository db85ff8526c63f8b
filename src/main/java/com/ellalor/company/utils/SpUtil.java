/*
 * Reads and writes key-value settings in two private SharedPreferences files: "userForm" for user
 * data and "appSetting" for app settings. The application context is taken when the class loads.
 * Writers choose the typed put call from the value's runtime class and save through EditorCompat;
 * typed readers choose the getter from the default's runtime class. Most short named methods just
 * send a key to one fixed file, while getString and getValue first check which file holds the key.
 * Both typed readers return null when the default is null or of an unsupported type.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellalor.company.global.EllalorApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SpUtil {

    public static Context context = EllalorApplication.getAppContext();

    /**
     * 保存数据
     *
     * @param object
     */
    public static void putUserValue(String key, Object object) {
        // A null value writes nothing, so it cannot delete a key; removeUserValue does that. Types
        // other than String, Integer, Boolean, Float and Long are stored as their toString() text,
        // so a Double 1.5 is stored as "1.5".
        SharedPreferences userForm = context.getSharedPreferences("userForm",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userForm.edit();
        if (object != null) {
            if (object instanceof String) {
                edit.putString(key, (String) object);
            } else if (object instanceof Integer) {
                edit.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                edit.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                edit.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                edit.putLong(key, (Long) object);
            } else {
                edit.putString(key, object.toString());
            }
            EditorCompat.applyEditor(edit);
        }
    }

    public static void putAppValue(String key, Object object) {
        // Same type dispatch as putUserValue, but it writes to the app file.
        SharedPreferences appSetting = context.getSharedPreferences("appSetting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = appSetting.edit();
        if (object != null) {
            if (object instanceof String) {
                edit.putString(key, (String) object);
            } else if (object instanceof Integer) {
                edit.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                edit.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                edit.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                edit.putLong(key, (Long) object);
            } else {
                edit.putString(key, object.toString());
            }
            EditorCompat.applyEditor(edit);
        }
    }

    public static void putAppValues(HashMap<String, Object> entrys) {
        // All entries are written in one edit that is saved at the end. Unlike the single-value
        // writers, null values and unsupported types such as Double are skipped rather than stored
        // as text.
        SharedPreferences appSetting = context.getSharedPreferences("appSetting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = appSetting.edit();
        Set<Map.Entry<String, Object>> entries = entrys.entrySet();
        Iterator<Map.Entry<String, Object>> iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> set = iter.next();
            String key = set.getKey();
            Object val = set.getValue();
            if (val instanceof String) {
                edit.putString(key, (String) val);
            } else if (val instanceof Integer) {
                edit.putInt(key, (Integer) val);
            } else if (val instanceof Long) {
                edit.putLong(key, (Long) val);
            } else if (val instanceof Boolean) {
                edit.putBoolean(key, (Boolean) val);
            } else if (val instanceof Float) {
                edit.putFloat(key, (Float) val);
            }
        }
        EditorCompat.applyEditor(edit);
    }

    /**
     * @param entrys 要保存的值
     */
    public static void putUserValues(HashMap<String, Object> entrys) {
        // Same batch rules as putAppValues, but it writes to the user file. An empty map still
        // saves an empty edit.
        SharedPreferences pref = context.getSharedPreferences("userForm", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        Set<Map.Entry<String, Object>> entries = entrys.entrySet();
        Iterator<Map.Entry<String, Object>> iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> set = iter.next();
            String key = set.getKey();
            Object val = set.getValue();
            if (val instanceof String) {
                edit.putString(key, (String) val);
            } else if (val instanceof Integer) {
                edit.putInt(key, (Integer) val);
            } else if (val instanceof Long) {
                edit.putLong(key, (Long) val);
            } else if (val instanceof Boolean) {
                edit.putBoolean(key, (Boolean) val);
            } else if (val instanceof Float) {
                edit.putFloat(key, (Float) val);
            }
        }
        EditorCompat.applyEditor(edit);
    }

    /**
     * 根据key取值
     *
     * @param key           要取出的key
     * @param defaultObject 查找不到key返回的默认对象
     * @return 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getUserValue(String key, T defaultObject) {
        // The default picks the getter: getUserValue("k", 0) calls getInt and returns an Integer.
        // SharedPreferences throws ClassCastException when the stored value has a different type
        // from the default.
        SharedPreferences sp = context.getSharedPreferences("userForm", Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        }
        return null;
    }

    /**
     * 根据key取值
     *
     * @param key           要取出的key
     * @param defaultObject 查找不到key返回的默认对象
     * @return 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getAppValue(String key, T defaultObject) {
        // Same typed lookup as getUserValue, but against the app file.
        SharedPreferences sp = context.getSharedPreferences("appSetting", Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        }
        return null;
    }

    // The Long and Boolean forms read the user file ("userId", "isFirst"); the String forms read
    // and write the app file, where "cdnUrl" and "rollCarUserIncome" are kept.
    public static Long getLong(String key, long defValue) {
        // The long default is boxed to Long, so getUserValue takes its Long branch and never
        // returns null here.
        return getUserValue(key, defValue);
    }

    public static Long getUserLong(String key, long defValue) {
        return getUserValue(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getUserValue(key, defValue);
    }

    public static boolean getUserBoolean(String key, boolean defValue) {
        return getUserValue(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putUserValue(key, value);
    }

    public static String getString(String key, String defValue) {
        // A key in the app file wins; otherwise the user file is read, and defValue comes back
        // when neither file holds the key.
        return contains("appSetting", key) ? getAppValue(key, defValue) : getUserValue(key, defValue);
    }

    public static void putString(String key, String value) {
        putAppValue(key, value);
    }

    public static void saveString(String key, String value) {
        putAppValue(key, value);
    }

    // The other versions' forms (PrefsUtils) keep one store: a key not in the user file is read
    // from the app file; their config reads take the app file.
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T defValue) {
        // getAll() gives the raw stored object, so the type conversion below happens here instead
        // of in a typed getter.
        Object value = context.getSharedPreferences(contains("userForm", key) ? "userForm" : "appSetting",
                Context.MODE_PRIVATE).getAll().get(key);
        // A missing key returns defValue. A null default returns the stored object unchanged. A
        // stored value that is already of the default's class is returned as it is.
        if (value == null || defValue == null || defValue.getClass().isInstance(value)) {
            return value == null ? defValue : (T) value;
        }
        // A value saved under another type (carowner_oil is saved as text) is read as the
        // default's type; empty text reads as the default.
        String text = value.toString();
        if (defValue instanceof String) {
            return (T) text;
        } else if (defValue instanceof Boolean) {
            // Boolean.valueOf is true only for "true" in any letter case; other text such as "1"
            // reads as false.
            return (T) Boolean.valueOf(text);
        } else if (text.isEmpty()) {
            return defValue;
        }
        // Numbers are parsed as double so decimal text converts: "12.7" with default 0 returns 12
        // by truncation. Non-numeric text throws NumberFormatException.
        double number = Double.parseDouble(text);
        if (defValue instanceof Integer) {
            return (T) Integer.valueOf((int) number);
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf((long) number);
        }
        // Every default type not handled above, Float included, ends here and gets a Float back.
        return (T) Float.valueOf((float) number);
    }

    public static <T> T get(String key, T defValue) {
        return getValue(key, defValue);
    }

    public static <T> T getObject(String key, T defValue) {
        return getValue(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        // defValue is boxed to Integer, so the conversion targets int and the result is unboxed.
        return getValue(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getValue(key, defValue);
    }

    public static String getConfigString(String key, String defValue) {
        // Config reads go to the app file only, even when the user file holds the same key.
        return getAppValue(key, defValue);
    }

    public static String getSetting(String key, String defValue) {
        return getAppValue(key, defValue);
    }

    public static void put(String key, Object value) {
        // put, putValue, saveValue and putAll write only the user file, and getValue reads that
        // file first.
        putUserValue(key, value);
    }

    public static void putValue(String key, Object value) {
        putUserValue(key, value);
    }

    public static void saveValue(String key, Object value) {
        putUserValue(key, value);
    }

    public static void putAll(HashMap<String, Object> values) {
        putUserValues(values);
    }

    private static boolean contains(String file, String key) {
        // True when the key exists with any stored type, even one that differs from the type later
        // requested.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).contains(key);
    }

    public static void removeUserValue(String key) {
        SharedPreferences userForm = context.getSharedPreferences("userForm",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userForm.edit();
        // Removes the key from the user file only; a same-named key in the app file is kept.
        edit.remove(key);
        EditorCompat.applyEditor(edit);
    }


    public static void clearUserValues(){
        SharedPreferences userForm = context.getSharedPreferences("userForm",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userForm.edit();
        // Clears every user-file key, while app settings stay.
        edit.clear();
        EditorCompat.applyEditor(edit);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used. It stays null when the Editor class has
         * no public apply method.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            Method method = null;
            try {
                method = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // Ignored
            }
            return method;
        }

        /**
         * Saves the editor with apply() when available, otherwise with commit().
         *
         * @param editor that should be saved
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply() updates memory and writes to disk in the background, while commit()
                    // writes synchronously.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // falls back to commit()
            } catch (IllegalAccessException e) {
                // falls back to commit()
            } catch (InvocationTargetException e) {
                // falls back to commit()
            }
            // Reached when apply is missing or its reflective call throws. The boolean result of
            // commit is not checked.
            editor.commit();
        }
    }
}
