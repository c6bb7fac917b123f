// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a map sent to JS.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface WritableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);

    void putNull(String key);

    /** The entries as a Java map. */
    HashMap<String, Object> toHashMap();
}
