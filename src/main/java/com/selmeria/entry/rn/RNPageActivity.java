/*
 * Activity that shows a React Native page ("RNHybrid") on the single manager from
 * ReactInstanceManagerHelper. gotoActivity passes an id, a route, and either a type or a date.
 * onCreate forwards these, other extras and the signed-in user as initial props, and forwards its
 * lifecycle events to the shared manager. Back presses go to JavaScript first, which calls
 * invokeDefaultOnBackPressed when it does not consume them. The static path and sPath track the
 * current route across instances, and decide whether the floating feedback window is shown.
 */
package com.selmeria.entry.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.soloader.SoLoader;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.utils.FeedbackMapUtils;
import com.selmeria.common.utils.StatusBarUtil;
import com.imagepicker.permissions.OnImagePickerPermissionsCallback;
import com.yhao.floatwindow.FloatWindow;

import java.util.Stack;

public class RNPageActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, OnImagePickerPermissionsCallback {
    private static final String TAG = "RNPageActivity";
    private ReactRootView mReactRootView;
    /**
     * Shared by every instance. It holds the route of the most recently created page, or the route
     * restored by backStack.
     */
    public static String path = "";
    /**
     * Pushed once per onCreate and popped once per back press that JS leaves to the activity.
     */
    public static Stack<String> sPath = new Stack<>();
    String date = "";
    String id = "";
    String orgId = "";
    /**
     * Stays -1 until onCreate, which uses 0 when the intent has no "type".
     */
    int type = -1;

    /**
     * The two overloads differ only in sending "type" or "date". The other value arrives as its
     * default: type 0, or date null.
     */
    public static void gotoActivity(Activity activity, int type, String id, String routePath) {
        Intent intent = new Intent(activity, RNPageActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("routePath", routePath);
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity, String date, String id, String routePath) {
        Intent intent = new Intent(activity, RNPageActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("date", date);
        intent.putExtra("routePath", routePath);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoLoader.init(this, false);
        mReactRootView = new ReactRootView(this);
        path = getIntent().getStringExtra("routePath");
        Log.d(TAG, "onCreate: " + path);
        String scheduleData = getIntent().getStringExtra("scheduleData");
        String moduleName = getIntent().getStringExtra("moduleName");
        String modulepath = getIntent().getStringExtra("modulePath");
        String bizId = getIntent().getStringExtra("bizId");
        String postId = getIntent().getStringExtra("postId");
        date = getIntent().getStringExtra("date");
        id = getIntent().getStringExtra("id");
        orgId = getIntent().getStringExtra("orgId");
        String applyId = getIntent().getStringExtra("applyId");
        type = getIntent().getIntExtra("type", 0);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        bundle.putString("path", path);
        bundle.putString("date", date);
        bundle.putString("orgId", orgId);
        bundle.putString("bizId", bizId);
        bundle.putString("postId", postId);
        bundle.putString("moduleName", moduleName);
        // Only modulePath is replaced by an empty string when absent; the other props may be null.
        bundle.putString("modulePath", modulepath == null ? "" : modulepath);
        bundle.putString("applyId", applyId);
        // Requires LoginInfoBean.getInstance() to be non-null, meaning a user is signed in.
        bundle.putString("userName", LoginInfoBean.getInstance().getName());
        bundle.putString("userId", LoginInfoBean.getInstance().getUserId());
        bundle.putString("scheduleData", scheduleData);
        Log.d(TAG, "onCreate: "+bundle.toString());
        // The first call to getReactManager builds the shared manager with this activity; later
        // pages reuse it.
        mReactRootView.startReactApplication(ReactInstanceManagerHelper.getInstance().getReactManager(this), "RNHybrid", bundle);
        setContentView(mReactRootView);
        getWindow().getDecorView().setFitsSystemWindows(true);
        StatusBarUtil.immersive(this);
        // For example, route "/feedback/add" gives the key "RNPageActivity:/feedback/add".
        FeedbackMapUtils.put("RNPageActivity" + ":" + path,"rn界面");
        // Pushed after the page starts, so the top of the stack is always the newest live page's
        // route.
        sPath.push(path);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Finishes the activity first, then restores the previous route and window state.
        super.onBackPressed();
        backStack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lookup may build the shared manager if none exists, so the null check only matters
        // if building fails.
        if (ReactInstanceManagerHelper.getInstance().getReactManager(this) != null) {
            ReactInstanceManagerHelper.getInstance().getReactManager(this).onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ReactInstanceManagerHelper.getInstance().getReactManager(this) != null) {
            ReactInstanceManagerHelper.getInstance().getReactManager(this).onHostResume(this, this);
        }

      // Rechecked on each resume because backStack or another page may have changed the static
      // path.
      switchFeedback();
    }

    @Override
    public void onBackPressed() {
        // When a manager exists, JavaScript gets the press first, and only comes back to native
        // code through invokeDefaultOnBackPressed.
        if (ReactInstanceManagerHelper.getInstance().getReactManager(this) != null) {
            ReactInstanceManagerHelper.getInstance().getReactManager(this).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void switchFeedback(){
        //反馈F悬浮窗
        if (path.contains("/feedback")){
            if (FloatWindow.get() != null) {
                FloatWindow.get().hide();
            }
        } else {
            if (FloatWindow.get() != null) {
                FloatWindow.get().show();
            }
        }
    }

    /**
     * For example, stack [A, B] becomes [A], and path becomes A. If the stack is empty after the
     * pop, path keeps its old value and the window is not updated.
     */
    private void backStack(){
        //1.弹栈操作
        if (!sPath.isEmpty()) {
            sPath.pop();
        }
        //2.读取栈顶
        if (!sPath.isEmpty()) {
            path = sPath.peek();
            Log.i(TAG, "onBackPressed: path："+path);
            //3.反馈F悬浮窗
            switchFeedback();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the React manager; super is not called.
        ReactInstanceManagerHelper.getInstance().getReactManager(this).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReactInstanceManagerHelper.getInstance().getReactManager(this) != null) {
            ReactInstanceManagerHelper.getInstance().getReactManager(this).onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }


    @Override
    public void setPermissionListener(PermissionListener listener) {

    }
}
