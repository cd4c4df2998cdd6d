/*
 * A process-wide singleton that the game calls from its Application and Activity lifecycle. It
 * loads configuration and plugins through AimiPluginFactory, passes lifecycle events on to plugin
 * listeners and an optional debug listener, and delivers results to the game's listener on the
 * main thread. The calls must come in order. onAppAttachBaseContext stores the application, the
 * config data and the application plugin. Later, init(activity, listener) stores the activity and
 * runs initSDK, which reads that config and sets up the account and pay modules. All state lives
 * in public fields that other SDK classes read through the getters.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiSDKVersionInfo;
import com.dralelin.sdk.http.AimiHttpClient;
import com.dralelin.sdk.platform.AimiIActivityListener;
import com.dralelin.sdk.platform.AimiIApplicationListener;
import com.dralelin.sdk.platform.AimiSdkResultListener;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.AimiCrashLog;

public class DralelinSdk {

    public static final String TAG = "MTZXSDK";
    /**
     * Created lazily by getInstance() and then shared by every SDK class.
     */
    public static DralelinSdk instance;

    // 插件类型：帐号
    public static final int PLUGIN_TYPE_USER = 1;
    // 插件类型：支付
    public static final int PLUGIN_TYPE_PAY = 2;
    // 插件类型：Application
    public static final int PLUGIN_TYPE_APPLICATION = 3;
    /**
     * Set by init(). Lifecycle forwarding, getContext() and setLoginResult use it.
     */
    public Activity activity;
    public Application application;
    /**
     * Set only through setLoginResult. AimiSdkPay refuses to pay while it is null.
     */
    public AimiLoginResult loginResult;
    /**
     * Loaded in onAppAttachBaseContext. It is null until that has run.
     */
    public AimiSDKConfigData configData;
    /**
     * Set in initSDK. A null value means initialization failed.
     */
    public AimiSDKVersionInfo sdkVersionInfo;
    /**
     * The debug result listener is called only from inside the main listener's posted task, so it
     * gets nothing unless sdkResultListener is set.
     */
    public AimiSdkResultListener sdkResultListener, debugResultListener;
    /**
     * In the synchronous lifecycle forwarders, the debug activity listener is called even when
     * activityListener is null. onActivityResult calls it only when activityListener is set.
     */
    public AimiIActivityListener activityListener, debugActivityListener;
    public AimiIApplicationListener applicationListener;
    public Handler handler;

    private DralelinSdk() {
        // Because the handler uses the main looper, callbacks coming from any thread are run on
        // the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }


    public static DralelinSdk getInstance() {
        if (instance == null) {
            instance = new DralelinSdk();
        }
        return instance;
    }

    /**
     * 初始化SDK资源
     */
    private void initSDK() {
        //初始化 渠道相关参数
        sdkVersionInfo = AimiPluginFactory.getInstance().getVersionInfo(activity);

        //SDK版本信息为空，则初始化失败
        if (sdkVersionInfo == null) {
            Log.e(DralelinSdk.TAG, "appid domain==============is null 初始化失败!!");
            // Code 2 goes to the listener that init() has just set. Returning here skips the
            // account and pay module setup.
            getInstance().onResult(2, "初始化失败");
            return;
        }

        // If channel plugins exist, the factory's context is switched from the application, set in
        // onAppAttachBaseContext, to this activity.
        if (!AimiPluginFactory.getInstance().hasChannelPlugins(activity)) {
            AimiPluginFactory.getInstance().reportNoChannelPlugins();
        } else {
            //初始化 渠道SDK
            AimiPluginFactory.getInstance().setContext(activity);
        }

        // Passes the config loaded in onAppAttachBaseContext. This is null if that step never ran.
        AimiPluginFactory.getInstance().setConfigData(application, configData);

        //初始化 帐号模块资源
        AimiSdkAccount.getInstance().init();
        //初始化支付模块资源
        AimiSdkPay.getInstance().init();

    }

    public AimiSDKConfigData getConfigData() {
        return configData;
    }

    public Activity getContext() {
        return activity;
    }

    /**
     * Returns "" and logs when config is missing or has no "channelid" key.
     */
    public String getCurrChannel() {
        if (configData != null && configData.contains("channelid")) {
            return configData.getString("channelid");
        } else {
            Log.e(TAG, "channelid is null");
        }
        return "";
    }

    /**
     * Like getCurrChannel but for "channelname", and it does not log.
     */
    public String getCurrChannelName() {
        if (configData != null && configData.contains("channelname")) {
            return configData.getString("channelname");
        }
        return "";
    }

    public AimiLoginResult getLoginResult() {
        return loginResult;
    }

    public AimiSDKVersionInfo getSDKVersionInfo() {
        return sdkVersionInfo;
    }

    public void init(Activity activity, AimiSdkResultListener listener) {
        this.activity = activity;
        Log.e(TAG, "开始init AimiSDK===");
        // The listener is stored before initSDK, so a failure code 2 inside it reaches the
        // listener.
        setSDKListener(listener);

        initSDK();
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (activityListener != null) {
            // The whole dispatch is posted to the main thread instead of running on the caller's
            // thread.
            getInstance().runMainThread(new Runnable() {
                public void run() {
                    activityListener.onActivityResult(requestCode, resultCode, data, activity);
                    if (debugActivityListener != null) {
                        debugActivityListener.onActivityResult(requestCode, resultCode, data, activity);
                    }
                }
            });
        }
    }

    public void onAppAttachBaseContext(Application application, Context base) {

        this.application = application;
        Log.e(TAG, "onAppAttachBaseContext 初始化成功");
        // MultiDex.install runs first so that classes in secondary dex files can be loaded by the
        // calls that follow.
        MultiDex.install(base);

        AimiPluginFactory.getInstance().setContext(application);

        // Started here and stopped in onTerminate.
        AimiHttpClient.getInstance().start(true);

        AimiCrashLog.application = application;
        // This replaces the process's default handler for uncaught exceptions, and AimiCrashLog
        // uses the application stored just above.
        Thread.setDefaultUncaughtExceptionHandler(new AimiCrashLog.ExceptionHandler());

        //获取SDK初始化字段参数
        configData = AimiPluginFactory.getInstance().loadConfig(application);
        //初始化application资源
        applicationListener = (AimiIApplicationListener) AimiPluginFactory.getInstance().createPlugin(PLUGIN_TYPE_APPLICATION);
        if (applicationListener != null) {
            applicationListener.onApplicationAttachBaseContext(base);
        }

    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        if (applicationListener != null) {
            applicationListener.onApplicationConfigurationChanged(newConfig);
        }
    }

    /**
     * This only has an effect if onAppAttachBaseContext created the application plugin first.
     */
    public void onAppCreate(Application application) {
        Log.e(TAG, "onAppCreate 初始化成功");

        //初始化application资源
        if (applicationListener != null) {
            applicationListener.onApplicationCreate(application);
        }
    }

    /**
     * Lifecycle forwarders run synchronously on the caller's thread, calling the main listener
     * first and then the debug listener.
     */
    public void onBackPressed() {
        if (activityListener != null) {
            activityListener.onBackPressed(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onBackPressed(activity);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityListener != null) {
            activityListener.onConfigurationChanged(newConfig);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate(Bundle savedInstanceState) {

        if (activityListener != null) {
            activityListener.onCreate(savedInstanceState, activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onCreate(savedInstanceState, activity);
        }

    }

    public void onDestroy() {

        // The account module is notified before the listeners.
        AimiSdkAccount.getInstance().onDestroy();

        if (activityListener != null) {
            activityListener.onDestroy(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onDestroy(activity);
        }

    }

    /**
     * The result methods post to the main thread and do nothing if no game listener is set.
     */
    public void onLoginResult(final AimiLoginResult loginResult) {
        if (sdkResultListener != null) {
            getInstance().runMainThread(new Runnable() {
                public void run() {
                    sdkResultListener.onLoginResult(loginResult);
                    if (debugResultListener != null) {
                        debugResultListener.onLoginResult(loginResult);
                    }
                }
            });
        }
    }

    public void onNewIntent(Intent intent) {

        if (activityListener != null) {
            activityListener.onNewIntent(intent, activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onNewIntent(intent, activity);
        }
    }

    public void onPause() {

        if (activityListener != null) {
            activityListener.onPause(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onPause(activity);
        }
    }

    public void onPayResult(final AimiPayResult payResult) {
        if (sdkResultListener != null) {
            getInstance().runMainThread(new Runnable() {
                public void run() {
                    sdkResultListener.onPayResult(payResult);
                    if (debugResultListener != null) {
                        debugResultListener.onPayResult(payResult);
                    }
                }
            });
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {

        if (activityListener != null) {
            activityListener.onRestart(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onRestart(activity);
        }
    }

    /**
     * Logs every result, even when no listener is set.
     */
    public void onResult(final int code, final String msg) {

        Log.i(" Action Result:", "code:" + code + ";msg:" + msg);

        if (sdkResultListener != null) {
            getInstance().runMainThread(new Runnable() {
                public void run() {
                    sdkResultListener.onResult(code, msg);
                    if (debugResultListener != null) {
                        debugResultListener.onResult(code, msg);
                    }
                }
            });
        }

    }

    public void onResume() {

        if (activityListener != null) {
            activityListener.onResume(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onResume(activity);
        }
    }

    public void onStart() {

        if (activityListener != null) {
            activityListener.onStart(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onStart(activity);
        }
    }

    public void onStop() {

        if (activityListener != null) {
            activityListener.onStop(activity);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onStop(activity);
        }
    }

    public void onSwitchAccountResult(final int code, final AimiLoginResult loginResult, final String msg) {
        if (sdkResultListener != null) {
            getInstance().runMainThread(new Runnable() {
                public void run() {
                    sdkResultListener.onSwitchAccountResult(code, loginResult, msg);
                    if (debugResultListener != null) {
                        debugResultListener.onSwitchAccountResult(code, loginResult, msg);
                    }
                }
            });
        }
    }

    public void onTerminate() {
        AimiHttpClient.getInstance().stop();

        if (applicationListener != null) {
            applicationListener.onTerminate();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {

        if (activityListener != null) {
            activityListener.onWindowFocusChanged(hasFocus);
        }
        if (debugActivityListener != null) {
            debugActivityListener.onWindowFocusChanged(hasFocus);
        }
    }


    /**
     * post() always queues, even when already on the main thread. So, for example, a pay()
     * validation failure returns first and the listener runs afterwards. The activity fallback is
     * used only if the public handler field has been set to null.
     */
    public void runMainThread(Runnable action) {
        if (handler != null) {
            handler.post(action);
        } else if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public void setActivityListener(AimiIActivityListener listener) {
        this.activityListener = listener;
    }
    public void setDebugActivityListener(AimiIActivityListener activityListener) {
        this.debugActivityListener = activityListener;
    }
    public void setDebugListener(AimiSdkResultListener sdkResultListener) {
        this.debugResultListener = sdkResultListener;
    }
    /**
     * Needs init() to have set the activity and a non-null loginResult. The uid is saved under
     * "userid" in the private "aimiplayer_userinfo" preferences, and commit() writes
     * synchronously.
     */
    public void setLoginResult(AimiLoginResult loginResult) {
        this.loginResult = loginResult;

        SharedPreferences sp = activity.getSharedPreferences("aimiplayer_userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userid", loginResult.getUid());
        edit.commit();
    }

    public void setSDKListener(AimiSdkResultListener listener) {
        this.sdkResultListener = listener;
    }

}
