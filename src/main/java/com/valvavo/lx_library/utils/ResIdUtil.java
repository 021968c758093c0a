/*
 * Looks up Android resource identifiers by type and name at runtime through
 * Resources.getIdentifier, using the context's own package unless one is given, and reads
 * styleable arrays and indices by reflection on a package's generated R$styleable class. The typed
 * getters only fix the type string passed on to getResId.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;

@SuppressWarnings("unused")
public class ResIdUtil {
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DIMEN = "dimen";
    public static final String TYPE_STYLEABLE = "styleable";
    public static final String TYPE_STYLE = "style";
    public static final String TYPE_DRAWABLE = "drawable";
    public static final String TYPE_LAYOUT = "layout";
    public static final String TYPE_ID = "id";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_MIPMAP = "mipmap";

    public static int getColorId(Context context, String name) {
        return getResId(context, TYPE_COLOR, name);
    }

    public static int getDimenId(Context context, String name) {
        return getResId(context, TYPE_DIMEN, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, TYPE_DRAWABLE, name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, TYPE_LAYOUT, name);
    }

    public static int getMipmap(Context context, String name) {
        return getResId(context, TYPE_MIPMAP, name);
    }

    public static int getResId(Context context, String type, String name) {
        // context.getPackageName() runs before the null check in the overload below, so a null
        // context throws here instead of returning -1.
        return getResId(context, type, name, context.getPackageName());
    }

    public static int getResId(Context context, String type, String name, String packageName) {
        if (null != context) {
            // getIdentifier returns 0 when no resource matches; -1 comes only from a null context,
            // so both 0 and -1 mean not found.
            return context.getResources().getIdentifier(name, type, packageName);
        }

        return -1;
    }

    public static int getStringId(Context context, String name) {
        return getResId(context, TYPE_STRING, name);
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, TYPE_STYLE, name);
    }

    public static int[] getStyleableArray(Context context, String packageName, String name) {
        if (null != context) {
            try {
                // Builds the nested class name, e.g. com.example.app becomes
                // com.example.app.R$styleable, and reads the named static int[] field; any failure
                // is printed and yields an empty array. The context is only checked for null and
                // is not used in the lookup.
                return (int[]) ClazzUtil.getStaticFieldObject(packageName + ".R$styleable", name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new int[0];
    }

    public static int getStyleableId(Context context, String name) {
        return getResId(context, TYPE_STYLEABLE, name);
    }

    public static int getStyleableInt(Context context, String packageName, String name) {
        if (null != context) {
            try {
                // Reads a static int such as a styleable attribute index; a missing field or a
                // non-int value is printed and returns 0, which is also a valid index, so 0 cannot
                // tell failure from the first attribute.
                return (int) ClazzUtil.getStaticFieldObject(packageName + ".R$styleable", name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public static int getViewId(Context context, String name) {
        return getResId(context, TYPE_ID, name);
    }
}
