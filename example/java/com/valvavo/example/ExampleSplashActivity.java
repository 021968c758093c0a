/*
 * Game splash built on LxSplashActivity: when the splash stops, it opens GameActivity and closes
 * itself, on a white background.
 */
package com.valvavo.example;

import android.content.Intent;
import android.graphics.Color;

import com.valvavo.lx_library.common.LxSplashActivity;

/**
 * The game's splash: valvavo_splash_img_0 and _1, then the game.
 */
public class ExampleSplashActivity extends LxSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, GameActivity.class));
        // Finishing keeps the splash out of the back stack, so Back from the game does not return
        // to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
