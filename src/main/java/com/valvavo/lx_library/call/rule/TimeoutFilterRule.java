package com.valvavo.lx_library.call.rule;

import com.valvavo.lx_library.config.AppConfig;

public class TimeoutFilterRule extends CallbackFilterRule {

    private long mCallTime;

    @Override
    public boolean filter(Object... tag) {
        boolean filter = super.filter(tag);
        // A busy rule still passes once more than CALL_TIMEOUT ms (10 s) have gone by since
        // onBefore, so a call whose onAfter never ran blocks only for that long.
        if (!filter) {
            return System.currentTimeMillis() - mCallTime > AppConfig.Constance.CALL_TIMEOUT;
        }
        return filter;
    }

    @Override
    public void onBefore() {
        super.onBefore();
        mCallTime = System.currentTimeMillis();
    }
}
