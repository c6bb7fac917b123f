/*
 * Minimal screen contract: show a message string and expose an Android Context.
 */
package com.selmeria.affair.base;

import android.content.Context;

public interface BaseView {
    void showMessage(String message);

    Context getContext();
}
