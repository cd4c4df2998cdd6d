/*
 * b.c builds this only when both appid and gateurl are non-empty. gateUrl is the prefix for
 * "/login" and "/order".
 */
package com.dralelin.sdk.base;

/**
 * 渠道参数：应用id 与 SDK 服务器地址
 */
public class AimiSDKVersionInfo {
    public String appid;
    public String gateUrl;

    public AimiSDKVersionInfo(String appid, String gateUrl) {
        this.appid = appid;
        this.gateUrl = gateUrl;
    }
}
