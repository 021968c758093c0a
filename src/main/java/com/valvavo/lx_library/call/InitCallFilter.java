/*
 * Guards the channel SDK's init call with a filter rule. A rejection reports the rule's message
 * through onFailure without touching the SDK. An acceptance calls init, and on failure or success
 * calls onAfter before forwarding the outcome to the caller's callback, which may be null.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;

public class InitCallFilter extends CallFilter {

    private final Context mContext;

    private final BaseSdk mSdk;

    private final ChannelInitCallback mCallback;

    public InitCallFilter(Context context, BaseSdk sdk, ChannelInitCallback callback) {

        mContext = context;

        mSdk = sdk;

        mCallback = callback;
    }

    @Override
    protected void onDisabled(String msg) {

        // No onBefore ran on this path, so there is no matching onAfter.
        if (mCallback != null) {

            mCallback.onFailure(msg);
        }
    }

    @Override
    protected void onEnabled() {

        mSdk.init(mContext, new ChannelInitCallback() {

            @Override
            public void onFailure(String msg) {

                onAfter();
                
                if (mCallback != null) {

                    mCallback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess() {

                onAfter();
                
                if (mCallback != null) {

                    mCallback.onSuccess();
                }
            }
        });
    }
}
