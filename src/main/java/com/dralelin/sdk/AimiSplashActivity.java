/*
 * An abstract launch activity that shows a splash image fading in over three seconds, then calls
 * the subclass hook onSplashStop and finishes. Layouts and the image view are found by resource
 * name at runtime with getIdentifier. All of onCreate, including the animation setup, runs inside
 * one try block. A missing resource or a wrong view type therefore still leads to onSplashStop and
 * finish, so the subclass always gets to continue.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 启动闪屏页显示控类
 */
public abstract class AimiSplashActivity extends Activity {
    /**
     * 启动闪屏页显示渐变动画
     */
    private void appendAnimation() {
        // The image fades from fully transparent to opaque. With a repeat count of 0 it plays
        // once, so the REVERSE mode never applies.
        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        alphaAnim.setRepeatCount(0);
        alphaAnim.setDuration(3000);
        // The image is first looked up in the current content view. If it is absent, the fallback
        // layout is inflated and its first child is cast to ImageView. A child that is not an
        // ImageView throws, and onCreate's catch handles it.
        ImageView bg = findViewById(getResources().getIdentifier("aimi_splash_img", "id", getPackageName()));
        if (bg == null) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(getResources().getIdentifier("aimi_splash_layout", "layout", getPackageName()), null);
            setContentView(relativeLayout);
            bg = (ImageView) relativeLayout.getChildAt(0);
        }
        // setAnimation starts the animation when the view is next drawn.
        bg.setAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            // onSplashStop runs before finish, so the subclass can start its next screen from this
            // activity.
            public void onAnimationEnd(Animation animation) {
                AimiSplashActivity.this.onSplashStop();
                AimiSplashActivity.this.finish();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * The subclass hook for when the splash ends or cannot be shown. It is not called when the
     * activity is only brought to the front.
     */
    public abstract void onSplashStop();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // getIdentifier returns 0 for an unknown name. setContentView then throws a
            // Resources.NotFoundException, which is caught below.
            setContentView(getResources().getIdentifier("aimi_splash", "layout", getPackageName()));
            // The flag is set when an existing task is brought forward. The activity then closes
            // at once, without animating and without calling onSplashStop.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
            } else {
                appendAnimation();
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e(DralelinSdk.TAG, "没有找到闪屏图资源：" + e.getLocalizedMessage());

            onSplashStop();
            finish();
        }
    }
}
