/*
 * Opens SharedPreferences files in private mode and writes typed values to them: write wraps one
 * key and value into a map for writeData, which picks the Editor put method from each value's
 * runtime type and then saves everything with apply.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class PreferenceUtil {

    public static Editor getEditor(Context context, String name) {
        return getSharedPreferences(context, name).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static <K, V> void write(Editor editor, K key, V value) {
        // Collections.singletonMap builds a one-entry map, so single writes go through the same
        // type dispatch and apply call as bulk writes.
        writeData(editor, Collections.singletonMap(key, value));
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void writeData(Editor editor, Map<K, V> data) {
        Set<Map.Entry<K, V>> entrySet = data.entrySet();
        for (Map.Entry<K, V> entry : entrySet) {
            V value = entry.getValue();
            // Keys are turned into text with String.valueOf, so a null key is stored under "null".
            // Values of any other type, including null and Double, match no branch and are skipped
            // without notice: 1.5f is stored, 1.5d is not.
            if (value instanceof Integer) {
                editor.putInt(String.valueOf(entry.getKey()), (int) value);
            } else if (value instanceof Float) {
                editor.putFloat(String.valueOf(entry.getKey()), (float) value);
            } else if (value instanceof String) {
                editor.putString(String.valueOf(entry.getKey()), (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(String.valueOf(entry.getKey()), (boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(String.valueOf(entry.getKey()), (long) value);
            } else if (value instanceof Set) {
                // Any Set is cast unchecked to Set<String>; its element types are not checked by
                // this method.
                editor.putStringSet(String.valueOf(entry.getKey()), (Set<String>) value);
            }
        }

        // apply updates the in-memory values at once and writes to disk in the background; one
        // apply covers every entry of the map, and an empty map still calls it.
        editor.apply();
    }
}
