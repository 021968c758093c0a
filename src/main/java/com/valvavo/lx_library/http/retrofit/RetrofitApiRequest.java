/*
 * An HttpApiRequest backed by Retrofit and OkHttp. The constructor builds one ApiService against
 * AppConfig's server URL; request maps a URL path to an ApiService call, enqueues it and reports
 * back to the HttpRequestListener. Retrofit posts every callback to the main looper, so listeners
 * run on the UI thread. Transport failures and non-2xx codes both reach the listener as the same
 * localized network-failure message.
 */
package com.valvavo.lx_library.http.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.http.CommonHttpLog;
import com.valvavo.lx_library.http.HttpApiRequest;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.HttpRequestListener;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.utils.WrapStringUtil;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiRequest extends HttpApiRequest {
    private final ApiService mApiService;
    /**
     * Read once per instance; field initializers run before the constructor body, so baseUrl sees
     * this value, and later changes to AppConfig are not picked up.
     */
    private final String mServerUrl = AppConfig.getServerUrl();

    public RetrofitApiRequest() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mServerUrl)
                // As on a device, answers come back on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ResponseConverterFactor.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();

        mApiService = retrofit.create(ApiService.class);
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order added, so logging wraps the header step and times the full
        // exchange.
        builder.addInterceptor(new LogInterceptor(new CommonHttpLog()));
        builder.addInterceptor(new HeaderInterceptor());
        return builder.build();
    }

    private void onError(Throwable t, HttpRequestListener listener) {
        Logger.e(t);
        if (listener != null) {
            listener.onError(WrapStringUtil.getString("valvavo_msg_network_connection_failed"));
        }
    }

    /**
     * Without a listener the response is dropped; a 2xx response passes its parsed body as it is,
     * and any other code is logged and reported with the generic message.
     */
    private <T> void onResponse(Response<RequestResult<T>> response, HttpRequestListener listener) {
        if (listener == null) {
            return;
        }
        if (response.isSuccessful()) {
            listener.onResponse(response.body());
        } else {
            String errorMsg = WrapStringUtil.getString("valvavo_msg_network_connection_failed");
            Logger.w("errorCode: %d, msg: %s", response.code(), errorMsg);
            listener.onError(errorMsg);
        }
    }

    private <T> void request(Call<RequestResult<T>> call, HttpRequestListener listener) {
        call.enqueue(new Callback<RequestResult<T>>() {
            @Override
            public void onFailure(Call<RequestResult<T>> call, Throwable t) {
                onError(t, listener);
            }

            @Override
            public void onResponse(Call<RequestResult<T>> call, Response<RequestResult<T>> response) {
                RetrofitApiRequest.this.onResponse(response, listener);
            }
        });
    }

    @Override
    public void request(Context context, String url, Map<String, String> params, HttpRequestListener listener) {
        // Every occurrence of the server URL is stripped, so the server URL followed by "/login"
        // matches "/login" and calls officialLogin; any other path, or a URL on another host, goes
        // to commonRequest with the full original url.
        switch (url.replace(mServerUrl, "")) {
            case "/common/init":
                request(mApiService.commonInit(params), listener);
                break;
            case "/login":
                request(mApiService.officialLogin(params), listener);
                break;
            case "/register":
                request(mApiService.officialRegister(params), listener);
                break;
            case "/channel/login":
                request(mApiService.channelLogin(params), listener);
                break;
            case "/user/update-age":
                request(mApiService.certification(params), listener);
                break;
            case "/user/login-game":
                request(mApiService.commonLogin(params), listener);
                break;
            case "/user-role/upload-role":
                request(mApiService.uploadRole(params), listener);
                break;
            case "/order/create-order":
                request(mApiService.pay(params), listener);
                break;
            default:
                request(mApiService.commonRequest(url, params), listener);
                break;
        }
    }

    @Override
    public void uploadFile(Context context, String url, File uploadFile, HttpRequestListener listener) {

    }
}
