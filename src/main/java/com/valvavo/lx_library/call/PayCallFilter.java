/*
 * Guards the channel SDK's pay call with a filter rule that checks the PayInfo given at
 * construction. filtration ignores its own arguments and passes that PayInfo to the rule, so the
 * rule judges this specific payment. A rejection ends as onFailure with the rule's message. An
 * accepted payment runs pay, and cancel, failure and success each call onAfter before the caller's
 * callback, which may be null.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.model.pay.PayInfo;

public class PayCallFilter extends CallFilter {

    private final Context mContext;

    private final BaseSdk mSdk;

    private final PayInfo mParams;

    private final ChannelPayCallback mCallback;

    public PayCallFilter(Context context, BaseSdk sdk, PayInfo params, ChannelPayCallback callback) {

        mContext = context;

        mSdk = sdk;

        mParams = params;

        mCallback = callback;
    }

    @Override
    public void filtration(Object... params) {

        // Whatever the caller passes is dropped. SdkCallFilter calls this with no arguments, so
        // the rule receives a one-element array holding mParams.
        super.filtration(mParams);
    }

    @Override
    protected void onDisabled(String msg) {

        if (mCallback != null) {

            mCallback.onFailure(msg);
        }
    }

    @Override
    protected void onEnabled() {

        mSdk.pay(mContext, mParams, new ChannelPayCallback() {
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

                onAfter();

                if (mCallback != null) {

                    mCallback.onSuccess(data);
                }
            }
        });
    }
}
