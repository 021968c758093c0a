/*
 * Maps each SDK call to a server path and a parameter set, signs the parameters with SignUtil, and
 * hands them to the request method that a subclass supplies. Every call except uploadRole goes
 * through requestWithLoading, which shows a progress dialog and wraps the listener in
 * ProgressHttpListener, so the dialog is dismissed before the caller hears of success or failure.
 * The dialog and the context it was built for are kept in instance fields and reused between
 * calls.
 */
package com.valvavo.lx_library.http;

import android.content.Context;

import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.HttpRequestListener;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;
import com.valvavo.lx_library.utils.SignUtil;
import com.valvavo.lx_library.widget.CommonProgressDialog;

import java.util.Map;

public abstract class HttpApiRequest implements ApiRequest, UltimatelyApiRequest {

    /**
     * One dialog at a time, for the context it was created with.
     */
    private CommonProgressDialog mProgressDialog;

    /**
     * Compared by reference in start to decide whether the existing dialog can be reused.
     */
    private Context mProgressContext;

    /**
     * Dismisses only a dialog that exists and is showing, so a reply arriving after the dialog has
     * closed does nothing here; a failure from dismiss is logged rather than thrown, so the
     * listener is still called.
     */
    private void end() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    @Override
    public void OfficialLogin(Context context, String username, String password, HttpRequestListener listener) {
        // ParamMap turns null values into empty strings, so every key is present in the signed map
        // even when a value is null.
        Map<String, String> queries = new ParamMap();
        queries.put("account", username);
        queries.put("password", password);
        requestWithLoading(context, "/login", SignUtil.sign(queries), listener);
    }

    @Override
    public void OfficialRegister(Context context, String username, String password, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        queries.put("account", username);
        queries.put("password", password);
        requestWithLoading(context, "/register", SignUtil.sign(queries), listener);
    }

    @Override
    public void certification(Context context, String realName, String idCard, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        queries.put("real_name", realName);
        queries.put("id_card", idCard);
        requestWithLoading(context, "/user/update-age", SignUtil.sign(queries), listener);
    }

    @Override
    public void channelLogin(Context context, String channelLoginParam, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        queries.put("param", channelLoginParam);
        requestWithLoading(context, "/channel/login", SignUtil.sign(queries), listener);
    }

    @Override
    public void commonInit(Context context, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        // Sends no fields of its own, only what SignUtil.sign produces from an empty map.
        requestWithLoading(context, "/common/init", SignUtil.sign(queries), listener);
    }

    @Override
    public void commonLogin(Context context, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        requestWithLoading(context, "/user/login-game", SignUtil.sign(queries), listener);
    }

    @Override
    public void pay(Context context, PayInfo param, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        queries.put("cp_order", param.getCpOrder());
        queries.put("amount", param.getAmount());
        queries.put("user_play_id", String.valueOf(param.getUserId()));
        queries.put("play_role_id", param.getPlayRoleId());
        queries.put("play_role_name", param.getPlayRoleName());
        queries.put("good_name", param.getGoodName());
        queries.put("good_desc", param.getGoodDesc());
        requestWithLoading(context, "/order/create-order", SignUtil.sign(queries), listener);
    }


    @Override
    public void requestWithLoading(Context context, String url, Map<String, String> queries, HttpRequestListener listener) {
        // The dialog is shown before the request starts, so even an immediate reply finds it there
        // to dismiss.
        start(context);
        request(context, url, queries, new ProgressHttpListener(listener));
    }

    protected void start(Context context) {
        // The dialog is built for the screen that asks and reused while that screen asks again.
        if (mProgressDialog == null || mProgressContext != context) {
            mProgressContext = context;
            // A new context gets a dialog of its own, which touching outside it cannot dismiss.
            mProgressDialog = new CommonProgressDialog.Builder(context)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        mProgressDialog.show();
    }

    @Override
    public void uploadRole(Context context, RoleInfo param, HttpRequestListener listener) {
        Map<String, String> queries = new ParamMap();
        queries.put("user_play_id", String.valueOf(param.getUserId()));
        queries.put("server_id", param.getServerId());
        queries.put("server_name", param.getServerName());
        queries.put("role_id", param.getRoleId());
        queries.put("role_name", param.getRoleName());
        queries.put("role_level", param.getRoleLevel());
        queries.put("role_power", param.getRolePower());
        // Uses request instead of requestWithLoading, so the role upload runs without a progress
        // dialog.
        request(context, "/user-role/upload-role", SignUtil.sign(queries), listener);
    }

    /**
     * Wraps the caller's listener: end() runs first, then the result or error is passed on; a null
     * listener is allowed.
     */
    private class ProgressHttpListener implements HttpRequestListener {
        private final HttpRequestListener mListener;

        ProgressHttpListener(HttpRequestListener listener) {
            this.mListener = listener;
        }


        @Override
        public void onError(String message) {
            end();
            if (mListener != null) {
                mListener.onError(message);
            }
        }

        @Override
        public <T> void onResponse(RequestResult<T> result) {
            end();
            if (mListener != null) {
                mListener.onResponse(result);
            }
        }
    }
}
