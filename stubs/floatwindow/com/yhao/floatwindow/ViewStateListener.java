// Stand-in for FloatWindow (not served by a registry): changes of the float's state.
package com.yhao.floatwindow;

/** Told when the float moves, shows or hides. */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
