/*
 * Passes a call only when the inherited busy and timeout check passes and App reports
 * initialization; otherwise it logs, records an uninitialized message and returns false.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.common.App;
import com.valvavo.lx_library.log.Logger;

public class InitFilterRule extends TimeoutFilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (super.filter(tag)) {
            if (App.initialized()) {
                return true;
            }
            Logger.e("SDK未初始化，请先执行初始化SDK");
            setMsg("SDK未初始化，请先执行初始化SDK");
        }
        return false;
    }
}
