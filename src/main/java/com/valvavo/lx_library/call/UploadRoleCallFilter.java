/*
 * Guards the channel SDK's role upload with a filter rule that checks the RoleInfo fixed at
 * construction. A rejection becomes onFailure with the rule's message and skips the SDK. An
 * accepted upload runs uploadRole, and failure or success each calls onAfter before the caller's
 * callback, which may be null.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.model.role.RoleInfo;

public class UploadRoleCallFilter extends CallFilter {

    private final Context mContext;

    private final BaseSdk mSdk;

    private final RoleInfo mParams;

    private final ChannelUploadRoleCallback mCallback;

    public UploadRoleCallFilter(Context context, BaseSdk sdk, RoleInfo params, ChannelUploadRoleCallback callback) {

        mContext = context;

        mSdk = sdk;

        mParams = params;

        mCallback = callback;
    }

    @Override
    public void filtration(Object... params) {

        // The rule always receives this RoleInfo as its single argument, whatever the caller
        // passes.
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

        mSdk.uploadRole(mContext, mParams, new ChannelUploadRoleCallback() {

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
