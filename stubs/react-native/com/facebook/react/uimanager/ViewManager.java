// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the base of native views offered to JS (none are made here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
