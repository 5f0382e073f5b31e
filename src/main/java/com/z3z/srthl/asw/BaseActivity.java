package com.z3z.srthl.asw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.fragment.BaseEventFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.z3z.srthl.asw.util.MessageEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every activity: sets the layout, binds butterknife, opens the default Realm for the
 * activity's lifetime and then calls initData. A swipe from the left edge finishes the activity
 * unless the gesture is switched off.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Realm realm;
    public Unbinder unbinder;
    public MessageEventListener messageEventListener;
    public SwipeBackLayout swipeBackLayout;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // The layout's root is moved into the swipe layout, which takes its place in the content
        // frame, so the whole page follows the finger.
        ViewGroup content = findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(root);
        content.addView(swipeBackLayout);
        // A web page scrolls sideways itself, so the edge swipe is left to it.
        swipeBackLayout.setEnableGesture(isSwipeBackEnabled() && !isWebPage());
        unbinder = ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        initAnylayerShow();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        realm.close();
    }

    /**
     * A hook run just before initData; pages override it to prepare their dialogs.
     */
    public void initAnylayerShow() {
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    public boolean isWebPage() {
        return false;
    }

    /**
     * A light status bar is white with dark icons, any other black with light icons.
     */
    public void initStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(isLightStatusBar() ? Color.WHITE : Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(isLightStatusBar() ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    public void setClickListener(@IdRes int[] viewIds, final ClickListener clickListener) {
        for (int viewId : viewIds) {
            findViewById(viewId).setOnClickListener(v -> clickListener.onClick(v));
        }
    }

    /**
     * The listener receives every MessageEvent posted while this activity lives.
     */
    public void setMessageEventListener(MessageEventListener messageEventListener) {
        this.messageEventListener = messageEventListener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEventListener != null) {
            messageEventListener.onMessageEvent(messageEvent);
        }
    }

    public void postEvent(int message) {
        EventBus.getDefault().post(new MessageEvent(message));
    }

    public void reportEvent(String eventId) {
        Log.i("reportEvent", eventId);
    }

    // true when called again within 500 ms of the last accepted click, in any page or tab
    public static boolean isFastClick() {
        return BaseEventFragment.isFastClick();
    }

    public interface MessageEventListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * Takes a drag that starts at the left edge: the page follows the finger, and is finished when
     * let go past a third of its width, else it slides back.
     */
    public static class SwipeBackLayout extends FrameLayout {
        public boolean enableGesture = true;
        public boolean dragging;
        public float downX, downY;
        public final int edgeSize;
        public final int touchSlop;

        public SwipeBackLayout(Context context) {
            super(context);
            edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public void setEnableGesture(boolean enableGesture) {
            this.enableGesture = enableGesture;
        }

        /**
         * Follows a touch; true once it is a drag that started at the left edge.
         */
        public boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (downX < edgeSize && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return enableGesture && track(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enableGesture) return super.onTouchEvent(event);
            // A down at the edge that no child took is kept, so that the moves come here too.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                track(event);
                return downX < edgeSize;
            }
            if (!dragging && !track(event)) return true;
            View page = getChildAt(0);
            float dx = Math.max(0, event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    page.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        ((Activity) getContext()).finish();
                    } else {
                        page.animate().translationX(0).start();
                    }
                    break;
            }
            return true;
        }
    }
}
