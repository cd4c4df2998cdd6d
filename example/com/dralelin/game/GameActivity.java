/*
 * The game's only Activity and its link to the SDK. onCreate registers a result listener with
 * DralelinSdk that turns each callback into one short text line. print appends that line to the
 * public results list and writes it to standard output, so tests can read what the game saw, in
 * order. Every lifecycle override runs the platform's own handling first and then forwards the
 * same event to the DralelinSdk singleton. onRequestPermissionsResult and onBackPressed go only to
 * the SDK and skip the super call.
 */
package com.dralelin.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.platform.AimiSdkResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's Activity: it starts the SDK, prints each result (and keeps it in results), and
 * forwards its lifecycle to DralelinSdk.
 */
public class GameActivity extends Activity {
    /**
     * Player.after treats the first entry added after an action as that action's result, so each
     * print adds exactly one entry.
     */
    public final List<String> results = new ArrayList<>();

    private void print(String result) {
        results.add(result);
        System.out.println("[game] " + result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before the SDK's onCreate is forwarded, so it is in place for
        // any result that follows.
        DralelinSdk.getInstance().init(this, new AimiSdkResultListener() {
            public void onResult(int code, String msg) {
                print("result " + code + " " + msg);
            }

            public void onLoginResult(AimiLoginResult loginResult) {
                // Only the uid is printed, which gives lines like "login <uid>" that AccountTest
                // compares with the saved login result.
                print("login " + loginResult.getUid());
            }

            public void onPayResult(AimiPayResult payResult) {
                // Unset fields print as "null", e.g. an order failure prints "pay 11 <reason>
                // null" because it has no trade number.
                print("pay " + payResult.getCode() + " " + payResult.getMsg() + " " + payResult.getExternalTradeNo());
            }

            public void onSwitchAccountResult(int code, AimiLoginResult loginResult, String msg) {
                // The account in the switch result is not printed, only the code and message.
                print("switch " + code + " " + msg);
            }
        });
        DralelinSdk.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DralelinSdk.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DralelinSdk.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DralelinSdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DralelinSdk.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DralelinSdk.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DralelinSdk.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DralelinSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DralelinSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DralelinSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no super call, the permission result goes only to the SDK.
        DralelinSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DralelinSdk.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // With no super call the Activity does not finish itself; the SDK alone decides what a
        // back press does, such as showing the exit dialog.
        DralelinSdk.getInstance().onBackPressed();
    }
}
