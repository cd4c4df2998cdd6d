/*
 * Lifecycle hooks that a channel plugin can implement. Events tied to an Activity carry that
 * Activity. The configuration, permission and focus events carry none.
 */
package com.dralelin.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏 Activity 生命周期回调，由 DralelinSdk 转发
 */
public interface AimiIActivityListener {
    void onCreate(Bundle saveInstance, Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    /**
     * GameActivity passes back presses only to the SDK, so this hook's handling replaces the
     * platform's default finish.
     */
    void onBackPressed(Activity activity);

    void onNewIntent(Intent intent, Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);
}
