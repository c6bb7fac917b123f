// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a map kept in Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public class JavaOnlyMap implements WritableMap {
    private final HashMap<String, Object> map = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        map.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        map.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        map.put(key, value);
    }

    @Override
    public void putNull(String key) {
        map.put(key, null);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(map);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
