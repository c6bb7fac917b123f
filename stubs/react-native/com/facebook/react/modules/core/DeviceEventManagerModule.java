// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): holds the JS interface that receives device events.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    /** Events sent to JS; here they are only written to the log (see ReactContext.getJSModule). */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
