/*
 * Stand-in for the BST channel SDK's order: the fields are kept by name, so the stand-in's log
 * shows what it was given.
 */
package com.bstsdk.usrcck.model;

import java.util.LinkedHashMap;

public class OrderInfo extends LinkedHashMap<String, Object> {
    public void setCpOrderID(String v) { put("cpOrderID", v); }
    public void setAmount(double v) { put("amount", v); }
    public void setCount(int v) { put("count", v); }
    public void setGoodsID(String v) { put("goodsID", v); }
    public void setGoodsName(String v) { put("goodsName", v); }
    public void setGoodsDesc(String v) { put("goodsDesc", v); }
    public void setExtrasParams(String v) { put("extrasParams", v); }

    public String getCpOrderID() { return (String) get("cpOrderID"); }
}
