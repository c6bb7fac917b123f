// Stand-in for EasyFloat (not served by a registry): lets the caller set up the float's view.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Called once with the float's view when it is created. */
public interface OnInvokeView {
    void invoke(View view);
}
