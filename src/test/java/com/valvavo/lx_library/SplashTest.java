/*
 * Checks with Robolectric the example game's splash activity. After create alone it shows the
 * drawable valvavo_splash_img_0 and keeps running. Once started, resumed and made visible, it
 * shows valvavo_splash_img_1, finishes and asks for GameActivity. Under the "lefu" manifest
 * config, create alone already finishes it and starts GameActivity.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvavo.example.ExampleSplashActivity;
import com.valvavo.example.GameActivity;
import com.valvavo.lx_library.utils.ResIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(GameRunner.class)
public class SplashTest {

    @Test
    public void splashShowsEachImageThenStops() {
        ActivityController<ExampleSplashActivity> splash = Robolectric.buildActivity(ExampleSplashActivity.class).create();
        // The ImageView is found by position: it is the first child of the first child of
        // android.R.id.content. A change to the splash layout breaks this lookup.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Compares the resource id the drawable was built from with the id that ResIdUtil looks up
        // by name.
        assertEquals(ResIdUtil.getDrawableId(splash.get(), "valvavo_splash_img_0"), shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(!splash.get().isFinishing());

        // Visible, the fades play out: image 1 follows image 0, then the game starts.
        splash.start().resume().visible();
        // The same ImageView is read again, so the splash swaps the drawable in place rather than
        // adding a new view.
        assertEquals(ResIdUtil.getDrawableId(splash.get(), "valvavo_splash_img_1"), shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(splash.get().isFinishing());
        // The shadow only records the started intent, so GameActivity is not actually launched
        // here.
        assertEquals(GameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(manifest = "lefu")
    public void withoutImagesTheSplashStopsAtOnce() {
        // Only create runs here, with no start or resume.
        ExampleSplashActivity splash = Robolectric.buildActivity(ExampleSplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
