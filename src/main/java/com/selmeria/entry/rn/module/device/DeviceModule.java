package com.selmeria.entry.rn.module.device;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

/**
 * Exposed to JavaScript as "DeviceModule" by DevicePackage; the JS bundle that calls it is not part
 * of the app's code, so it offers no methods of its own.
 */
public class DeviceModule extends ReactContextBaseJavaModule {

    public DeviceModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "DeviceModule";
    }
}
