// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a JS function passed to a native module (never called back here, as no JS runs).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
