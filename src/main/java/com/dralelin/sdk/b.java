/*
 * Holds the SDK config map and builds plugins from it. a(Context) loads the assets properties file
 * into a fresh map, while a(Application, config) replaces the map with one supplied by the caller.
 * d stores the context that the account and pay plugins receive. b(int) looks up the key "plugin"
 * + type and creates the named class by reflection. It uses the no-argument constructor for the
 * Application type and an Activity constructor for the other types, so d must have been given an
 * Activity before those plugins are built.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dralelin.sdk.base.AimiSDKVersionInfo;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.AimiStringUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * 插件工厂：读取 assets 中的 SDK 配置，按类型创建配置中指定的插件（plugin1 帐号，plugin2 支付，plugin3 Application）
 */
public class b {
    public static final String e = "aimi_sdk_config.properties";
    private static b f;
    private Context g;
    private AimiSDKConfigData h;

    public static b b() {
        if (f == null) {
            f = new b();
        }
        return f;
    }

    /**
     * 读取配置；文件缺失时返回空配置
     */
    public AimiSDKConfigData a(Context context) {
        h = new AimiSDKConfigData();
        Properties properties = new Properties();
        // A missing or unreadable file is only logged; properties stay empty, so the returned map
        // is empty, not null.
        try (InputStream in = context.getAssets().open(e)) {
            properties.load(in);
        } catch (Exception ex) {
            Log.e(DralelinSdk.TAG, e + " not read", ex);
        }
        for (String key : properties.stringPropertyNames()) {
            // Trailing spaces are dropped as well, e.g. a value written as "abc  " is stored as
            // "abc".
            h.put(key, properties.getProperty(key).trim());
        }
        return h;
    }

    /**
     * 插件以此 context 创建，帐号与支付插件需要 Activity
     */
    public void d(Context context) {
        g = context;
    }

    public boolean b(Activity activity) {
        // True when either plugin key exists, even with an empty value; the activity argument
        // plays no part.
        return h != null && (h.contains("plugin1") || h.contains("plugin2"));
    }

    public void a() {
        Log.e(DralelinSdk.TAG, e + " names no channel plugin");
    }

    public void a(Application application, AimiSDKConfigData configData) {
        h = configData;
    }

    /**
     * appid 或 gateurl 缺失时返回 null
     */
    public AimiSDKVersionInfo c(Activity activity) {
        // A config that has appid but an empty gateurl, for example, gives null.
        if (h == null || AimiStringUtils.isEmpty(h.getString("appid"))
                || AimiStringUtils.isEmpty(h.getString("gateurl"))) {
            return null;
        }
        return new AimiSDKVersionInfo(h.getString("appid"), h.getString("gateurl"));
    }

    public Object b(int type) {
        String name = h == null ? null : h.getString("plugin" + type);
        if (AimiStringUtils.isEmpty(name)) {
            return null;
        }
        try {
            Class<?> plugin = Class.forName(name);
            if (type == DralelinSdk.PLUGIN_TYPE_APPLICATION) {
                return plugin.getConstructor().newInstance();
            }
            // The cast needs g to be an Activity; otherwise the ClassCastException is caught below
            // and the method returns null.
            return plugin.getConstructor(Activity.class).newInstance((Activity) g);
        } catch (Exception e) {
            // An unknown class, a missing constructor or a throwing constructor are all logged the
            // same way and give null.
            Log.e(DralelinSdk.TAG, "plugin " + name + " not created", e);
            return null;
        }
    }
}
