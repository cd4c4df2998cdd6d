/*
 * Stand-in for the BST channel SDK's manager, a sign-in and billing service that is not rebuilt
 * here. init answers sdk_init_success; SdkShowLogin asks for an account name in a dialog and
 * answers sdk_login_success(name); SdkChangeAccount asks again; SdkLogout answers sdk_logout;
 * onBackPressed asks in a dialog, whose OK answers exit_app; SdkShowRecharge answers unpaid, its
 * window closing (close_sdk_rechargewindow). Every call is logged under the tag "BstSDK".
 */
package com.bstsdk.usrcck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.util.Arrays;

public class BstSDKManager {
    public static final String TAG = "BstSDK";
    private static BstSDKManager instance;
    private Activity activity;
    /** The game's callback, which the channel answers through. */
    public GCallback callback;
    /** Only tests set it: a recharge is then paid (sdk_recharge_success) instead of closed. */
    public boolean paid;

    public static BstSDKManager getInstance() {
        if (instance == null) {
            instance = new BstSDKManager();
        }
        return instance;
    }

    private void log(String call) {
        Log.i(TAG, call);
    }

    public void init(Activity activity, GCallback callback) {
        log("init");
        this.activity = activity;
        this.callback = callback;
        callback.sdk_init_success();
    }

    public void SdkShowLogin() {
        log("SdkShowLogin");
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("BST account").setView(account).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.sdk_login_success(account.getText().toString().trim());
                    }
                }).show();
    }

    public void SdkChangeAccount() {
        log("SdkChangeAccount");
        SdkShowLogin();
    }

    public void SdkLogout() {
        log("SdkLogout");
        callback.sdk_logout();
    }

    public void onBackPressed() {
        log("onBackPressed");
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setNegativeButton("Cancel", null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exit_app();
                    }
                }).show();
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        log("SdkShowRecharge " + order + " " + role + " timestamp=" + timestamp + " sign=" + sign);
        if (paid) {
            callback.sdk_recharge_success(order.getCpOrderID());
        } else {
            callback.close_sdk_rechargewindow();
        }
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) {
        log("SdkUploadGameRoleInfo " + role);
    }

    public void showFloat(boolean show) {
        log("showFloat " + show);
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent.getAction());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
        log("onActivityConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }
}
