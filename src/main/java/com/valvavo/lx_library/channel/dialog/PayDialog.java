package com.valvavo.lx_library.channel.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 充值页面: the pay page, with the order number for its getData("pay_order_number").
 */
public class PayDialog extends WebDialog {

    public PayDialog(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Sized like the other dialogs: 90% of the screen width in portrait, 50% otherwise.
     */
    static WindowManager.LayoutParams sized(Window dialogWindow) {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point outSize = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(outSize);
        lp.dimAmount = 0;
        if (dialogWindow.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (0.9 * outSize.x);
        } else {
            lp.width = (int) (0.5 * outSize.x);
        }
        return lp;
    }

    @Override
    WindowManager.LayoutParams getLayoutParams(Window dialogWindow) {
        return sized(dialogWindow);
    }
}
