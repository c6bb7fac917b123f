// Stand-in for FloatWindow (not served by a registry): a built float.
package com.yhao.floatwindow;

/** Shows or hides the float. */
public interface IFloatWindow {
    void show();

    void hide();
}
