/*
 * Implements AimiIPay by keeping the Activity given at construction and passing each pay request
 * to the BSTSDKAdapter singleton's toSdkPay.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiPayParams;

public class BSTSDKPay implements AimiIPay{
    private Activity context;
    public BSTSDKPay(Activity activity){
        context=activity;
    }
    @Override
    public void pay(AimiPayParams aimiPayParams) {
        BSTSDKAdapter.getInstance().toSdkPay(aimiPayParams,context);

    }

}
