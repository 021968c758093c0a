/*
 * Shows a draggable logo in its own application-level window and runs it as a small state machine
 * held in mCurState. show() adds the window and enters ACTIVE. Touch events move the window by
 * changing the shared mParams and pushing them to the WindowManager. Releasing a drag snaps the
 * window to the nearer side edge. A delayed handler message then docks the idle logo at that edge,
 * narrower and half-transparent, and a tap on an active logo opens LxActivity on the user-centre
 * page. The window must be added before any state change, because every change calls
 * updateViewLayout on it.
 */
package com.valvavo.lx_library.channel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.utils.DisplayUtil;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;

import java.util.Objects;

public class FloatWindow extends RelativeLayout {

    /**
     * Milliseconds an active logo waits before the handler docks it. The timer starts when a
     * side-active state is entered and is cancelled by any touch or tap.
     */
    private static final int DELAY_TIME = 3000;
    private static final int HANDLER_HIDE_LOGO = 1;
    /**
     * 用户中心页面, on the pay page's host.
     */
    private static final String USER_CENTER_URL = "https://sdk-h5.vendor.example/user/user-center";
    /**
     * The logo image inside the inflated layout. Its width switches between the fixed dp_45 size
     * when active and WRAP_CONTENT when docked.
     */
    private ImageView mLogoIv;
    /**
     * Raw screen coordinates of the last touch point that was applied as movement. They are only
     * updated when a move passes the 3 px threshold, so small moves add up until they pass it.
     */
    private float mLastY;
    private float mLastX;

    private FloatWindowHandler mHandler;
    /**
     * Position, size, alpha and flags of the window. Every positioning method edits this one
     * object and then passes it to updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;

    private State mCurState = State.INIT;
    private boolean isShowing = false;
    private boolean isShowingWebDrawer = false;
    private WindowManager mWindowManager;

    public FloatWindow(Context context) {
        super(context);
        init();
    }

    /**
     * Undoes berth(): puts back the logo drawable at the dp_45 width and restores full opacity. It
     * is used when leaving a docked or user-centre state.
     */
    private void action() {
        mLogoIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "valvavo_float")));
        ViewGroup.LayoutParams lp = mLogoIv.getLayoutParams();
        lp.width = getContext().getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_45"));
        mLogoIv.setLayoutParams(lp);

        translucence(false);
    }

    // Docks the logo at the screen edge and makes it half-transparent
    private void berth(State state) {

        switch (state) {
            case BERTH_LEFT:
            case BERTH_RIGHT:
                ViewGroup.LayoutParams lp = mLogoIv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mLogoIv.setLayoutParams(lp);
                if (state == State.BERTH_RIGHT) {
                    // Shifts the window right by the logo's measured width. A left dock keeps x at
                    // 0.
                    mParams.x += mLogoIv.getMeasuredWidth();
                    mWindowManager.updateViewLayout(this, mParams);
                }
                translucence(true);
                break;
            default:
                throw new IllegalArgumentException("Transfer parameters is error: state=" + state.name());
        }

    }

    private void init() {
        // The handler runs on the main looper, so hideLogo() touches the views on the UI thread.
        mHandler = new FloatWindowHandler(Looper.getMainLooper(), new FloatWindowCallback() {

            @Override
            public void hideLogo() {
                // Checked in case the delayed message arrives after hide(). Only the two
                // side-active states dock, so a logo that is moving or has opened the user centre
                // stays as it is.
                if (!isShowing) return;
                switch (mCurState) {
                    case ACTIVE_RIGHT:
                        updateView(State.BERTH_RIGHT);
                        break;
                    case ACTIVE_LEFT:
                        updateView(State.BERTH_LEFT);
                        break;
                }
            }

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Returning false tells Handler to go on to its own handleMessage, which is the
                // one that calls hideLogo().
                return false;
            }
        });
        initView();
        initEvent();
    }

    private void initEvent() {
        setOnClickListener(v -> {
            // Cancels the pending dock first, so a tap is never followed by a stale dock timer.
            mHandler.removeMessages(HANDLER_HIDE_LOGO);
            // A tap on an already active logo opens the user centre. A tap on a docked or
            // user-centre logo only makes it active again.
            if (mCurState == State.ACTIVE_LEFT || mCurState == State.ACTIVE_RIGHT) {
                updateView(State.ACTIVE_SHOWING_WEB_DRAWER);
            } else {
                updateView(State.ACTIVE);
            }
        });
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(ResIdUtil.getLayoutId(getContext(), "valvavo_view_float_window"), this, false);
        mLogoIv = ResUtil.getView(rootView, "valvavo_float_window_logo_iv");
        addView(rootView);

        // The window is described here but added only in show(). Until then
        // mWindowManager.updateViewLayout must not be called.
        mParams = new WindowManager.LayoutParams();
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 设置window type
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        //设置Window flag
        mParams.format = PixelFormat.TRANSPARENT;
        mParams.x = 0;
        // The window starts at the left edge, halfway down the display.
        mParams.y = DisplayUtil.getDisplayHeight(getContext()) / 2;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private void notifyHideLogo() {
        mHandler.sendEmptyMessageDelayed(HANDLER_HIDE_LOGO, DELAY_TIME);
    }

    private void toLeft() {
        // Only pushes a layout update when the window is not already at x = 0.
        if (mParams.x > 0) {
            mParams.x = 0;
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    private void toRight() {
        int displayWidth = DisplayUtil.getDisplayWidth(getContext());
        // mParams.width is WRAP_CONTENT, a negative constant, so the view's own width is used.
        if (mParams.x + getWidth() < displayWidth) {
            mParams.x = displayWidth - getWidth();
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    private void translucence(boolean isOpen) {
        if (isOpen) {
            mParams.alpha = 0.7f;
        } else {
            mParams.alpha = 1.0f;
        }
        // Applies the alpha at once. This needs the window to be attached.
        mWindowManager.updateViewLayout(this, mParams);
    }

    /**
     * Moves between states, sometimes by calling itself. mCurState is set before each nested call,
     * so the nested call sees the new state and the recursion ends. For example, from INIT, ACTIVE
     * sets mCurState to ACTIVE and calls ACTIVE_LEFT. ACTIVE_LEFT finds its old state is ACTIVE,
     * does no further call, and posts one dock timer. Then ACTIVE snaps to the left, and its
     * second ACTIVE_LEFT call does nothing because that state is already current.
     */
    private void updateView(State state) {
        State temp = mCurState;
        switch (state) {
            case ACTIVE_LEFT:
                if (mCurState != State.ACTIVE_LEFT) {
                    mCurState = State.ACTIVE_LEFT;
                    switch (temp) {
                        case INIT:
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_RIGHT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                        case MOVING:
                            // Passes through ACTIVE so the logo is restored and snapped to an edge
                            // before it counts as active on the left.
                            updateView(State.ACTIVE);
                            break;
                    }
                    notifyHideLogo();
                }
                break;
            case ACTIVE_RIGHT:
                if (mCurState != State.ACTIVE_RIGHT) {
                    mCurState = State.ACTIVE_RIGHT;
                    switch (temp) {
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_LEFT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                        case MOVING:
                            updateView(State.ACTIVE);
                            break;
                    }
                    notifyHideLogo();
                }
                break;
            case ACTIVE:
                if (mCurState != State.ACTIVE) {
                    mCurState = State.ACTIVE;
                    switch (temp) {
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                            action();
                            break;
                        case INIT:
                            updateView(State.ACTIVE_LEFT);
                            break;
                    }
                    // Picks an edge from the window's left x. For example, on a display 1080 px
                    // wide, x = 600 is at least 540, so the window snaps right to x = 1080 -
                    // width. x = 300 snaps to 0.
                    if (mParams.x >= DisplayUtil.getDisplayWidth(getContext()) / 2) {
                        toRight();
                        updateView(State.ACTIVE_RIGHT);
                    } else {
                        toLeft();
                        updateView(State.ACTIVE_LEFT);
                    }
                }
                break;
            case BERTH_LEFT:
                if (mCurState != State.BERTH_LEFT) {
                    // Docks first, then records the state. berth() throws for any state other than
                    // the two dock states.
                    berth(State.BERTH_LEFT);
                    mCurState = State.BERTH_LEFT;
                }
                break;
            case BERTH_RIGHT:
                if (mCurState != State.BERTH_RIGHT) {
                    berth(State.BERTH_RIGHT);
                    mCurState = State.BERTH_RIGHT;
                }
                break;
            case ACTIVE_SHOWING_WEB_DRAWER:
                // A tap on the active logo opens the user centre.
                mCurState = State.ACTIVE_SHOWING_WEB_DRAWER;
                // This state is entered on each tap without checking the current state. No dock
                // timer is posted, so the logo stays active until the next tap.
                Intent intent = new Intent(getContext(), LxActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", LxActivity.START_USER_CENTER);
                bundle.putString("url", USER_CENTER_URL);
                intent.putExtras(bundle);
                // If an LxActivity is already in the task, this flag brings it to the front
                // instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getContext().startActivity(intent);
                break;
            case MOVING:
                if (mCurState != State.MOVING) {
                    // A docked logo is first restored to full size and opacity through ACTIVE, so
                    // it is dragged in its active form.
                    if (temp == State.BERTH_LEFT || temp == State.BERTH_RIGHT) {
                        updateView(State.ACTIVE);
                    }
                    mCurState = State.MOVING;
                }
                break;
        }
    }

    public void hide() {
        if (isShowing) {
            if (mWindowManager != null) {
                // Removing the view also stops any pending dock from acting: hideLogo() returns
                // early once isShowing is false.
                mWindowManager.removeView(this);
            }
            mHandler.removeMessages(HANDLER_HIDE_LOGO);
            isShowing = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch cancels the dock timer. Releasing a drag goes back through ACTIVE, which
        // starts the timer again.
        mHandler.removeMessages(HANDLER_HIDE_LOGO);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Returning true on down makes sure this view receives the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                int xSpace = (int) (event.getRawX() - mLastX);
                int ySpace = (int) (event.getRawY() - mLastY);
                // Moves of 3 px or less on both axes are ignored. For example, raw x going from
                // 100 to 104 gives xSpace = 4, which moves the window 4 px and resets mLastX to
                // 104.
                if (Math.abs(xSpace) > 3 || Math.abs(ySpace) > 3) {
                    updateView(State.MOVING);

                    mParams.x += xSpace;
                    mParams.y += ySpace;

                    mWindowManager.updateViewLayout(this, mParams);
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (Objects.requireNonNull(mCurState)) {
                    // Ending a drag snaps to an edge through ACTIVE and returns before
                    // performClick(), so a drag is never taken as a tap.
                    case MOVING:
                        updateView(State.ACTIVE);
                        return true;
                }
                performClick();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void show() {
        // Adding the same view twice would fail in the WindowManager, so the isShowing flag stops
        // a second add.
        if (!isShowing && !isShowingWebDrawer) {
            mWindowManager.addView(this, mParams);
            updateView(State.ACTIVE);
            isShowing = true;
        }
    }

    private static class FloatWindowHandler extends Handler {

        private final FloatWindowCallback mCallback;

        public FloatWindowHandler(@NonNull Looper looper, FloatWindowCallback callback) {
            // The callback is given to Handler and also kept here. Its handleMessage returns
            // false, so the message always reaches the override below.
            super(looper, callback);
            this.mCallback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case HANDLER_HIDE_LOGO:
                    mCallback.hideLogo();
                    break;
            }
        }

    }

    private interface FloatWindowCallback extends Handler.Callback {
        void hideLogo();
    }

    private enum State {
        INIT, ACTIVE, ACTIVE_LEFT, ACTIVE_RIGHT, ACTIVE_SHOWING_WEB_DRAWER, BERTH_LEFT, BERTH_RIGHT, MOVING;
    }
}
