/*
 * Validates a payment request on top of the login check: the order's user id must equal
 * AppConfig.getPlayId(), and the order id and amount must be non-empty; onAfter also closes
 * LxActivity.
 */
package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.pay.PayInfo;

public class PayFilterRule extends NeedLoginFilterRule {
    @Override
    public boolean filter(Object... tag) {
        if (!super.filter(tag)) return false;

        // tag[0] must be a PayInfo; an empty tag or another type throws rather than returning
        // false.
        PayInfo payInfo = (PayInfo) tag[0];

        if (payInfo.getUserId() != AppConfig.getPlayId()) {
            Logger.e("用户信息有误");
            setMsg("用户信息有误");
            return false;
        }

        // Null and empty strings are both rejected, for cpOrder and amount alike.
        if (payInfo.getCpOrder() == null || payInfo.getCpOrder().isEmpty() || payInfo.getAmount() == null || payInfo.getAmount().isEmpty()) {
            Logger.e("订单参数有误");
            setMsg("订单参数有误");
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
