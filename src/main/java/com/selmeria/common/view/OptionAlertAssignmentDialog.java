/*
 * Builds a bottom-anchored dialog offering edit and delete buttons, plus a cancel button that only
 * dismisses it. The constructor inflates the layout, finds the buttons, sizes the window and sets
 * its animation, so setOnEditAndDeleteClick can attach handlers only after construction. Until it
 * is called, this class sets no click handler on edit or delete. Neither handler dismisses the
 * dialog; the dialog is passed to the listener so the listener can close it.
 */
package com.selmeria.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selmeria.common.R;
import com.selmeria.common.utils.Util;

/**
 * 作业页面编辑、删除按钮对话框
 */
public class OptionAlertAssignmentDialog extends Dialog{
	private Button optionEditBtn,optionDeleteBtn;

	public OptionAlertAssignmentDialog(Context context) {
		this(context, R.style.OptionDialog);
	}
	public OptionAlertAssignmentDialog(Context context,int theme) {
		super(context, theme);
		this.getWindow().setGravity(Gravity.BOTTOM);//设置从底部弹出
		setContentView(R.layout.dialog_assignment_option);
		optionDeleteBtn=(Button)findViewById(R.id.dialog_option_delete);
		optionEditBtn=(Button)findViewById(R.id.dialog_option_edit);

		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OptionAlertAssignmentDialog.this.dismiss();
			}
		});

		// The context is cast to Activity here and below, so it must be an Activity. With a
		// 1920-pixel display, a 60-pixel status bar and a 168-pixel action bar, the height below
		// works out to 1920 - 60 - 168 = 1692 pixels.
		Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		lp.height=d.getHeight()- Util.getStatusBarHeight((Activity)context)-Util.getActionBarHeight(context);//高度为屏幕高度 - 屏幕状态栏高度（除去状态栏） - 屏幕应用栏高度（除去actionbar）
		this.getWindow().setAttributes(lp);

		getWindow().setWindowAnimations(R.style.OptionDialogAnim);//设置弹出的动画
	}
	public void setOnEditAndDeleteClick(final OnDialogClickListener listener){
		optionEditBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEditClick(OptionAlertAssignmentDialog.this);
			}
		});
		optionDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDeleteClick(OptionAlertAssignmentDialog.this);
			}
		});
	}
	public interface OnDialogClickListener{
		public void onEditClick(Dialog dialog);
		public void onDeleteClick(Dialog dialog);
	}
}
