/*
 * Each callback calls the matching method on the BstSDKManager singleton and drops the Activity
 * argument. onCreate does nothing. The back press goes to BSTSDKAdapter.exit, the same exit flow
 * BSTSDKAccount.exit uses. DralelinSdk invokes these synchronously on its caller's thread, except
 * onActivityResult, which it posts to the main thread first.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dralelin.sdk.platform.AimiIActivityListener;
import com.bstsdk.usrcck.BstSDKManager;

/**
 * Forwards the host activity's lifecycle calls to BstSDKManager. BSTSDKAccount registers it as
 * DralelinSdk's single activity listener.
 */
public class BSTCallbackAdapter implements AimiIActivityListener {

    public BSTCallbackAdapter() {
    }

    @Override
    public void onCreate(Bundle saveInstance, Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        BstSDKManager.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        BstSDKManager.getInstance().onResume();
    }

    @Override
    public void onStart(Activity activity) {
        BstSDKManager.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        BstSDKManager.getInstance().onRestart();

    }

    @Override
    public void onBackPressed(Activity activity) {

        // Back presses never reach BstSDKManager. They start the exit flow with the activity
        // DralelinSdk passes in.
        BSTSDKAdapter.getInstance().exit(activity);

    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
        BstSDKManager.getInstance().onNewIntent(intent);

    }

    @Override
    public void onStop(Activity activity) {

        BstSDKManager.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        BstSDKManager.getInstance().onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // DralelinSdk delivers this from a Runnable posted to its main-looper handler, so it runs
        // after the host's onActivityResult returns.
        BstSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This interface method carries no activity, so only the configuration is passed on.
        BstSDKManager.getInstance().onActivityConfigurationChanged(newConfig);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BstSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        BstSDKManager.getInstance().onWindowFocusChanged(hasFocus);

    }
}
