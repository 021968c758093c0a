/*
 * Refuses a call while an earlier one is still marked busy, setting a retry-later message.
 */
package com.valvavo.lx_library.call.rule;

public class CallbackFilterRule extends FilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (isCalling) {
            setMsg("正在处理中，请稍后重试");
            return false;
        }
        return true;
    }
}
