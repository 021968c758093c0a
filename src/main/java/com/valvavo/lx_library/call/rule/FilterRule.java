/*
 * Base for call gates: onBefore marks a call busy, onAfter clears it, and filter decides whether a
 * call may proceed, with the refusal reason kept for getMsg.
 */
package com.valvavo.lx_library.call.rule;

public abstract class FilterRule {
    protected boolean isCalling;
    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public void onAfter() {
        isCalling = false;
    }

    public void onBefore() {
        isCalling = true;
    }

    protected void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public abstract boolean filter(Object... tag);
}
