/*
 * After the need-login rule's own onAfter, closes the SDK's activity if one exists and is not
 * already finishing.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.channel.activity.LxActivity;

public class LogoutAccountFilterRule extends NeedLoginFilterRule {

    @Override
    public void onAfter() {
        super.onAfter();
        if (LxActivity.instance != null && !LxActivity.instance.isFinishing()) {
            LxActivity.instance.closeActivity();
        }
    }
}
