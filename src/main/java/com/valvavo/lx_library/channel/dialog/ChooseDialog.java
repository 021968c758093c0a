/*
 * Asks the user to confirm logging out or exiting the game, as chosen by the "type" extra in the
 * bundle. The matching callback is taken from the channel SDK when the dialog is built, so later
 * changes to the stored callback do not reach this dialog. OK and Cancel each report to that
 * callback and then dismiss.
 */
package com.valvavo.lx_library.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvavo.lx_library.channel.OfficialSdk;
import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;

import java.util.Objects;

/**
 * 选择操作 - 注销账号 / 退出游戏
 */
public class ChooseDialog extends Dialog {

    private final TextView ok; // 确定按钮
    private final TextView cancel; // 取消按钮
    private ChooseCallback callback = null; // 回调

    public ChooseDialog(final Context context, Bundle bundles) {
        super(context);
        // 设置布局文件
        setContentView(View.inflate(context, ResIdUtil.getLayoutId(context, "valvavo_dialog_choose"), null));
        // Only the two buttons close the dialog.
        this.setCancelable(false);
        Window window = getWindow();
        // requireNonNull throws if the dialog has no window. Sizing matches CertificationDialog:
        // 90% of screen width in portrait and 50% in landscape.
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        Display disp = window.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        lp.dimAmount = 0;
        disp.getSize(outSize);
        Configuration conf = context.getResources().getConfiguration();
        if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (0.9 * outSize.x);
        } else {
            lp.width = (int) (0.5 * outSize.x);
        }

        // 透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ok = ResUtil.getView(this, "ok");
        cancel = ResUtil.getView(this, "cancel");

        String message = "";

        // Any other type leaves callback null and no message text, and the buttons then only
        // dismiss.
        switch (bundles.getInt("type")) {
            case LxActivity.START_LOGOUT_ACCOUNT:
                callback = OfficialSdk.getInstance().getSdkCallbacks().getLogoutAccountCallback();
                message = "确定注销账号";
                break;
            case LxActivity.START_EXIT_GAME:
                callback = OfficialSdk.getInstance().getSdkCallbacks().getExitGameCallback();
                message = "确定退出游戏";
                break;
        }


        TextView show_message = ResUtil.getView(this, "dialog_message");
        show_message.setText(message);
        initViewEvent();

    }

    private void  initViewEvent() {

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    // Callers receive the strings "ok" and "cancel". OfficialSdk's logout wrapper
                    // runs auto-login on onSuccess.
                    callback.onSuccess("ok");
                }
                dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onCancel("cancel");
                }
                dismiss();

            }
        });


    }
}
