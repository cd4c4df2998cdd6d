/*
 * Stand-in for the BST channel SDK's Application base class. The real SDK sets itself up here;
 * the stand-in needs nothing, so it is a plain Application.
 */
package com.bstsdk.usrcck;

import android.app.Application;

public class BstApp extends Application {
}
