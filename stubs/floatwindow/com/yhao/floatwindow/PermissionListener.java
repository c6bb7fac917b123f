// Stand-in for FloatWindow (not served by a registry): result of asking to draw over other apps.
package com.yhao.floatwindow;

/** Told whether the overlay permission for a desktop float was granted. */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
