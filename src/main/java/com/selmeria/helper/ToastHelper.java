/*
 * Shows short toasts from one Context and reuses a single Toast object, held weakly. Repeated
 * calls update the text of the existing toast instead of stacking new ones.
 */
package com.selmeria.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {

    private final Context mContext;

    private WeakReference<Toast> mToast = null;

    public ToastHelper(Context context) {
        super();
        if (context == null) {
            throw new IllegalArgumentException();
        }
        mContext = context;
    }

    public void showToast(String text) {
        // A cleared or never-set reference falls through to building a new toast.
        Toast toast = mToast == null ? null : mToast.get();
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            mToast = new WeakReference<Toast>(toast);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void showToast(int resId) {
        Toast toast = mToast == null ? null : mToast.get();
        if (toast == null) {
            // Unlike the String overload, a toast created here keeps the default gravity rather
            // than being centred.
            toast = Toast.makeText(mContext, resId, Toast.LENGTH_SHORT);
            mToast = new WeakReference<Toast>(toast);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }


}
