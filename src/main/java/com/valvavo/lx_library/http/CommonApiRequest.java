/*
 * Decorates another ApiRequest: each call forwards its arguments unchanged and wraps the caller's
 * listener in an HttpRequestSuccessListener with its own onSuccess hook. The shared instance from
 * getDefault delegates to a RetrofitApiRequest and is built through the private Builder on first
 * use. Only commonInit acts in its hook, copying the returned InitInfo into AppConfig so that
 * later code can read the changeSdk setting.
 */
package com.valvavo.lx_library.http;

import android.content.Context;

import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.http.retrofit.RetrofitApiRequest;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.HttpRequestListener;
import com.valvavo.lx_library.model.Response.HttpRequestSuccessListener;
import com.valvavo.lx_library.model.Response.InitInfo;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

public class CommonApiRequest implements ApiRequest {

    /**
     * The ApiRequest that every call is handed to; it is final, so it is set once at construction.
     */
    private final ApiRequest mApiRequest;

    private CommonApiRequest(ApiRequest apiRequest) {
        this.mApiRequest = apiRequest;
    }

    private static CommonApiRequest createInstance() {
        return new Builder().httpRequest(new RetrofitApiRequest()).build();
    }

    /**
     * Holder is initialized on the first call, and the JVM runs class initialization only once, so
     * every caller shares one instance without locking.
     */
    public static CommonApiRequest getDefault() {
        return Holder.INSTANCE;
    }

    @Override
    public void OfficialLogin(Context context, String username, String password, HttpRequestListener listener) {
        mApiRequest.OfficialLogin(context, username, password, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void OfficialRegister(Context context, String username, String password, HttpRequestListener listener) {
        mApiRequest.OfficialRegister(context, username, password, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void certification(Context context, String realName, String idCard, HttpRequestListener listener) {
        mApiRequest.certification(context, realName, idCard, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void channelLogin(Context context, String channelLoginParam, HttpRequestListener listener) {
        mApiRequest.channelLogin(context, channelLoginParam, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void commonInit(Context context, HttpRequestListener listener) {
        mApiRequest.commonInit(context, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                // The data is cast to InitInfo, so the init endpoint must return that type;
                // AppConfig.initConfig reads getChangeSdk from it and therefore needs it to be
                // non-null.
                InitInfo initInfo = (InitInfo) result.getData();
                AppConfig.initConfig(initInfo);
                Logger.e(result.toString());
            }
        });
    }

    @Override
    public void commonLogin(Context context, HttpRequestListener listener) {
        mApiRequest.commonLogin(context, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void pay(Context context, PayInfo param, HttpRequestListener listener) {
        mApiRequest.pay(context, param, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }

    @Override
    public void uploadRole(Context context, RoleInfo param, HttpRequestListener listener) {
        mApiRequest.uploadRole(context, param, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
            }
        });
    }


    /**
     * Collects the delegate before construction; calling build without httpRequest yields an
     * instance whose delegate is null, and its calls then throw NullPointerException.
     */
    private static class Builder {
        private ApiRequest mApiRequest;

        public Builder() {

        }

        public CommonApiRequest build() {
            return new CommonApiRequest(mApiRequest);
        }

        /**
         * Returns this so the setter can be chained before build.
         */
        public Builder httpRequest(ApiRequest apiRequest) {
            this.mApiRequest = apiRequest;
            return this;
        }
    }

    /**
     * Lazy holder: INSTANCE is created when getDefault first touches Holder, not when
     * CommonApiRequest itself loads.
     */
    private static class Holder {
        private static final CommonApiRequest INSTANCE = CommonApiRequest.createInstance();
    }

}
