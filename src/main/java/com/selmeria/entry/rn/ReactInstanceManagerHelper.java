/*
 * Holds one ReactInstanceManager for the whole process, behind a singleton created when the class
 * loads. getReactManager builds the manager on first use, with the calling activity as current
 * activity and a fixed package list, and returns that same instance afterwards. resetRectPackage
 * builds a new manager and replaces the stored reference, so the next getReactManager returns the
 * new one.
 */
package com.selmeria.entry.rn;

import android.app.Activity;
import android.util.Log;

import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.selmeria.entry.rn.module.device.DevicePackage;
import com.selmeria.entry.rn.module.nativebridge.LXReactPackage;
import com.imagepicker.ImagePickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.sk.weichat.MyApplication;
import com.swmansion.gesturehandler.react.lx.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import io.realm.react.RealmReactPackage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerHelper {

    /**
     * Null until the first getReactManager or resetRectPackage call.
     */
    private ReactInstanceManager reactInstance;
    private static final String TAG = "ReactInstanceManagerHel";

    private static ReactInstanceManagerHelper sReactInsMngHelper;

    static {

        // Created eagerly by the static initializer, so getInstance never returns null.
        sReactInsMngHelper = new ReactInstanceManagerHelper();
    }

    private ReactInstanceManagerHelper() {

    }

    /**
     * The activity is used only when the manager is built; on later calls it is ignored.
     */
    public ReactInstanceManager getReactManager(Activity activity) {
        if (reactInstance == null) {
            resetRectPackage(activity);
        }

        return reactInstance;
    }


    /**
     * Public, so callers can force a rebuild; the previous manager is only replaced, not destroyed
     * here.
     */
    public void resetRectPackage(Activity activity) {
        Log.i(TAG, "getReactManager: 刷新token");
        List<ReactPackage> mReactPackages = new ArrayList<ReactPackage>();
        mReactPackages.add(new MainReactPackage());
        mReactPackages.add(new RNGestureHandlerPackage());
        mReactPackages.add(new RealmReactPackage());//realm
        mReactPackages.add(new AsyncStoragePackage());

        mReactPackages.add(new ReanimatedPackage());
        mReactPackages.add(new DevicePackage());
        mReactPackages.add(new SafeAreaContextPackage());
        mReactPackages.add(new ImagePickerPackage());
        mReactPackages.add(new LXReactPackage());

        mReactPackages.add(new ReactVideoPackage());
        reactInstance = ReactInstanceManager.builder()
                .setApplication(MyApplication.getApplication())
                .setCurrentActivity(activity)
                .setBundleAssetName("rn/index.android.bundle")
                .setJSMainModulePath("index")
                .addPackages(mReactPackages)
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
    }

    /**
     * Does nothing when no manager exists yet. A reflection failure is printed and otherwise
     * ignored.
     */
    private void setCurrentActivity(Activity activity) {
        if (reactInstance != null) {
            Class<? extends ReactInstanceManager> aClass = reactInstance.getClass();
            Log.d(TAG, "setCurrentActivity: " + aClass.getName());
            try {
                Field mCurrentActivity = aClass.getField("mCurrentActivity");
                mCurrentActivity.setAccessible(true);
                mCurrentActivity.set(reactInstance, activity);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    public static ReactInstanceManagerHelper getInstance() {
        return sReactInsMngHelper;
    }


}
