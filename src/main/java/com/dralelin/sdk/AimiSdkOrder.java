/*
 * Registers a payment order with the SDK server, then starts the payment plugin with the signed
 * parameters. The form takes appid and the logged-in uid from DralelinSdk, so a login result must
 * already exist. The reply's timestamp and sign are written into the same payParams before
 * iPay.pay, and a failed request is reported as pay result code 11.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.http.AimiHttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器下单：取得订单的 timestamp 与 sign 后交给支付插件
 */
public class AimiSdkOrder {
    private static AimiSdkOrder instance;

    public static AimiSdkOrder getInstance() {
        if (instance == null) {
            instance = new AimiSdkOrder();
        }
        return instance;
    }

    public void createOrder(AimiRoleData roleData, Activity activity, final AimiPayParams payParams, String gateUrl, final AimiIPay iPay) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        params.put("uid", DralelinSdk.getInstance().getLoginResult().getUid());
        params.put("orderid", payParams.getOrderid());
        params.put("amount", payParams.getAmount());
        params.put("productid", payParams.getProductid());
        params.put("roleid", payParams.getRoleid());
        params.put("serverid", payParams.getServerid());
        AimiHttpClient.getInstance().post(gateUrl + "/order", params, new AimiHttpClient.Callback() {
            public void onSuccess(JSONObject json) {
                // optString turns missing fields into empty strings.
                payParams.setTimestamp(json.optString("timestamp"));
                payParams.setSign(json.optString("sign"));
                iPay.pay(payParams);
            }

            public void onFailure(String msg) {
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, msg));
            }
        });
    }
}
