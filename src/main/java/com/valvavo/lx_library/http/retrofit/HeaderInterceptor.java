/*
 * Adds identifying headers from AppConfig to each outgoing OkHttp request before passing it down
 * the chain; appid, token and user_id are read on every call, so AppConfig changes apply to the
 * next request.
 */
package com.valvavo.lx_library.http.retrofit;

import android.text.TextUtils;

import com.valvavo.lx_library.config.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String channelSdkClassName = AppConfig.getChannelSdkClassName();
        String channel = "";
        if (!TextUtils.isEmpty(channelSdkClassName)) {
            // The channel is the last dotted segment of the class name in lower case, so
            // "a.b.FooSdk" gives "foosdk"; an empty or missing name leaves "".
            String[] array = channelSdkClassName.split("\\.");
            channel = array[array.length-1].toLowerCase();
        }
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder()
                .addHeader("channel", channel)
                .addHeader("appid", AppConfig.getAppId())
                .addHeader("token", AppConfig.getToken())
                .addHeader("user_id", String.valueOf(AppConfig.getUid()));
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
