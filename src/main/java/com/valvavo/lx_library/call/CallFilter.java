/*
 * Runs an SDK call only when its FilterRule accepts the given params. On acceptance, the rule's
 * onBefore runs and then onEnabled; otherwise onDisabled receives the rule's message.
 * setFilterRule must be called before filtration, and subclasses call onAfter when the call
 * completes.
 */
package com.valvavo.lx_library.call;

import com.valvavo.lx_library.call.rule.FilterRule;

public abstract class CallFilter {

    private FilterRule mFilterRule;

    public void filtration(Object... params) {

        if (mFilterRule.filter(params)) {

            mFilterRule.onBefore();

            onEnabled();
        } else {

            onDisabled(mFilterRule.getMsg());
        }
    }

    protected abstract void onDisabled(String msg);

    protected abstract void onEnabled();

    protected void onAfter() {

        mFilterRule.onAfter();
    }

    public void setFilterRule(FilterRule filterRule) {

        mFilterRule = filterRule;
    }
}
