/*
 * Makes OpenRNPageModule available to React Native, creating one module for each React application
 * context and no view managers.
 */
package com.selmeria.entry.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class OpenRNPagePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new OpenRNPageModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext){
        // An empty list: this package adds no native views.
        return Arrays.<ViewManager>asList();
    }
}
