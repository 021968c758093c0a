/*
 * Guards the channel SDK's account logout with a filter rule. If the rule refuses, the caller
 * hears onCancel with the rule's message. If it allows, logoutAccount runs, and its cancel or
 * success first calls onAfter and then goes on to the caller's callback when one was given.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChooseCallback;

public class LogoutAccountCallFilter extends CallFilter{

    private final Context mContext;

    private final BaseSdk mSdk;

    private final ChooseCallback mCallback;

    public LogoutAccountCallFilter(Context context, BaseSdk sdk, ChooseCallback callback) {

        mContext = context;

        mSdk = sdk;

        mCallback = callback;
    }

    @Override
    protected void onDisabled(String msg) {

        // A refusal uses onCancel, the same path as a cancel from the SDK, so the caller can tell
        // them apart only by the message.
        if (mCallback != null) {

            mCallback.onCancel(msg);
        }
    }

    @Override
    protected void onEnabled() {
        
        mSdk.logoutAccount(mContext,new ChooseCallback() {
            @Override
            public void onCancel(String msg) {
                
                onAfter();
                
                if (mCallback != null) {

                    mCallback.onCancel(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {

                onAfter();
                
                if (mCallback != null) {

                    mCallback.onSuccess(msg);
                }
            }
        });
    }
}
