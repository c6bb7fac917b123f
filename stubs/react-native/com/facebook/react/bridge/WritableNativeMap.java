// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the map kept in native memory on a phone; kept in Java here.
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
