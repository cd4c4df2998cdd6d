/*
 * Account operations that AimiSdkAccount forwards, most with the SDK's current Activity;
 * isFuncitonSupport tells which operations the plugin handles.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiRoleData;

/**
 * 帐号插件接口，由配置中 plugin1 指定的类实现
 */
public interface AimiIAccount {
    void login();

    void logout(Activity activity);

    void exit(Activity activity);

    void submitData(AimiRoleData roleData, Activity activity);

    void showFloatWindow(Activity activity);

    void hideFloatWindow(Activity activity);

    void destoryFloatWindow(Activity activity);

    boolean isFuncitonSupport(String methodName);
}
