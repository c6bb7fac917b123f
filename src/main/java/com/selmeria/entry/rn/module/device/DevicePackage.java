/*
 * Hands React Native a single DeviceModule and no view managers, and stores the incoming React
 * context in OpenPageHelper's static field so that class can reach the bridge.
 */
package com.selmeria.entry.rn.module.device;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.selmeria.entry.rn.OpenPageHelper;

import java.util.Arrays;
import java.util.List;

public class DevicePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext mReactContext) {
        // This runs on each call, so a later React context replaces the one stored before.
        OpenPageHelper.mReactContext = mReactContext;
        return Arrays.<NativeModule>asList(
                new DeviceModule(mReactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList();
    }

}
