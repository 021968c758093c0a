/*
 * Game's init parameters: app id, app key, and an auto-login choice.
 */
package com.valvavo.lx_library.model;

/**
 * 游戏初始化参数
 */
public class InitParams {
    public String appId;
    public String appKey;
    /**
     * 注销账号后自动打开登录框
     */
    public boolean logoutAccountAutoLogin;
}
