/*
 * Shows the real-name certification form in a non-cancellable dialog sized to the screen. The
 * submit button checks the name and ID number, sends them through CommonApiRequest and reports the
 * result through the channel SDK callbacks. The close button reports a cancel and dismisses the
 * dialog. showClose decides whether that button is visible and returns the dialog, so the caller
 * can build and show it in one chain.
 */
package com.valvavo.lx_library.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.lx_library.channel.OfficialSdk;
import com.valvavo.lx_library.http.CommonApiRequest;
import com.valvavo.lx_library.model.Response.HttpRequestListenerHelper;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;
import com.valvavo.lx_library.utils.ToastUtils;

/**
 * 实名认证
 */
public class CertificationDialog extends Dialog {

    TextView desc_msg;
    ImageView close;
    /**
     * Hold the trimmed name and ID number from the last submit that passed the checks.
     */
    private String strName;
    private String strIdCard;

    public CertificationDialog(final Context context) {
        super(context);
        // 设置布局文件
        setContentView(View.inflate(context, ResIdUtil.getLayoutId(context, "valvavo_dialog_certification"), null));
        // Back presses and outside taps cannot close the form. Only the close button, when
        // visible, or code can close it.
        this.setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Display disp = window.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            // Nothing is dimmed behind the dialog, and its width follows orientation. For example,
            // a 1080-pixel portrait screen gives 972 pixels and a 2340-pixel landscape screen
            // gives 1170.
            lp.dimAmount = 0;
            disp.getSize(outSize);
            Configuration conf = context.getResources().getConfiguration();
            if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = (int) (0.9 * outSize.x);
            } else {
                lp.width = (int) (0.5 * outSize.x);
            }
        } else {
            // Thrown when the dialog has no window, before any view is looked up.
            throw new AssertionError();
        }

        // 透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        close = ResUtil.getView(this, "real_close");
        desc_msg = ResUtil.getView(this, "desc_msg");

        final EditText name = ResUtil.getView(this, "real_name");
        final EditText real_id_card = ResUtil.getView(this, "real_id_card");
        TextView submit = ResUtil.getView(this, "real_submit");


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel is reported before the dialog is dismissed, and no request is sent.
                OfficialSdk.getInstance().getSdkCallbacks().certificationCancel();
                dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 输入姓名
                boolean isName = name.getText().toString().isEmpty();
                if (isName) {
                    ToastUtils.showToast(context, "请输入姓名");
                    return;
                }

                // 输入身份证
                boolean isCard = real_id_card.getText().toString().isEmpty();
                // Only the length is checked, and it is counted before trimming. Seventeen
                // characters are rejected, while any 18 or more pass, digits or not.
                if (isCard || real_id_card.getText().toString().length() < 18) {
                    ToastUtils.showToast(context, "身份证号码格式不正确");
                    return;
                }

                // The trimmed values are stored in the fields and sent in the request.
                strIdCard = real_id_card.getText().toString().trim();
                strName = name.getText().toString().trim();

                // 提交实名认证
                CommonApiRequest.getDefault().certification(context, strName, strIdCard, new HttpRequestListenerHelper() {
                    @Override
                    public void onError(String error) {
                        // 认证失败
                        OfficialSdk.getInstance().getSdkCallbacks().certificationFailure(error);

                    }

                    @Override
                    public void onFailure(String error) {
                        // 认证失败
                        OfficialSdk.getInstance().getSdkCallbacks().certificationFailure(error);

                    }

                    @Override
                    public <T> void onSuccess(RequestResult<T> result) {
                        // 认证成功
                        OfficialSdk.getInstance().getSdkCallbacks().certificationSuccess();

                    }
                });

            }
        });

    }


    public Dialog showClose(int isMust) {
        // A value of 0 shows the close button. Any other value hides it, leaving submit as the
        // only way forward.
        if (isMust == 0) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        return this;
    }
}
