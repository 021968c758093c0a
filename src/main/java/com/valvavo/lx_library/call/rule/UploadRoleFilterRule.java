/*
 * Validates a role upload after the login check: the role's user id must match
 * AppConfig.getPlayId(); onAfter clears the busy flag, then closes LxActivity if it is open.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.role.RoleInfo;

public class UploadRoleFilterRule extends NeedLoginFilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (!super.filter(tag)) return false;

        // The first tag argument must be a RoleInfo; otherwise the index or the cast throws.
        RoleInfo roleInfo = (RoleInfo) tag[0];

        if (roleInfo.getUserId() != AppConfig.getPlayId()) {
            Logger.e("用户信息有误");
            setMsg("用户信息有误");
            return false;
        }

        return true;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (LxActivity.instance != null && !LxActivity.instance.isFinishing()) {
            LxActivity.instance.closeActivity();
        }
    }
}
