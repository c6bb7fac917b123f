// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the base of Java modules offered to JS.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate() {
    }
}
