// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the screen's own back handling, called when JS does not take the back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
