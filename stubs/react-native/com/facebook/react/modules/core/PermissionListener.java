// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): receives a permission answer asked for by a native module.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
