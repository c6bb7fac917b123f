/*
 * Builds a dialog from an inflated layout. The Builder collects the title, the message or a custom
 * view, the button texts and their listeners. create() then inflates the layout, hides the parts
 * left unset, wires the buttons and caps the content height. Subclasses can swap the layout and
 * the dialog class through getLayoutId and newDialog. show() calls create() each time, so each
 * call shows a new dialog built from the builder's current settings.
 */
package com.selmeria.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.common.R;

/**
 * iOS-style alert: title, message (or a custom view) and up to two buttons. A button click calls its
 * listener and then closes the dialog.
 */
public class IOSDialog extends Dialog {

	public IOSDialog(Context context) {
		super(context, R.style.ios_dialog_style);
	}

	/**
	 * Setters only store values and return the builder, and no view is touched until create().
	 * mIosDialog holds the dialog built last.
	 */
	public static class Builder {
		protected Context mContext;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private CharSequence mPositiveButtonText;
		private CharSequence mNegativeButtonText;
		private DialogInterface.OnClickListener mPositiveButtonClickListener;
		private DialogInterface.OnClickListener mNegativeButtonClickListener;
		private View mContentView;
		private boolean mCancelable = true;
		private IOSDialog mIosDialog;
		/**
		 * 0 means unset, and the message keeps the gravity of the layout.
		 */
		private int contentGravity;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setTitle(int titleId) {
			// The resource overloads resolve the text immediately with the builder's context.
			this.mTitle = mContext.getText(titleId);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.mTitle = title;
			return this;
		}

		public Builder setMessage(int messageId) {
			this.mMessage = mContext.getText(messageId);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.mMessage = message;
			return this;
		}

		/**
		 * 设置确认按钮
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			this.mPositiveButtonText = mContext.getText(textId);
			this.mPositiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置确认按钮
		 */
		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.mPositiveButtonText = text;
			this.mPositiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮
		 */
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = mContext.getText(textId);
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮
		 */
		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = text;
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置自定义的view, shown instead of the message
		 */
		public Builder setContentView(View v) {
			this.mContentView = v;
			return this;
		}

		/**
		 * 设置返回键是否可以取消Dialog,默认可以取消
		 */
		public Builder setCancelable(boolean cancelable) {
			this.mCancelable = cancelable;
			return this;
		}

		/**设置内容对齐方式*/
		public Builder setContentGravity(int gravity) {
			this.contentGravity = gravity;
			return this;
		}

		/**
		 * The layout create() inflates.
		 */
		protected int getLayoutId() {
			return R.layout.ios_dialog;
		}

		/**
		 * The dialog create() fills.
		 */
		protected IOSDialog newDialog() {
			return new IOSDialog(mContext);
		}

		/**
		 * 创建dialog
		 */
		public IOSDialog create() {
			// The layout is inflated without a parent, so its root's layout params are dropped.
			// Its size is set later through setContentView.
			View layout = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
			// Final so the button lambdas can pass this dialog to the listeners and dismiss it.
			final IOSDialog dialog = newDialog();
			mIosDialog = dialog;
			// The cancelable flag also decides whether a touch outside the dialog closes it.
			mIosDialog.setCancelable(mCancelable);
			mIosDialog.setCanceledOnTouchOutside(mCancelable);
			TextView tvTitle = layout.findViewById(R.id.title);
			TextView tvMessage = layout.findViewById(R.id.message);
			Button cancelBtn = layout.findViewById(R.id.cancel_btn);
			Button confirmBtn = layout.findViewById(R.id.confirm_btn);
			View verticalLine = layout.findViewById(R.id.vertical_line);

			/** 设置标题 */
			if (TextUtils.isEmpty(mTitle))
				tvTitle.setVisibility(View.GONE);
			else
				tvTitle.setText(mTitle);
			/** 设置内容区域 */
			if (mContentView != null) {
				// The custom view replaces everything in the message area, so the message text and
				// the content gravity are not used.
				LinearLayout messageLayout = layout.findViewById(R.id.message_layout);
				messageLayout.removeAllViews();
				LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				messageLayout.addView(mContentView, lpMain);
			} else if (TextUtils.isEmpty(mMessage)) {
				tvMessage.setVisibility(View.GONE);
			} else {
				tvMessage.setText(mMessage);
				if (contentGravity != 0)
					tvMessage.setGravity(contentGravity);
			}
			/** 设置按钮 */
			if (mPositiveButtonText == null && mNegativeButtonText == null) {
				// Without buttons the dialog still gets an OK button that closes it.
				setPositiveButton(R.string.ios_dialog_default_ok, null);
			}
			// With a single button, that button takes the single-button background and the divider
			// is hidden; with both buttons, the layout's defaults stay. For example, a negative
			// text alone hides the confirm button. The default OK set just above stays in the
			// builder, so later create() calls keep it too.
			if (mPositiveButtonText != null && mNegativeButtonText == null) {
				confirmBtn.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
				cancelBtn.setVisibility(View.GONE);
				verticalLine.setVisibility(View.GONE);
			} else if (mPositiveButtonText == null) {
				confirmBtn.setVisibility(View.GONE);
				cancelBtn.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
				verticalLine.setVisibility(View.GONE);
			}
			if (mPositiveButtonText != null) {
				confirmBtn.setText(mPositiveButtonText);
				// The listener runs before dismiss, so it still sees the dialog showing. A null
				// listener just closes the dialog.
				confirmBtn.setOnClickListener(v -> {
					if (mPositiveButtonClickListener != null)
						mPositiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					dialog.dismiss();
				});
			}
			if (mNegativeButtonText != null) {
				cancelBtn.setText(mNegativeButtonText);
				cancelBtn.setOnClickListener(v -> {
					if (mNegativeButtonClickListener != null)
						mNegativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					dialog.dismiss();
				});
			}

			// 内容高度不超过屏幕高度的80%
			layout.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Measuring with the screen width as an upper bound and an unbounded height gives the
			// layout's natural height.
			int layoutHeight = layout.getMeasuredHeight();
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			// The cap is 80% of the display height. On a 2000 px display the cap is 1600 px, so a
			// 1700 px layout is fixed to 1600 while shorter layouts stay wrap_content.
			int height = (int) (metrics.heightPixels * 0.8);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (layoutHeight >= height)
				lp.height = height;
			// These params give the content the full width and either its wrapped height or the
			// capped height.
			mIosDialog.setContentView(layout, lp);
			return mIosDialog;
		}

		/**
		 * 创建并显示dialog
		 */
		public IOSDialog show() {
			// Always builds a new dialog; an earlier dialog from this builder is left as it was.
			mIosDialog = create();
			mIosDialog.show();
			return mIosDialog;
		}
	}
}
