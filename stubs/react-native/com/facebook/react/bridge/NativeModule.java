// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a module offered to JS.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    boolean canOverrideExistingModule();

    void initialize();

    void invalidate();
}
