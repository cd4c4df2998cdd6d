package com.dralelin.game;

import android.content.Intent;

import com.dralelin.sdk.AimiSplashActivity;

/**
 * The game's splash: after the fade it opens the game.
 */
public class GameSplashActivity extends AimiSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, GameActivity.class));
    }
}
