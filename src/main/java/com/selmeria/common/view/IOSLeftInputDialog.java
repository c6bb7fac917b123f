/*
 * Shows a dialog with an editable text field and passes the typed text to a callback when the
 * confirm button is pressed. The nested Builder stores the title, the initial text, the hint, the
 * button labels and the listeners. create() then inflates the layout, hides whatever was left
 * unset, and wires each button to call its listener and then dismiss. It also caps the window
 * height at 80% of the screen. show() calls create() and shows the result; every create() call
 * makes a new dialog and keeps it in the builder.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.common.R;

public class IOSLeftInputDialog extends Dialog {

	public IOSLeftInputDialog(Context context) {
		// Every instance is built with this style resource, so all dialogs of this type share it.
		super(context, R.style.ios_dialog_style);
	}

	public static class Builder {
		private Context mContext;
		private CharSequence mTitle;
		private CharSequence contentHint;
		private CharSequence mMessage;
		private CharSequence mPositiveButtonText;
		private CharSequence mNegativeButtonText;
		private OnClickConfirmListener mPositiveButtonClickListener;
		private DialogInterface.OnClickListener mNegativeButtonClickListener;
		private View mContentView;
		/**
		 * Defaults to true. create() applies it both to back-key cancelling and to cancelling on
		 * an outside touch.
		 */
		private boolean mCancelable = true;
		/**
		 * Holds the dialog made by the latest create() call and is replaced on each call.
		 */
		private IOSLeftInputDialog mIosDialog;
		/**
		 * Zero means the field keeps the gravity from its layout, because create() only applies
		 * values other than zero.
		 */
		private int contentGravity;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setTitle(int titleId) {
			// getText resolves the resource at once, so the Context must already be usable when
			// this is called.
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
		 * 设置输入框的提示文字
		 * @param message
		 */
		public Builder setMessageHint(CharSequence message) {
			this.contentHint = message;
			return this;
		}

		/**
		 * 设置确认按钮
		 * @param onClickConfirmListener
		 *            按钮的点击事件
		 * @param textId
		 *            按钮的名称(id)
		 */
		public Builder setPositiveButton(int textId,
				OnClickConfirmListener onClickConfirmListener) {
			this.mPositiveButtonText = mContext.getText(textId);
			this.mPositiveButtonClickListener = onClickConfirmListener;
			return this;
		}

		/**
		 * 设置确认按钮
		 * @param listener
		 *            按钮的点击事件
		 * @param text
		 *            按钮的名称
		 */
		public Builder setPositiveButton(CharSequence text,
				OnClickConfirmListener listener) {
			this.mPositiveButtonText = text;
			this.mPositiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮
		 * @param text
		 *            按钮的名称
		 * @param listener
		 *            按钮的点击事件
		 */
		public Builder setNegativeButton(CharSequence text,
				final DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = text;
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		/**
		 * @param textId
		 *            取消按钮的名称
		 * @param listener
		 *            按钮的点击事件
		 */
		public Builder setNegativeButton(final int textId,
				final DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = mContext.getText(textId);
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置自定义的view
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

		/**
		 * 创建dialog
		 */
		public IOSLeftInputDialog create() {
			// Inflated without a parent. The window layout params are given later, in
			// setContentView at the end of this method.
			View layout = LayoutInflater.from(mContext).inflate(R.layout.ios_dialog_left_title, null);
			final IOSLeftInputDialog dialog = new IOSLeftInputDialog(mContext);
			mIosDialog = dialog;
			mIosDialog.setCancelable(mCancelable);
			mIosDialog.setCanceledOnTouchOutside(mCancelable);
			TextView tv_title = (TextView) layout.findViewById(R.id.title);
			final EditText etMessage = (EditText) layout.findViewById(R.id.et_message);
			Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
			Button confirmBtn = (Button) layout.findViewById(R.id.confirm_btn);
			layout.findViewById(R.id.horizontal_line);
			View verticalLine = layout.findViewById(R.id.vertical_line);
			layout.findViewById(R.id.btns_panel);

			/** 设置标题 */
			if (TextUtils.isEmpty(mTitle))
				tv_title.setVisibility(View.GONE);
			else
				tv_title.setText(mTitle);
			/** 设置内容区域 */
			if (mContentView != null) {
				// A custom view replaces every child of the message area and fills its width. In
				// this branch mMessage is not written into the field.
				LinearLayout messageLayout = (LinearLayout) layout.findViewById(R.id.message_layout);
				messageLayout.removeAllViews();
				LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				messageLayout.addView(mContentView, lpMain);  
			}else {
				etMessage.setText(mMessage);
			}
			// The field is hidden only when both the message and the hint are empty. For example,
			// a hint with no message shows an empty field with the hint text.
			if (TextUtils.isEmpty(mMessage) && TextUtils.isEmpty(contentHint))
				etMessage.setVisibility(View.GONE);
			else 
				etMessage.setVisibility(View.VISIBLE);
			//输入框提示语
			if (!TextUtils.isEmpty(contentHint)) {
				etMessage.setHint(contentHint);
			}
			//输入框对齐方式
			if(contentGravity != 0)
				etMessage.setGravity(contentGravity);
			/** 设置按钮 */
			if (mPositiveButtonText == null && mNegativeButtonText == null) {
				// When no label was set, a default OK label with a null listener is stored through
				// the setter. The check further down then wires confirm to just dismiss. This
				// changes the builder, so a later create() sees a positive button.
				setPositiveButton(R.string.ios_dialog_default_ok, null);
				confirmBtn.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
				cancelBtn.setVisibility(View.GONE);
				verticalLine.setVisibility(View.GONE);
			} else {
				// With exactly one button, that button gets the single-button background and the
				// divider is hidden. With both buttons, the layout's own backgrounds stay.
				if (mPositiveButtonText != null && mNegativeButtonText == null) {
					confirmBtn
							.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
					cancelBtn.setVisibility(View.GONE);
					verticalLine.setVisibility(View.GONE);
				} else if (mPositiveButtonText == null
						&& mNegativeButtonText != null) {
					confirmBtn.setVisibility(View.GONE);
					cancelBtn
							.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
					verticalLine.setVisibility(View.GONE);
				}
			}
			if (mPositiveButtonText != null) {
				confirmBtn.setText(mPositiveButtonText);
				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener receives the field's current text as a String. The dialog
						// is dismissed afterwards even when no listener was given.
						if (mPositiveButtonClickListener != null)
							mPositiveButtonClickListener.onConfirm(etMessage.getText().toString());
						dialog.dismiss();
					}
				});
			}
			if (mNegativeButtonText != null) {
				cancelBtn.setText(mNegativeButtonText);
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// BUTTON_NEGATIVE is passed as the which argument, matching the platform's
						// negative-button constant.
						if (mNegativeButtonClickListener != null)
							mNegativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						dialog.dismiss();
					}
				});
			}
			
			// 内容高度不超过屏幕高度的80%
			layout.measure(View.MeasureSpec.makeMeasureSpec(
					mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// The layout was just measured with its width at most the screen width and its height
			// unspecified, so this is its full natural height.
			int layoutHeight = layout.getMeasuredHeight();
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			// For example, a screen height of 1920 pixels gives a cap of 1536; the cast drops any
			// fraction.
			int height = (int) (metrics.heightPixels * 0.8);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A fixed height is used only when the natural height reaches the cap; otherwise the
			// height stays WRAP_CONTENT.
			if(layoutHeight >= height)
				lp.height = height;
			mIosDialog.setContentView(layout, lp);
			return mIosDialog;
		}
		
		/**
		 * 创建并显示dialog
		 */
		public IOSLeftInputDialog show() {
			// Each call builds a new dialog through create(), so calling show twice gives two
			// separate dialogs.
			mIosDialog = create();
			mIosDialog.show();
			return mIosDialog;
		}

		/**设置输入内容对齐方式*/
		public void setContentGravity(int gravity) {
			// Takes effect only if called before create(). It returns void, so it cannot be
			// chained like the other setters.
			this.contentGravity = gravity;
		}
	}
	/**
	 * 按钮点击监听
	 */
	public interface OnClickConfirmListener {
		/**
		 * Receives the field's text as it was when the confirm button was clicked.
		 */
		void onConfirm(String result);
	}
}
