/*
 * Shows toasts through one shared Toast, posting the work to the main looper so callers on any
 * thread can use it. An existing toast is reused with the new text and duration and is always
 * centred. cancel drops it, so the next call builds a fresh one from the application context.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * @ description: Toast工具类
 */
public class ToastUtils {

    private static Toast toast;

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the caller's thread, while showToast's work is queued on the main thread.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showToast(Context context, int msgResId) {
        showToast(context, context.getString(msgResId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), msg, duration);
                } else {
                    toast.setText(msg);
                    toast.setDuration(duration);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
