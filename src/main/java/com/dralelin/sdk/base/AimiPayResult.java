/*
 * Outcome passed to the game's onPayResult. msg and externalTradeNo stay null unless they are
 * given.
 */
package com.dralelin.sdk.base;

/**
 * 支付结果：10 成功，11 参数或下单失败，20 支付窗口关闭
 */
public class AimiPayResult {
    private int code;
    private String msg;
    private String externalTradeNo;

    public AimiPayResult(int code) {
        this.code = code;
    }

    public AimiPayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExternalTradeNo() {
        return externalTradeNo;
    }

    /**
     * The only setter; the code is fixed at construction.
     */
    public void setExternalTradeNo(String externalTradeNo) {
        this.externalTradeNo = externalTradeNo;
    }
}
