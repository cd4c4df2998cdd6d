/*
 * Account plugin over the BST SDK. The constructor registers a BSTCallbackAdapter as the SDK's
 * activity listener and then initialises BST at once with DralelinSdk's config data. Login,
 * logout, exit and role-data submission go to BSTSDKAdapter. Showing and hiding the float window
 * toggle BstSDKManager.showFloat. The other interface methods are empty. isFuncitonSupport answers
 * from a fixed list of names.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.utils.AimiArrays;
import com.bstsdk.usrcck.BstSDKManager;

public class BSTSDKAccount implements AimiIAccount {

    private Activity mActivity;
    /**
     * Matched by isFuncitonSupport through AimiArrays.contain. Only these six names count as
     * supported; accountSwitch and showBindAccount are not among them.
     */
    private String[] supportedMethods = {"login", "exit", "logout", "showFloatWindow", "submitData", "hideFloatWindow"};

    public BSTSDKAccount(Activity activity) {
        this.mActivity = activity;

        //添加回调
        BSTCallbackAdapter adapter = new BSTCallbackAdapter();
        // This replaces any earlier activity listener, since DralelinSdk keeps only one.
        DralelinSdk.getInstance().setActivityListener(adapter);
        // Runs inside the constructor and passes whatever DralelinSdk.configData holds. That field
        // is filled in onAppAttachBaseContext, which therefore has to come first.
        initSDK();
    }

    public void initSDK() {
        BSTSDKAdapter.getInstance().initSDK(mActivity, DralelinSdk.getInstance().getConfigData());
    }

    public void login() {
        // Uses the activity given to the constructor, since login takes no activity argument.
        BSTSDKAdapter.getInstance().login(mActivity, DralelinSdk.getInstance().getConfigData());
    }

    public void logout(Activity activity) {
        BSTSDKAdapter.getInstance().logout(activity);
    }

    public void accountSwitch(Activity activity) {

    }



    public void showFloatWindow(Activity activity) {
        BstSDKManager.getInstance().showFloat(true);
    }

    public void destoryFloatWindow(Activity activity) {

    }



    public void hideFloatWindow(Activity activity) {
        BstSDKManager.getInstance().showFloat(false);
    }

    public void showBindAccount(Activity activity) {

    }


    public void setLoginResult(AimiLoginResult loginResult) {

    }


    public void onProtocol(Activity activity) {

    }

    public void exit(Activity activity) {
        // Ignores the activity argument and uses the constructor's activity. The adapter's
        // back-press path passes the current activity instead.
        BSTSDKAdapter.getInstance().exit(mActivity);
    }

    public void submitData(AimiRoleData aimiRoleData, Activity activity) {
        BSTSDKAdapter.getInstance().submitData(aimiRoleData,activity);
    }

    public boolean isFuncitonSupport(String methodName) {
        return AimiArrays.contain(supportedMethods, methodName);
    }
    public void pause(Activity activity) {
    }
}
