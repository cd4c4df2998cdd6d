/*
 * Payment entry point; a calls pay only after the server has signed the order.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayParams;

/**
 * 支付插件接口，由配置中 plugin2 指定的类实现
 */
public interface AimiIPay {
    void pay(AimiPayParams payParams);
}
