package com.valvavo.lx_library.model.result;

/**
 * Base result passed to listeners. msg may be null; loginSuccess never sets it.
 */
public class CallbackResult {
    protected String msg;
    /**
     * Defaults to 0, which Notifier uses as the init success code, so an unset result reads as
     * that.
     */
    protected int resultCode;

    /**
     * get message
     *
     * @return message
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Get the result code
     *
     * @return result code
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * set message
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * set the result code
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
