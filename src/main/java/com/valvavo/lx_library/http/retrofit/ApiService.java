/*
 * Retrofit interface for the SDK server. Every method posts its map as a URL-encoded form. Each
 * returns a Call whose body is the RequestResult envelope, typed by what that path returns. The
 * paths start with "/", so Retrofit resolves them against the host of the base URL and drops any
 * path the base URL has. commonRequest takes its whole URL at each call.
 */
package com.valvavo.lx_library.http.retrofit;

import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.Response.InitInfo;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.Response.OrderInfo;
import com.valvavo.lx_library.model.Response.RequestResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * SDK 服务端接口: each posts the signed parameters as a form.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/common/init")
    Call<RequestResult<InitInfo>> commonInit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/login")
    Call<RequestResult<LoginInfo>> officialLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/register")
    Call<RequestResult<LoginInfo>> officialRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/channel/login")
    Call<RequestResult<LoginInfo>> channelLogin(@FieldMap Map<String, String> params);

    /**
     * Real-name certification posts to the update-age path; its data is left as an untyped Object.
     */
    @FormUrlEncoded
    @POST("/user/update-age")
    Call<RequestResult<Object>> certification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/login-game")
    Call<RequestResult<CommonLoginInfo>> commonLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user-role/upload-role")
    Call<RequestResult<Object>> uploadRole(@FieldMap Map<String, String> params);

    /**
     * pay creates the server order; the OrderInfo in the answer describes that order.
     */
    @FormUrlEncoded
    @POST("/order/create-order")
    Call<RequestResult<OrderInfo>> pay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<RequestResult<Object>> commonRequest(@Url String url, @FieldMap Map<String, String> params);
}
