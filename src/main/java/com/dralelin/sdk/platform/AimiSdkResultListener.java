/*
 * Game-side callbacks. Order failures arrive through onPayResult with code 11, and server login
 * failures arrive through onResult with code 5.
 */
package com.dralelin.sdk.platform;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;

/**
 * 游戏实现的结果回调。onResult 的 code：1 初始化成功，2 初始化失败，5 登录失败，8 登出
 */
public interface AimiSdkResultListener {
    void onResult(int code, String msg);

    void onLoginResult(AimiLoginResult loginResult);

    void onPayResult(AimiPayResult payResult);

    void onSwitchAccountResult(int code, AimiLoginResult loginResult, String msg);
}
