/*
 * Emits a "duty" event to JavaScript, carrying the text as its "path" value, through the React
 * context stored in the static field.
 */
package com.selmeria.entry.rn;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class OpenPageHelper {
    /**
     * Until this is assigned, senEvent returns without sending anything.
     */
    public static ReactContext mReactContext;

    public static void senEvent(String msg){
        if (mReactContext == null){
            return;
        }
        WritableMap params = new JavaOnlyMap();
        params.putString("path", msg);

        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("duty",params);
    }


}
