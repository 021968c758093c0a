/*
 * Gates login: after the inherited busy and timeout check it requires AppConfig.isInitSuccess(),
 * not a logged-in user, and logs and records an uninitialized message when that fails.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;

public class LoginFilterRule extends TimeoutFilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (!super.filter(tag)) return false;

        if (!AppConfig.isInitSuccess()) {
            Logger.e("SDK未初始化，请先执行初始化SDK");
            setMsg("SDK未初始化，请先执行初始化SDK");
            return false;
        }

        return true;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Closes LxActivity.instance only when it is set and not already finishing.
        if (LxActivity.instance != null && !LxActivity.instance.isFinishing()) {
            LxActivity.instance.closeActivity();
        }
    }
}
