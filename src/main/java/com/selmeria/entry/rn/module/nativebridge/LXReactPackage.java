/*
 * Registers LXOpenNativeModule with React Native and adds no view managers, so script gains only
 * the "LXNativeModule" bridge from this package.
 */
package com.selmeria.entry.rn.module.nativebridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class LXReactPackage implements ReactPackage {


    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each call builds a new module, and that module registers itself as an activity event
        // listener on the given context.
        modules.add(new LXOpenNativeModule(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }


}
