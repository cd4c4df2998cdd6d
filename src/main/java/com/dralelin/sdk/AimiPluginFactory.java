/*
 * Loads the SDK settings from a properties asset into one shared key/value config and builds
 * plugins by reflection from class names stored under "plugin" plus a type number. Either
 * loadConfig or setConfigData must fill the config, and setContext must be called, before
 * createPlugin, because account and payment plugins receive that context through a constructor
 * taking an Activity. getVersionInfo and hasChannelPlugins answer from the same config, so
 * replacing it changes what every later call sees.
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
public class AimiPluginFactory {
    public static final String CONFIG_FILE = "aimi_sdk_config.properties";
    private static AimiPluginFactory instance;
    private Context context;
    private AimiSDKConfigData configData;

    public static AimiPluginFactory getInstance() {
        if (instance == null) {
            instance = new AimiPluginFactory();
        }
        return instance;
    }

    /**
     * 读取配置；文件缺失时返回空配置
     */
    public AimiSDKConfigData loadConfig(Context context) {
        // Each call replaces the earlier config, so an unreadable asset leaves an empty, non-null
        // config rather than stale values.
        configData = new AimiSDKConfigData();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (Exception ex) {
            Log.e(DralelinSdk.TAG, CONFIG_FILE + " not read", ex);
        }
        for (String key : properties.stringPropertyNames()) {
            // Trailing spaces are cut from values, so "plugin1=a.B  " stores "a.B".
            configData.put(key, properties.getProperty(key).trim());
        }
        return configData;
    }

    /**
     * 插件以此 context 创建，帐号与支付插件需要 Activity
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean hasChannelPlugins(Activity activity) {
        return configData != null && (configData.contains("plugin1") || configData.contains("plugin2"));
    }

    public void reportNoChannelPlugins() {
        Log.e(DralelinSdk.TAG, CONFIG_FILE + " names no channel plugin");
    }

    public void setConfigData(Application application, AimiSDKConfigData configData) {
        this.configData = configData;
    }

    /**
     * appid 或 gateurl 缺失时返回 null
     */
    public AimiSDKVersionInfo getVersionInfo(Activity activity) {
        // Both appid and gateurl must be non-empty, and a null config also yields null.
        if (configData == null || AimiStringUtils.isEmpty(configData.getString("appid"))
                || AimiStringUtils.isEmpty(configData.getString("gateurl"))) {
            return null;
        }
        return new AimiSDKVersionInfo(configData.getString("appid"), configData.getString("gateurl"));
    }

    public Object createPlugin(int type) {
        // The key is "plugin" followed by the type, so type 2 reads "plugin2". A missing config or
        // an empty name returns null before any reflection.
        String name = configData == null ? null : configData.getString("plugin" + type);
        if (AimiStringUtils.isEmpty(name)) {
            return null;
        }
        try {
            Class<?> plugin = Class.forName(name);
            // The application plugin needs a public no-argument constructor. Every other type
            // needs a public constructor taking an Activity, and the stored context must then be
            // an Activity, or newInstance throws.
            if (type == DralelinSdk.PLUGIN_TYPE_APPLICATION) {
                return plugin.getConstructor().newInstance();
            }
            return plugin.getConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            Log.e(DralelinSdk.TAG, "plugin " + name + " not created", e);
            return null;
        }
    }
}
