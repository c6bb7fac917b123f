/*
 * Shows short centred toasts tied to one Context. Outside Android P a single Toast is kept through
 * a weak reference and reused by changing its text, so rapid calls update one toast instead of
 * queuing many; once the reference is cleared a new one is made. On P every call creates a fresh
 * toast.
 */
package com.selmeria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {

	private final Context mContext;
	/**
	 * Weak so the toast can be collected; null until the first non-P call.
	 */
	private WeakReference<Toast> mToast = null;

	public ToastHelper(Context context) {
		// A null context is rejected here, so the later mContext null checks always pass.
		if (context == null) {
			throw new IllegalArgumentException();
		}
		mContext = context;
	}

	public void showToast(String toastMsg) {
		if (TextUtils.isEmpty(toastMsg)) {
			return;
		}
		if (mContext != null) {
			if (mContext instanceof Activity) {
				if (((Activity) mContext).isFinishing()) {
					return;
				}
			}
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
				Toast toast = Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT);
				//居中
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (mToast == null || mToast.get() == null) {
				mToast = new WeakReference<Toast>(Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT));
				mToast.get().setGravity(Gravity.CENTER, 0, 0);
				mToast.get().show();
			} else {
				mToast.get().setText(toastMsg);
				mToast.get().setGravity(Gravity.CENTER, 0, 0);
				mToast.get().show();
			}
		}
	}

	public void showToastNew(String toastMsg) {
		if (TextUtils.isEmpty(toastMsg)) {
			return;
		}
		if (mContext != null) {
			if (mContext instanceof Activity) {
				if (((Activity) mContext).isFinishing()) {
					return;
				}
			}
			// On P this variant keeps the default position rather than centring.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
				Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
			} else if (mToast == null || mToast.get() == null) {
				mToast = new WeakReference<Toast>(Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT));
				mToast.get().setGravity(Gravity.CENTER, 0, 0);
				mToast.get().show();
			} else {
				mToast.get().setText(toastMsg);
				mToast.get().setGravity(Gravity.CENTER, 0, 0);
				mToast.get().show();
			}
		}
	}


	/**
	 * Unlike the text overloads this neither checks for a finishing Activity nor sets gravity.
	 */
	public void showToast(int resId) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
			Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
		} else if (mToast == null || mToast.get() == null) {
			mToast = new WeakReference<Toast>(Toast.makeText(mContext, resId, Toast.LENGTH_SHORT));
			mToast.get().show();
		} else {
			mToast.get().setText(resId);
			mToast.get().show();
		}
	}
}
