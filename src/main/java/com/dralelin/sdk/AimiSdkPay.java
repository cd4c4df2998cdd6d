/*
 * Checks a payment request and then sends it either to server order creation or straight to the
 * pay plugin on the main thread. The pay plugin is fetched into iPay by init(), which
 * DralelinSdk.initSDK calls. pay() checks the parameters, the login state, the amount and the gate
 * URL in that order. At the first failure it reports a result through DralelinSdk and returns.
 * needOrder picks the route for a request that passes.
 */
package com.dralelin.sdk;

import android.util.Log;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.utils.AimiStringUtils;

/**
 * 支付逻辑类
 */
public class AimiSdkPay {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static AimiSdkPay aimiSdkPay;
    private AimiIPay iPay;

    private String TAG = "MTZXSDK";
    /**
     * When true, the request goes through AimiSdkOrder. When false, iPay.pay is called directly.
     */
    private Boolean needOrder=true;//是否需要服务器订单。默认为是


    public static AimiSdkPay getInstance() {
        if (aimiSdkPay == null) {
            aimiSdkPay = new AimiSdkPay();
        }
        return aimiSdkPay;
    }

    public void init() {
        // This must run before pay(), or iPay is still null when pay() uses it.
        iPay = (AimiIPay) AimiPluginFactory.getInstance().createPlugin(DralelinSdk.PLUGIN_TYPE_PAY);
    }

    /**
     * 玩家支付信息
     *
     * @param payParams 支付参数
     */
    public void pay(final AimiPayParams payParams) {
        Log.e(TAG, "拉起PAY----");
        if (payParams == null) {
            Log.e(TAG, "payParams is empty");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付参数不能为空"));
            return;
        }

        // The login result is stored by DralelinSdk.setLoginResult, so paying needs a prior
        // successful login.
        if (DralelinSdk.getInstance().getLoginResult() == null ) {
            Log.e(TAG, "cuid is empty");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "用户必须登陆才能支付"));
            return;
        }
        if (AimiStringUtils.isEmpty(payParams.getAmount())) {
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额不能为空"));
            return;
        }
        double money = 0;
        try {
            // The amount is a string. For example, "6.00" parses to 6.0 and passes, "abc" throws
            // and is reported, and "0" or "-5" parses but is rejected by the check below.
            money = Double.parseDouble(payParams.getAmount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额必须为数字"));
            return;
        }
        if (money <= 0) {
            Log.e(TAG, "money <=0");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额必须大于0"));
            return;
        }
        // The gate URL comes from the version info that DralelinSdk.initSDK loaded, and it is
        // passed on as the server base for order creation.
        String gateUrl = DralelinSdk.getInstance().getSDKVersionInfo().gateUrl;

        if (AimiStringUtils.isEmpty(gateUrl)) {
            Log.e(TAG, "gateUrl is null");
            DralelinSdk.getInstance().onResult(11, "支付金额必须大于0");
        } else {
            if(needOrder) {
                // The role data, activity, parameters, gate URL and pay plugin are all handed to
                // the order module.
                AimiSdkOrder.getInstance().createOrder(AimiSdkAccount.getInstance().getRoleData(), DralelinSdk.getInstance().getContext(), payParams, gateUrl, iPay);
            }else{

                // The plugin call is posted to the main looper, so it runs after pay() has
                // returned.
                DralelinSdk.getInstance().runMainThread(new Runnable() {
                    public void run() {
                        iPay.pay(payParams);
                    }
                });
            }
        }
    }

    public void setNeedOrder(Boolean needOrder) {
        this.needOrder = needOrder;
    }
}
