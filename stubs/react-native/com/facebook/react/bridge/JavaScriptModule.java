// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): marks an interface implemented in JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
