/*
 * Passes the game's account calls (login, logout, exit, role data and the float window) to the
 * account plugin that init builds from the config. It also runs the server login that trades
 * channel parameters for the SDK uid. init must come first, because most calls use the plugin
 * without a null check, while isSupport and onDestroy accept a missing plugin.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.base.AimiSDKVersionInfo;
import com.dralelin.sdk.http.AimiHttpClient;

import org.json.JSONObject;

import java.util.Map;

/**
 * 帐号逻辑类：游戏的帐号调用交给配置中的帐号插件
 */
public class AimiSdkAccount {
    private static AimiSdkAccount aimiSdkAccount;
    private AimiIAccount iAccount;
    private AimiRoleData roleData;

    public static AimiSdkAccount getInstance() {
        if (aimiSdkAccount == null) {
            aimiSdkAccount = new AimiSdkAccount();
        }
        return aimiSdkAccount;
    }

    public void init() {
        // The factory returns null when no class is configured or creation fails, and the cast
        // keeps that null.
        iAccount = (AimiIAccount) AimiPluginFactory.getInstance().createPlugin(DralelinSdk.PLUGIN_TYPE_USER);
    }

    public void login() {
        iAccount.login();
    }

    public void logout() {
        iAccount.logout(DralelinSdk.getInstance().getContext());
    }

    public void exit() {
        iAccount.exit(DralelinSdk.getInstance().getContext());
    }

    /**
     * The role is kept for getRoleData() before it goes to the plugin.
     */
    public void submitData(AimiRoleData roleData) {
        this.roleData = roleData;
        iAccount.submitData(roleData, DralelinSdk.getInstance().getContext());
    }

    public AimiRoleData getRoleData() {
        return roleData;
    }

    public void showFloatWindow() {
        iAccount.showFloatWindow(DralelinSdk.getInstance().getContext());
    }

    public void hideFloatWindow() {
        iAccount.hideFloatWindow(DralelinSdk.getInstance().getContext());
    }

    public boolean isSupport(String methodName) {
        // False before init or when no account plugin could be built.
        return iAccount != null && iAccount.isFuncitonSupport(methodName);
    }

    public void onDestroy() {
        if (iAccount != null) {
            iAccount.destoryFloatWindow(DralelinSdk.getInstance().getContext());
        }
    }

    /**
     * 向 SDK 服务器登录：渠道的 user_id 换取 SDK 的 uid，失败时回调 code 5
     */
    public void getSDKLoginApi(Map<String, String> params, Activity activity, String type) {
        AimiSDKVersionInfo versionInfo = DralelinSdk.getInstance().getSDKVersionInfo();
        // These keys are written into the caller's own map, replacing any entries with the same
        // names.
        params.put("appid", versionInfo.appid);
        params.put("channelid", DralelinSdk.getInstance().getCurrChannel());
        params.put("type", type);
        AimiHttpClient.getInstance().post(versionInfo.gateUrl + "/login", params, new AimiHttpClient.Callback() {
            public void onSuccess(JSONObject json) {
                // optString gives an empty uid when the reply has none.
                AimiLoginResult loginResult = new AimiLoginResult(json.optString("uid"));
                // The result is stored before listeners hear of it, so they can already read it
                // through getLoginResult.
                DralelinSdk.getInstance().setLoginResult(loginResult);
                DralelinSdk.getInstance().onLoginResult(loginResult);
            }

            public void onFailure(String msg) {
                DralelinSdk.getInstance().onResult(5, "登录失败：" + msg);
            }
        });
    }
}
