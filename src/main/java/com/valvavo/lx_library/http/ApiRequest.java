/*
 * Lists the calls the SDK makes to its server: official login and register with name and password,
 * and real-name certification. The others are channel login, the common init and login calls,
 * payment and role upload. Each takes a Context and answers through an HttpRequestListener rather
 * than by returning a value.
 */
package com.valvavo.lx_library.http;

import android.content.Context;

import com.valvavo.lx_library.model.Response.HttpRequestListener;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

/**
 * SDK 服务端接口
 */
public interface ApiRequest {

    void OfficialLogin(Context context, String username, String password, HttpRequestListener listener);

    void OfficialRegister(Context context, String username, String password, HttpRequestListener listener);

    void certification(Context context, String realName, String idCard, HttpRequestListener listener);

    void channelLogin(Context context, String channelLoginParam, HttpRequestListener listener);

    void commonInit(Context context, HttpRequestListener listener);

    void commonLogin(Context context, HttpRequestListener listener);

    void pay(Context context, PayInfo param, HttpRequestListener listener);

    void uploadRole(Context context, RoleInfo param, HttpRequestListener listener);
}
