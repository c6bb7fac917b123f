/*
 * Puts a draggable feedback button over the app's screens; a tap opens the feedback page with a
 * module name and page path that describe where the user was. initFloatBt first calls
 * FeedbackMapUtils.build, then builds the floating window from an image view, then attaches a
 * click handler that inspects the current activity through ActivityManage. The permission and view
 * state callbacks only log or do nothing.
 */
package com.selmeria.entry.common.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.common.base.ActivityManage;
import com.selmeria.common.utils.FeedbackMapUtils;
import com.selmeria.entry.BlankActivity;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.account.RegisterManagerActivity;
import com.selmeria.entry.account.RegisterPersonActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.rn.RNPageActivity;
import com.sk.weichat.ui.account.FindPwdActivity;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

public class FloatButtonView {

    private static final String TAG = "FloatButtonView";

    public static void initFloatBt(Context context) {

        // Called before the button exists, so it always runs before any getTitle lookup in the
        // click handler.
        FeedbackMapUtils.build();

        ImageView feedBackImg = new ImageView(context);
        feedBackImg.setImageResource(R.drawable.icon_feedback);

        FloatWindow.with(context)
                .setView(feedBackImg)
                .setWidth(100) //设置控件宽高
                .setHeight(0, 0.2f)
                .setX(0, 0.91f) //设置控件初始位置
                .setY(1, 0.70f)
                .setDesktopShow(false) //桌面显示
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                })  //权限监听
                .setMoveType(3) //设置拖动模式
                .setFilter(false, BlankActivity.class, RegisterManagerActivity.class, RegisterPersonActivity.class, FindPwdActivity.class, LoginActivity.class)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                        Log.i(TAG, "onPositionUpdate: x" + x);
                        Log.i(TAG, "onPositionUpdate: y" + y);
                    }

                    @Override
                    public void onShow() {
                        Log.d(TAG, "onShow");
                    }

                    @Override
                    public void onHide() {
                        Log.d(TAG, "onHide");
                    }

                    @Override
                    public void onDismiss() {
                        Log.d(TAG, "onDismiss");
                    }

                    @Override
                    public void onMoveAnimStart() {
                        Log.d(TAG, "onMoveAnimStart");
                    }

                    @Override
                    public void onMoveAnimEnd() {
                        Log.d(TAG, "onMoveAnimEnd");
                    }

                    @Override
                    public void onBackToDesktop() {
                        Log.d(TAG, "onBackToDesktop");
                    }
                })
                .build();

        // The listener is attached after build, to the same view object given to setView, so taps
        // on the floating button reach it.
        feedBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i;
                String moduleName;
                String modulePath;
                String currentActivityName = ActivityManage.getCurrentActivityName();
                // React Native pages are recognised by the activity name; their module comes from
                // the static RNPageActivity.path, where a path containing duty maps to 勤务 and any
                // other path gives an empty name.
                if (currentActivityName.contains("RNPageActivity")) {
                    moduleName = RNPageActivity.path.contains("duty") ? "勤务" : "";
                    modulePath = FeedbackMapUtils.getTitle(RNPageActivity.path);
                } else {
                    // Each later check overwrites the earlier result, so the last matching keyword
                    // wins: a name containing both weichat and attendance ends as 勤务. The single |
                    // evaluates every contains call but gives the same result as ||.
                    moduleName = (currentActivityName.contains("weichat") | currentActivityName.contains("contacts") | currentActivityName.contains("meetting")) ? "消息" : "";
                    moduleName = currentActivityName.contains("organization") ? "组织" : moduleName;
                    moduleName = currentActivityName.contains("work") ? "待办" : moduleName;
                    moduleName = currentActivityName.contains("attendance") ? "勤务" : moduleName;
                    moduleName = (currentActivityName.contains("collection") | currentActivityName.contains("outereach")) ? "我的" : moduleName;
                    modulePath = FeedbackMapUtils.getTitle(ActivityManage.getCurrentActivityName());
                    // On the main screen the module comes from the selected pager tab instead; the
                    // current activity is cast to MainActivity, so this name check and the cast
                    // must stay in step.
                    if (currentActivityName.contains("MainActivity")) {
                        // 主界面不带页面路径
                        modulePath = "";
                        MainActivity mainActivity = (MainActivity) ActivityManage.getCurrentActivity();
                        i = mainActivity.getmViewPager().getCurrentItem();
                        Log.i(TAG, "onClick: currentItem:" + i);
                        // Tabs 0 to 4 map to the five module names in order; any other index falls
                        // back to 主界面.
                        switch (i) {
                            case 0:
                                moduleName = "消息";
                                break;
                            case 1:
                                moduleName = "组织";
                                break;
                            case 2:
                                moduleName = "待办";
                                break;
                            case 3:
                                moduleName = "勤务";
                                break;
                            case 4:
                                moduleName = "我的";
                                break;
                            default:
                                moduleName = "主界面";
                        }
                    }
                }

                Log.i(TAG, "onClick: moduleName" + moduleName);
                Log.i(TAG, "onClick: modulePath" + modulePath);

                // Opens the React Native host route with the feedback commit path; an empty
                // moduleName or modulePath is passed through unchanged.
                ARouter.getInstance().build("/rn/page")
                        .withString("routePath", "/feedback/commit")
                        .withString("moduleName", moduleName)
                        .withString("modulePath", modulePath)
                        .navigation();
            }
        });
    }

}
