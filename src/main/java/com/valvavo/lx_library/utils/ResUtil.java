/*
 * Loads resource values and views by resource name instead of generated id: each method checks for
 * a non-null source and a non-empty name, resolves the id through ResIdUtil, then calls the
 * matching Resources, ContextCompat or findViewById method. Calls that fail the check return 0,
 * null or the empty string instead.
 */
package com.valvavo.lx_library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

@SuppressWarnings("unused")
public class ResUtil {

    public static int getColor(Context context, String name) {
        if (null != context && !TextUtils.isEmpty(name)) {
            // Only the arguments are checked: an unknown name resolves to id 0, and
            // ContextCompat.getColor then throws Resources.NotFoundException.
            return ContextCompat.getColor(context, ResIdUtil.getColorId(context, name));
        }

        return 0;
    }

    public static int getDimensionPixelOffset(Context context, String name) {
        if (null != context && !TextUtils.isEmpty(name)) {
            // getDimensionPixelOffset truncates the scaled value, while getDimensionPixelSize
            // below rounds it and makes any non-zero size at least one pixel; a value of 2.6px
            // gives 2 here and 3 there.
            return context.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(context, name));
        }

        return 0;
    }

    public static int getDimensionPixelSize(Context context, String name) {
        if (null != context && !TextUtils.isEmpty(name)) {
            return context.getResources().getDimensionPixelSize(ResIdUtil.getDimenId(context, name));
        }

        return 0;
    }

    public static Drawable getDrawable(Context context, String name) {
        if (null != context && !TextUtils.isEmpty(name)) {
            return ContextCompat.getDrawable(context, ResIdUtil.getDrawableId(context, name));
        }

        return null;
    }

    public static int getMipmap(Context context, String name) {
        if (null != context && !TextUtils.isEmpty(name)) {
            // Returns the resource id itself, not a loaded image; 0 means the name did not resolve
            // or the arguments were empty.
            return ResIdUtil.getMipmap(context, name);
        }

        return 0;
    }

    public static String getString(Context context, String name, Object... formatArgs) {
        if (null != context && !TextUtils.isEmpty(name)) {
            // formatArgs go to Context.getString, which formats the resource string with them.
            return context.getString(ResIdUtil.getStringId(context, name), formatArgs);
        }

        return "";
    }

    public static <T extends View> T getView(Activity activity, String name) {
        if (null != activity && !TextUtils.isEmpty(name)) {
            // The view type is inferred from the caller's assignment target, so a mismatched
            // target type fails with ClassCastException at the caller rather than here.
            return activity.findViewById(ResIdUtil.getViewId(activity, name));
        }

        return null;
    }

    public static <T extends View> T getView(Dialog dialog, String name) {
        if (null != dialog && !TextUtils.isEmpty(name)) {
            // The id is resolved against the dialog's own context, so it comes from that context's
            // package.
            return dialog.findViewById(ResIdUtil.getViewId(dialog.getContext(), name));
        }

        return null;
    }

    public static <T extends View> T getView(View view, String name) {
        if (null != view && !TextUtils.isEmpty(name)) {
            // The id is resolved against the view's context, and only the view and its descendants
            // are searched.
            return view.findViewById(ResIdUtil.getViewId(view.getContext(), name));
        }

        return null;
    }
}
