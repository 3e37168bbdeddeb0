/*
 * An order held as plain mutable fields that are filled through setters. Only price, product id,
 * server id and order id have getters, so those four are the only values that can be read back
 * through this class. No setter checks its input: null strings and zero or negative numbers are
 * stored as given.
 */
package com.ly.sdk;

/**
 * One order as the game hands it to the billing plugin; price is in fen.
 */
public class PayParams {
    /**
     * How many units this order buys; no lower or upper bound is enforced.
     */
    private int buyNum;
    /**
     * Whole fen as an int, so an order of 6 yuan is set as 600. This keeps the amount exact
     * without floating point.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;
    private String orderID;

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
