/*
 * Abstract full-screen splash Activity that plays a numbered series of drawables
 * (valvavo_splash_img_0, _1 and so on) one after another, each fading in and out over two seconds,
 * then calls the subclass's onSplashStop. onCreate removes the title bar, sets fullscreen and
 * starts the sequence. startSplash collects the images and builds the view, and showImage then
 * advances one image at a time through the animation's end listener. Subclasses supply the
 * background color and decide what happens when the splash ends.
 */
package com.valvavo.lx_library.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvavo.lx_library.utils.ResIdUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class LxSplashActivity extends Activity {

    /**
     * 动画是否正在播放
     */
    private boolean isShow = false;

    /**
     * Splash图片
     */
    private final List<Integer> images = new ArrayList<>();

    /**
     * Splash容器
     */
    private RelativeLayout relativeLayout;

    /**
     * Splash图片View
     */
    private ImageView imageView;

    /**
     * Splash结束
     */
    public abstract void onSplashStop();

    /**
     * Splash 背景色
     *
     * @return
     */
    public abstract int getBackgroundColor();

    /**
     * 开始播放
     */
    public void startSplash() {
        // If the first image is absent (id 0), the splash ends at once, before any content view is
        // set.
        int id = ResIdUtil.getDrawableId(this, "valvavo_splash_img_0");
        if (id == 0) {
            onSplashStop();
            return;
        }

        // 获取应用启动时，显示的图片
        for (int i = 0; ; i++) {
            // The lookup stops at the first missing index, so images after a gap are never shown.
            // For example, with _0, _1 and _3 present, only _0 and _1 play.
            id = ResIdUtil.getDrawableId(this, "valvavo_splash_img_" + i);
            if (id != 0) {
                images.add(id);
            } else {
                break;
            }
        }

        // 背景色
        relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(getBackgroundColor());
        // The container starts hidden. showImage makes it visible only after starting the
        // animation, and the end listener hides it again between images.
        relativeLayout.setVisibility(View.INVISIBLE);

        // 容器View
        RelativeLayout.LayoutParams vParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView = new ImageView(this);
        // CENTER_CROP fills the whole screen and crops whatever sticks out, rather than leaving
        // bars of background color.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 添加View至Activity
        setContentView(relativeLayout, vParam);

        // 显示第一张图片
        showImage(0);
    }

    /**
     * 显示一张图片
     *
     * @param index 图片集合中的位置
     */
    private void showImage(final int index) {
        // 图片全部显示完成
        if (images.size() <= index) {
            // Reached once index passes the last image. For example, with 3 images, the end of
            // index 2 calls showImage(3), which lands here and calls onSplashStop.
            onSplashStop();
            return;
        }

        // 正在显示图片，退出
        if (isShow) return;

        // isShow stops a second animation from starting while one image is playing; the end
        // listener clears it before moving on to the next image.
        isShow = true;
        imageView.setImageResource(images.get(index));

        // 渐显动画
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(500);

        // 渐隐动画
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setInterpolator(new AccelerateInterpolator());
        // The fade-out waits 1500 ms, so each image fades in from 0 to 500 ms, stays fully shown
        // until 1500 ms and is gone by 2000 ms.
        out.setStartOffset(1500);
        out.setDuration(500);

        // 动画组合
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(in);
        set.addAnimation(out);

        // 动画监听
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeLayout.setVisibility(View.INVISIBLE);
                isShow = false;
                // Each finished animation advances the index by one, so the listener chains
                // through the list until the size check ends it.
                showImage(index + 1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        relativeLayout.startAnimation(set);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set. This is why startSplash,
        // which calls setContentView, comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startSplash();
    }
}
