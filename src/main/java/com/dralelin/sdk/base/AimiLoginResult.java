/*
 * Holds the uid read from the server's login answer and has no setter.
 */
package com.dralelin.sdk.base;

/**
 * 登录结果：SDK 服务器分配的 uid
 */
public class AimiLoginResult {
    private String uid;

    public AimiLoginResult(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
