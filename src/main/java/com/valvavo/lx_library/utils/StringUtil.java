/*
 * String helpers that mask the middle of a text, read string resources by name and convert between
 * text and backslash-u escapes; smartUnicodeToString decodes only well-formed escapes by passing
 * each one to unicodeToString.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;
import android.text.TextUtils;

public class StringUtil {

    public static String concealText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        int len = text.length();

        // Masks the middle half: for length 8, mid is 4, st is 2 and ed is 6, so "abcdefgh"
        // becomes "ab****gh"; a one-character text has mid 0 and stays unmasked.
        int mid = len / 2;
        int st = mid / 2;
        int ed = st + mid;

        char[] textArr = text.toCharArray();
        char[] newTextArr = new char[len];

        for (int i = 0; i < len; i++) {
            if (i >= st && i < ed) {
                newTextArr[i] = '*';
            } else {
                newTextArr[i] = textArr[i];
            }
        }

        return String.valueOf(newTextArr);
    }

    /**
     * The resource id is found by name through ResIdUtil; a null context returns an empty string.
     */
    public static String getString(Context cxt, String name) {
        if (cxt == null) {
            return "";
        }
        return cxt.getString(ResIdUtil.getStringId(cxt, name));
    }

    public static String getString(Context cxt, String name, Object... objects) {
        if (cxt == null) {
            return "";
        }

        return cxt.getString(ResIdUtil.getStringId(cxt, name), objects);
    }

    public static String smartUnicodeToString(String unicode) {
        String str = unicode;
        int index = 0;
        while ((index = str.indexOf("\\u", index)) > -1) {
            // Only a backslash-u with four hex digits is an escape; any other is left as it is.
            if (str.length() >= index + 6 && str.substring(index + 2, index + 6).matches("[0-9a-fA-F]{4}")) {
                str = str.replace(str.substring(index, index + 6), unicodeToString(str.substring(index, index + 6)));
            }
            index++;
        }
        return str;
    }

    public static String stringToUnicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (char c : string.toCharArray()) {
            unicode.append("\\u").append(String.format("%04x", (int) c));
        }
        return unicode.toString();
    }

    public static String unicodeToString(String unicode) {
        StringBuilder string = new StringBuilder();
        String[] hex = unicode.split("\\\\u");
        // Piece 0 holds any text before the first escape and is dropped; each later piece must be
        // hex only, or parseInt throws.
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            string.append((char) data);
        }
        return string.toString();
    }
}
