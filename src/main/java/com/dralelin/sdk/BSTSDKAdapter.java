/*
 * Singleton bridge between the game layer and BstSDKManager. initSDK saves the Activity and
 * registers one GCallback, and that callback later sends init, login, logout and payment outcomes
 * to DralelinSdk. When login succeeds, the SDK's uid goes to AimiSdkAccount's login API with the
 * Activity saved at init, so initSDK must run before any login. submitData and toSdkPay both build
 * a GameRoleData from game data. toSdkPay also stores the game order id in a shared field, which
 * the recharge success callback attaches to its result and then clears.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.util.Log;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.AimiStringUtils;
import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the game-facing DralelinSdk calls to BstSDKManager and turns the SDK's callbacks into
 * DralelinSdk results.
 */
public class BSTSDKAdapter {
    private boolean isinit=false;
    /**
     * Created lazily on the first getInstance call; later calls return the same object, so context
     * and orderId are shared by every caller.
     */
    private static BSTSDKAdapter instance;
    /**
     * Set by initSDK and read by the login success callback; it stays null until initSDK has run.
     */
    Activity context;
    /**
     * Holds one pending order: a second toSdkPay before a recharge callback overwrites it, and
     * both recharge callbacks reset it to an empty string.
     */
    private String orderId;
    public static BSTSDKAdapter getInstance() {
        if (instance == null) {
            instance = new BSTSDKAdapter();
        }
        return instance;
    }
    protected void initSDK(Activity activity, AimiSDKConfigData gameConfigDataInfo) {
        // Assigned before the SDK is initialised so that a login callback arriving later finds an
        // Activity to pass on.
        context=activity;
        initApp(activity);
        parseSDKParams(gameConfigDataInfo);
    }

    private void initApp(Activity activity) {
        // Results go to DralelinSdk as codes: 1 init success, 2 init failure, 5 login failure, 8
        // logout. Payments report 10 for success and 20 when the recharge window closes.
        BstSDKManager.getInstance().init(activity, new GCallback() {
            @Override
            public void sdk_init_success() {
                Log.i("GCallback", "初始化成功");
                DralelinSdk.getInstance().onResult(1,"初始化成功");
            }
            @Override
            public void sdk_init_fail() {
                Log.i("GCallback", "初始化失败");
                DralelinSdk.getInstance().onResult(2,"初始化失败");
            }
            @Override
            public void show_sdk_webview() {

            }
            @Override
            public void js_create_order_success_callback(String message) {
                Log.i("GCallback", "js_create_order_success_callback");
            }
            @Override
            public void show_sdk_webview_width(int width) {

            }
            @Override
            public void hide_sdk_loginwindow() {

            }
            @Override
            public void close_sdk_rechargewindow() {
                // Window close reports code 20 with no trade number, and it leaves orderId in
                // place until a later recharge callback or toSdkPay replaces it.
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(20));
            }
            @Override
            public void sdk_login_success(String uid) {
                // Only the uid is forwarded; the server login and its result reporting are handled
                // by AimiSdkAccount.
                getLoginApi(uid,context,"login");
            }
            @Override
            public void sdk_recharge_success(String message) {
                AimiPayResult result = new AimiPayResult(10, "支付成功");
                // Attaches the game's own order id that toSdkPay saved, so the game can match the
                // success to its order.
                result.setExternalTradeNo(orderId);
                DralelinSdk.getInstance().onPayResult(result);
                orderId="";
            }
            @Override
            public void sdk_recharge_fail(int code, String message) {
                Log.e("MTZXSDK", "sdk_recharge_fail:" +code);
                // A failed recharge is only logged; no pay result reaches DralelinSdk, so the game
                // hears nothing for this case.
                orderId="";
            }
            @Override
            public void sdk_login_fail(int i, String s) {
                DralelinSdk.getInstance().onResult(5,"登录失败");
            }
            @Override
            public void sdk_logout() {
                DralelinSdk.getInstance().onResult(8,"登出成功");
            }
            @Override
            public void exit_app() {
                // Ends the whole process at once, without any DralelinSdk notification first.
                System.exit(0);
            }
            @Override
            public void relogin() {
                // When the SDK asks for a relogin, it is answered by switching accounts through
                // the SDK itself.
                BstSDKManager.getInstance().SdkChangeAccount();
            }
            @Override
            public void show_float_view(String json) {

            }
        });


    }
    protected void login(Activity activity, AimiSDKConfigData gameConfigDataInfo) {
        // Both arguments are unused; the outcome arrives later through sdk_login_success or
        // sdk_login_fail.
        BstSDKManager.getInstance().SdkShowLogin();
    }
    protected void logout(Activity activity) {
        BstSDKManager.getInstance().SdkLogout();
    }
    protected void exit(Activity activity) {
        BstSDKManager.getInstance().onBackPressed();
    }
    protected void submitData(AimiRoleData aimiRoleData, Activity activity) {
        GameRoleData data = new GameRoleData();
        data.setServerId(aimiRoleData.getServerId());
        data.setServerName(aimiRoleData.getServerName());
        data.setRoleId(aimiRoleData.getRoleId());
        data.setRoleName(aimiRoleData.getRoleName());
        data.setRoleLevel(aimiRoleData.getLevel());
        data.setRoleBalance(aimiRoleData.getBalance());
        data.setPartyRoleId(aimiRoleData.getPartyRoleId());
        data.setRolePower(aimiRoleData.getPower());
        data.setVipLevel(aimiRoleData.getVip());
        // Sex "1" maps to male, "2" to female and anything else to unknown; unlike toSdkPay, there
        // is no null or empty check, so a null sex throws NullPointerException here.
        if (aimiRoleData.getSex().equals("1")) {
            data.setRoleGender("男");
        } else if (aimiRoleData.getSex().equals("2")) {
            data.setRoleGender("女");
        } else {
            data.setRoleGender("未知");
        }
        data.setPartyName(aimiRoleData.getPartyName());
        data.setProfessionId(aimiRoleData.getJobID());
        data.setProfession(aimiRoleData.getJob());
        // An empty string is sent here, while toSdkPay sends "[]" for the same field.
        data.setFriendList("");
        // Map the game's role event type to the SDK's event code
        if (aimiRoleData.getRoleType().equals("1")) {
            // Game types 1 and 2 swap to SDK events 2 and 1, type 3 stays 3 and type 6 becomes 5.
            data.setEventName("2");
        } else if (aimiRoleData.getRoleType().equals("2")) {
            data.setEventName("1");
        } else if (aimiRoleData.getRoleType().equals("3")) {
            data.setEventName("3");
        } else if (aimiRoleData.getRoleType().equals("6")) {
            data.setEventName("5");
        }
        // Any other role type, such as 4, reaches the upload with no event name set.
        BstSDKManager.getInstance().SdkUploadGameRoleInfo(data);
    }
    protected void toSdkPay(AimiPayParams aimiPayParams, Activity activity) {
        // Saved before the recharge window opens so that sdk_recharge_success can report which
        // order succeeded.
        orderId=aimiPayParams.getOrderid();
        // Fields that the pay params lack come from the stored role data; when it is null or a
        // field is empty, an empty string (or unknown for gender) is sent instead.
        AimiRoleData roledata = AimiSdkAccount.getInstance().getRoleData();
        GameRoleData data = new GameRoleData();
        data.setServerId(aimiPayParams.getServerid());
        data.setServerName(aimiPayParams.getServerName());
        data.setRoleId(aimiPayParams.getRoleid());
        data.setRoleName(aimiPayParams.getRoleName());
        data.setRoleLevel(aimiPayParams.getLevel());
        data.setRoleBalance(aimiPayParams.getBalance());
        if (roledata != null && !AimiStringUtils.isEmpty(roledata.getPartyRoleId())) {
            data.setPartyRoleId(roledata.getPartyRoleId());
        }else {
            data.setPartyRoleId("");
        }
        if (roledata != null && !AimiStringUtils.isEmpty(roledata.getPower())) {
            data.setRolePower(roledata.getPower());
        }else {
            data.setRolePower("");
        }
        data.setVipLevel(aimiPayParams.getVip());
        if (roledata != null && !AimiStringUtils.isEmpty(roledata.getSex())) {
            if (roledata.getSex().equals("1")) {
                data.setRoleGender("男");
            } else if (roledata.getSex().equals("2")) {
                data.setRoleGender("女");
            } else {
                data.setRoleGender("未知");
            }
        } else {
            data.setRoleGender("未知");
        }
        data.setPartyName(aimiPayParams.getPartyName());
        if (roledata != null && !AimiStringUtils.isEmpty(roledata.getJobID())) {
            data.setProfessionId(roledata.getJobID());
        }else {
            data.setProfessionId("");
        }
        if (roledata != null && !AimiStringUtils.isEmpty(roledata.getJob())) {
            data.setProfession(roledata.getJob());
        }else {
            data.setProfession("");
        }
        data.setFriendList("[]");
        // Event 4 marks this role upload as a payment; submitData never produces 4.
        data.setEventName("4");

        OrderInfo orderInfo=new OrderInfo();
        orderInfo.setCpOrderID(aimiPayParams.getOrderid());
        orderInfo.setAmount(Double.valueOf(aimiPayParams.getAmount()));
        orderInfo.setCount(aimiPayParams.getGameCount());
        orderInfo.setGoodsID(aimiPayParams.getProductid());
        orderInfo.setGoodsName(aimiPayParams.getProductname());
        orderInfo.setGoodsDesc(aimiPayParams.getProductDesc());
        orderInfo.setExtrasParams(aimiPayParams.getRemarks());
        // The timestamp and sign pass through unchanged, and this adapter neither computes nor
        // checks them.
        BstSDKManager.getInstance().SdkShowRecharge(data,orderInfo,aimiPayParams.getTimestamp(),aimiPayParams.getSign());

    }
    /**
     * Wraps the uid under the key "user_id"; type "login" tells AimiSdkAccount which flow this is.
     */
    private void getLoginApi(String uid,Activity activity,String type){
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("user_id", uid);
        AimiSdkAccount.getInstance().getSDKLoginApi(jsonMap,activity,type);
    }
    private void parseSDKParams(AimiSDKConfigData gameConfigDataInfo){
    }
}
