/*
 * IOSDialog whose Builder overrides two protected hooks of IOSDialog.Builder to supply the
 * nios_dialog layout and an NIOSDialog instance. The dialog class itself adds nothing to
 * IOSDialog.
 */
package com.selmeria.common.view;

import android.content.Context;

import com.selmeria.common.R;

/**
 * IOSDialog for long notices: the message is left-aligned and scrolls.
 */
public class NIOSDialog extends IOSDialog {

	public NIOSDialog(Context context) {
		super(context);
	}

	public static class Builder extends IOSDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.nios_dialog;
		}

		@Override
		protected IOSDialog newDialog() {
			return new NIOSDialog(mContext);
		}
	}
}
