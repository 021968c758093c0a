/*
 * Guards the channel SDK's login call with a filter rule and relays its three outcomes. A rejected
 * call surfaces as onFailure carrying the rule's message, not as onCancel. An accepted call runs
 * login, and cancel, failure and success each invoke onAfter before reaching the caller's
 * callback, which may be null.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;

public class LoginCallFilter extends CallFilter {

    private final Context mContext;

    private final BaseSdk mSdk;

    private final ChannelLoginCallback mCallback;

    public LoginCallFilter(Context context, BaseSdk sdk, ChannelLoginCallback callback) {

        mContext = context;

        mSdk = sdk;

        mCallback = callback;
    }

    @Override
    protected void onDisabled(String msg) {

        if (mCallback != null) {

            mCallback.onFailure(msg);
        }
    }

    @Override
    protected void onEnabled() {

        mSdk.login(mContext, new ChannelLoginCallback() {
            @Override
            public void onCancel() {

                onAfter();

                if (mCallback != null) {

                    mCallback.onCancel();
                }
            }

            @Override
            public void onFailure(String msg) {

                onAfter();

                if (mCallback != null) {

                    mCallback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(Object data) {

                // Because onAfter fires for every outcome, each onBefore is paired with one
                // onAfter whether login is cancelled, fails or succeeds. The data object is passed
                // through unchanged.
                onAfter();

                if (mCallback != null) {

                    mCallback.onSuccess(data);
                }
            }
        });
    }
}
