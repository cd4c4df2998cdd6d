/*
 * Stand-in for the BST channel SDK's callback type: the answers BstSDKManager gives the game.
 */
package com.bstsdk.usrcck.units;

public interface GCallback {
    void sdk_init_success();

    void sdk_init_fail();

    void show_sdk_webview();

    void js_create_order_success_callback(String message);

    void show_sdk_webview_width(int width);

    void hide_sdk_loginwindow();

    void close_sdk_rechargewindow();

    void sdk_login_success(String uid);

    void sdk_recharge_success(String message);

    void sdk_recharge_fail(int code, String message);

    void sdk_login_fail(int code, String message);

    void sdk_logout();

    void exit_app();

    void relogin();

    void show_float_view(String json);
}
