// Stand-in for FloatWindow (not served by a registry): a view floating over every activity of the app
// except the filtered ones, draggable, added to each resumed activity's content.
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Entry point: {@code FloatWindow.with(context)...build()}, then {@link #get()}. */
public class FloatWindow {
    /** screenType of setHeight/setX/setY: a fraction of the screen width. */
    public static final int WIDTH = 0;
    /** screenType of setHeight/setX/setY: a fraction of the screen height. */
    public static final int HEIGHT = 1;

    private static FloatWindowImpl instance;

    /** Starts the settings of the app's float. */
    public static B with(Context context) {
        return new B(context);
    }

    /** The built float, or null before build(). */
    public static IFloatWindow get() {
        return instance;
    }

    /** Settings of the float; setters chain. */
    public static class B {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        boolean desktopShow;
        int moveType = 2;
        boolean showInFiltered = true;
        final Set<Class<?>> filter = new HashSet<>();
        PermissionListener permissionListener;
        ViewStateListener viewStateListener;

        B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** Width in pixels. */
        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Height as {@code ratio} of the screen width (WIDTH) or height (HEIGHT). */
        public B setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** Whether the float stays on the home screen; this stand-in shows it only inside the app. */
        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        /**
         * This stub keeps the listener but never calls it, because it needs no overlay permission;
         * the library asks for that permission and reports the outcome here.
         */
        public B setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /** 1: fixed; any other value: the user can drag it. */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** The float is shown ({@code show}=true) only in, or ({@code show}=false) hidden in, these activities. */
        public B setFilter(boolean show, Class<?>... activities) {
            this.showInFiltered = show;
            filter.addAll(Arrays.asList(activities));
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        /** Creates the float; it appears in the next resumed activity that the filter allows. */
        public void build() {
            if (instance != null) {
                instance.destroy();
            }
            instance = new FloatWindowImpl(this);
        }

        private int screenSize(int screenType) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == WIDTH ? dm.widthPixels : dm.heightPixels;
        }
    }

    private static class FloatWindowImpl implements IFloatWindow, Application.ActivityLifecycleCallbacks {
        private final B b;
        private boolean shown = true;
        private Activity host;

        FloatWindowImpl(B b) {
            this.b = b;
            ((Application) b.context).registerActivityLifecycleCallbacks(this);
            if (b.moveType != 1) {
                enableDrag();
            }
        }

        void destroy() {
            detach();
            ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            if (b.viewStateListener != null) {
                b.viewStateListener.onDismiss();
            }
        }

        @Override
        public void show() {
            shown = true;
            if (b.view != null) {
                b.view.setVisibility(View.VISIBLE);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onShow();
            }
        }

        @Override
        public void hide() {
            shown = false;
            if (b.view != null) {
                b.view.setVisibility(View.GONE);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        private boolean allowed(Activity activity) {
            boolean listed = b.filter.contains(activity.getClass());
            return b.showInFiltered ? (b.filter.isEmpty() || listed) : !listed;
        }

        /**
         * This stub adds the view to the resumed activity's content frame, so the float shows only
         * inside the app's own activities. The library puts the float in a separate window through
         * the WindowManager.
         */
        private void attach(Activity activity) {
            if (b.view == null || !allowed(activity)) {
                return;
            }
            detach();
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            b.view.setLayoutParams(new FrameLayout.LayoutParams(b.width, b.height));
            b.view.setX(b.x);
            b.view.setY(b.y);
            b.view.setVisibility(shown ? View.VISIBLE : View.GONE);
            content.addView(b.view);
            host = activity;
        }

        private void detach() {
            if (b.view != null && b.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) b.view.getParent()).removeView(b.view);
            }
            host = null;
        }

        @SuppressLint("ClickableViewAccessibility")
        private void enableDrag() {
            if (b.view == null) {
                return;
            }
            final int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
            final float[] start = new float[4];
            final boolean[] moved = new boolean[1];
            b.view.setOnTouchListener((v, e) -> {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start[0] = e.getRawX();
                        start[1] = e.getRawY();
                        start[2] = v.getX();
                        start[3] = v.getY();
                        moved[0] = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - start[0];
                        float dy = e.getRawY() - start[1];
                        if (moved[0] || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            if (!moved[0] && b.viewStateListener != null) {
                                b.viewStateListener.onMoveAnimStart();
                            }
                            moved[0] = true;
                            v.setX(start[2] + dx);
                            v.setY(start[3] + dy);
                            b.x = (int) v.getX();
                            b.y = (int) v.getY();
                            if (b.viewStateListener != null) {
                                b.viewStateListener.onPositionUpdate(b.x, b.y);
                            }
                            return true;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        if (moved[0] && b.viewStateListener != null) {
                            b.viewStateListener.onMoveAnimEnd();
                        }
                        return moved[0];
                    default:
                        return false;
                }
            });
        }

        @Override
        public void onActivityResumed(Activity activity) {
            attach(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == host) {
                detach();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
