/*
 * Holds one payment's fields, set one by one through the setters; getters exist only for product
 * id, money, role and server ids, notify url, extension and gorder.
 */
package com.kyzh.gamesdk.bean.params;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. One payment.
 */
public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    private String money;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String notifyUrl;
    private String extension;
    private String gorder;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGorder(String gorder) {
        this.gorder = gorder;
    }

    public String getProductId() {
        return productId;
    }

    public String getMoney() {
        return money;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public String getGorder() {
        return gorder;
    }
}
