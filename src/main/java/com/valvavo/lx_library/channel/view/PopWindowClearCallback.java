/*
 * Tells the owner the list position of the account to delete.
 */
package com.valvavo.lx_library.channel.view;

/**
 * 下拉框删除帐号
 */
public interface PopWindowClearCallback {

    void result(int position);
}
