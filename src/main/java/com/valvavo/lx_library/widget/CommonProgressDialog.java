/*
 * A progress dialog that keeps its optional message text, size and colour in fields and applies
 * them to the layout's text view when onCreate runs. setMessage also updates the view once it
 * exists, while size and colour only take effect at creation. Builder holds a single dialog,
 * forwards each setting to it, and returns that same instance from create, build or show.
 */
package com.valvavo.lx_library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavo.lx_library.utils.ResIdUtil;

/**
 * @ description: 进度条Dialog
 */
public class CommonProgressDialog extends Dialog {

    /**
     * Held until initView runs; an empty or null message hides the text view.
     */
    private String mMessage;
    /**
     * For both size and colour, zero means unset, so a colour of 0 is never applied.
     */
    private int mMessageTextSize;
    private int mMessageTextColor;

    private TextView mMessageTv;

    public CommonProgressDialog(Context context) {
        super(context);
    }

    public CommonProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // The layout must contain this id, found by name through ResIdUtil; otherwise mMessageTv
        // is null and the calls below throw.
        mMessageTv = findViewById(ResIdUtil.getViewId(getContext(), "valvavo_common_progress_dialog_msg_tv"));

        if (!TextUtils.isEmpty(mMessage)) {
            mMessageTv.setText(mMessage);

            if (mMessageTextSize > 0) {
                mMessageTv.setTextSize(mMessageTextSize);
            }
            if (mMessageTextColor != 0) {
                mMessageTv.setTextColor(mMessageTextColor);
            }
        } else {
            mMessageTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and transparent window background are found by resource name; initView must come
        // after setContentView so the text view can be found.
        setContentView(ResIdUtil.getLayoutId(getContext(), "valvavo_view_common_progress_dialog"));
        getWindow().setBackgroundDrawableResource(ResIdUtil.getColorId(getContext(), "valvavo_transparent"));
        initView();
    }

    /**
     * 设置消息
     */
    public void setMessage(String message) {
        mMessage = message;
        // Before onCreate the view does not exist, so the message is only stored here and initView
        // applies it later.
        if (mMessageTv == null) return;
        mMessageTv.setText(message);
        // After creation even an empty message makes the view visible again.
        if (mMessageTv.getVisibility() != View.VISIBLE) {
            mMessageTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置消息颜色
     */
    public void setMessageTextColor(int color) {
        // Only stored; initView reads it, as it does the size, so a change made after the dialog
        // is created does not reach the shown text.
        mMessageTextColor = color;
    }

    /**
     * 设置消息大小
     */
    public void setMessageTextSize(int size) {
        mMessageTextSize = size;
    }

    public static class Builder {
        private final CommonProgressDialog mCommonProgressDialog;

        public Builder(Context context) {
            mCommonProgressDialog = new CommonProgressDialog(context);
        }

        public CommonProgressDialog build() {
            return create();
        }

        /**
         * Dialog.create runs onCreate if it has not run yet, so after this the view exists and
         * later setMessage calls update it directly.
         */
        public CommonProgressDialog create() {
            mCommonProgressDialog.create();
            return mCommonProgressDialog;
        }

        /**
         * 设置Dialog是否可关闭
         */
        public Builder setCancelable(boolean cancelable) {
            mCommonProgressDialog.setCancelable(cancelable);
            return this;
        }

        /**
         * 设置点击Dialog外区域是否关闭Dialog
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCommonProgressDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setMessage(String message) {
            mCommonProgressDialog.setMessage(message);
            return this;
        }

        public Builder setMessageTextColor(int color) {
            mCommonProgressDialog.setMessageTextColor(color);
            return this;
        }

        public Builder setMessageTextSize(int size) {
            mCommonProgressDialog.setMessageTextSize(size);
            return this;
        }

        /**
         * show also creates the dialog if needed; every Builder method acts on the one instance
         * made in the constructor.
         */
        public CommonProgressDialog show() {
            mCommonProgressDialog.show();
            return mCommonProgressDialog;
        }
    }
}
