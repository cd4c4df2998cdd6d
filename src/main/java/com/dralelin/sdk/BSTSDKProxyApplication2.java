/*
 * Application built on BstApp that hands each lifecycle event to DralelinSdk after the BstApp
 * superclass has handled it, so both see creation, base-context attachment, configuration changes
 * and termination.
 */
package com.dralelin.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.bstsdk.usrcck.BstApp;

public class BSTSDKProxyApplication2 extends BstApp {
    @Override
    public void onCreate() {
        Log.e("MTZXSDK", "YM onCreate===");
        // Calls the BstApp base first, so the SDK's application setup runs before the DralelinSdk
        // hooks.
        super.onCreate();
        DralelinSdk.getInstance().onAppCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.e("MTZXSDK", "YM attachBaseContext===");
        super.attachBaseContext(base);
        // Runs after the superclass has attached base, and receives both this application and the
        // raw base context.
        DralelinSdk.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DralelinSdk.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DralelinSdk.getInstance().onTerminate();
    }
}
