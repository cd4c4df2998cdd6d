/*
 * Application-level hooks for the plugin that b builds with its no-argument constructor instead of
 * an Activity constructor.
 */
package com.dralelin.sdk.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 插件（配置中 plugin3）接口
 */
public interface AimiIApplicationListener {
    void onApplicationAttachBaseContext(Context base);

    void onApplicationCreate(Application application);

    void onApplicationConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
