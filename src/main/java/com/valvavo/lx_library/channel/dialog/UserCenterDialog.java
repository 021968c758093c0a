package com.valvavo.lx_library.channel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 用户中心: the user-centre page as a drawer at the start edge, full height.
 */
public class UserCenterDialog extends WebDialog {

    public UserCenterDialog(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    WindowManager.LayoutParams getLayoutParams(Window dialogWindow) {
        WindowManager.LayoutParams lp = PayDialog.sized(dialogWindow);
        lp.gravity = Gravity.START;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        return lp;
    }
}
