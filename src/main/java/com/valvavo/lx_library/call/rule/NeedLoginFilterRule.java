/*
 * Requires a logged-in user: after the busy and timeout check, a uid of 0 from AppConfig counts as
 * not logged in and fails with a message.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;

public class NeedLoginFilterRule extends TimeoutFilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (!super.filter(tag)) return false;

        if (AppConfig.getUid() == 0) {
            Logger.e("SDK未登录，请先登录");
            setMsg("SDK未登录，请先登录");
            return false;
        }


        return true;
    }
}
