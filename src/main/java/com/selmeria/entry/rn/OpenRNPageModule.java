package com.selmeria.entry.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

/**
 * Exposed to JavaScript as "OpenRNPageModule" by OpenRNPagePackage; the JS bundle that calls it is
 * not part of the app's code, so it offers no methods of its own.
 */
public class OpenRNPageModule extends ReactContextBaseJavaModule {

    public OpenRNPageModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "OpenRNPageModule";
    }
}
