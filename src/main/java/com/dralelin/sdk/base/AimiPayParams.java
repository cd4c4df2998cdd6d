/*
 * A mutable order record that the game fills through setters. a sends orderid, amount, productid,
 * roleid and serverid to the server. It then writes timestamp and sign back into this same object
 * before the pay plugin gets it. The other fields do not go into that order request.
 */
package com.dralelin.sdk.base;

/**
 * 支付参数：游戏填写订单与角色信息，timestamp 与 sign 由服务器下单后填入
 */
public class AimiPayParams {
    /**
     * Sent as-is; GameRun builds it as "order-" + amount, so each order there has a distinct id.
     */
    private String orderid;
    /**
     * Kept as text and not checked here, so a value like "abc" reaches the order request
     * unchanged.
     */
    private String amount;
    private String productid;
    /**
     * Not part of the order request that a builds.
     */
    private String productname;
    private String productDesc;
    /**
     * An int, so it defaults to 0 when unset, while the String fields default to null.
     */
    private int gameCount;
    /**
     * An unset serverid or roleid is sent as an empty form value, because c encodes null as "".
     */
    private String serverid;
    private String serverName;
    private String roleid;
    private String roleName;
    private String level;
    private String balance;
    private String vip;
    private String partyName;
    private String remarks;
    /**
     * Empty until the order call succeeds; a then sets timestamp and sign from the server's
     * answer, as "" if the answer lacks them.
     */
    private String timestamp;
    private String sign;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
