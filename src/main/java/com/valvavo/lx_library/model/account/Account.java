/*
 * Remembered account with its user name, password and last login time, read and written through
 * plain getters and setters with no checks. A new Account has null strings and a time of 0 until
 * the setters run.
 */
package com.valvavo.lx_library.model.account;

/**
 * 记住的帐号
 */
public class Account {
    private String userName;
    private String password;
    private long lastLoginTime;

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
