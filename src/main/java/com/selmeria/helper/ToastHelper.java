package com.selmeria.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Reuses one Toast so repeated calls replace the text instead of queueing toasts. It is held
 * weakly and rebuilt once collected.
 */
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
        if (mToast == null || mToast.get() == null) {
            mToast = new WeakReference<Toast>(Toast.makeText(mContext, text, Toast.LENGTH_SHORT));
            mToast.get().setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.get().setText(text);
        }
        mToast.get().show();
    }

    /**
     * Unlike the String overload, a toast created here keeps the default gravity.
     */
    public void showToast(int resId) {
        if (mToast == null || mToast.get() == null) {
            mToast = new WeakReference<Toast>(Toast.makeText(mContext, resId, Toast.LENGTH_SHORT));
        } else {
            mToast.get().setText(resId);
        }
        mToast.get().show();
    }


}
