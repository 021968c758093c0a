/*
 * Mutable holder for the details of one payment: amount, order identifiers, item name and
 * description, user and role. Unlike the response models it carries no SerializedName annotations,
 * so nothing here renames its fields.
 */
package com.valvavo.lx_library.model.pay;

public class PayInfo {

    /**
     * amount is kept as text; nothing in this class parses, checks or limits it, so its format is
     * whatever the caller supplies.
     */
    private String amount;
    private String cpOrder;
    private String goodDesc;
    private String goodName;
    private String orderNumber;

    /**
     * userId is a primitive int, so a new instance reports 0 until it is set, while every other
     * field starts as null.
     */
    private int userId;
    private String playRoleId;
    private String playRoleName;

    public String getAmount() {
        return amount;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPlayRoleId() {
        return playRoleId;
    }

    public String getPlayRoleName() {
        return playRoleName;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPlayRoleId(String playRoleId) {
        this.playRoleId = playRoleId;
    }

    public void setPlayRoleName(String playRoleName) {
        this.playRoleName = playRoleName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
