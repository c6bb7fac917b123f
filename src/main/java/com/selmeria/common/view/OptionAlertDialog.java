/*
 * Shows a full-width dialog that slides in from the bottom, with an optional title, one
 * configurable option button and a cancel button that dismisses it. The constructor does all the
 * window setup, so the setters for title, colors, option text and click handler can be called
 * afterwards in any order. A click on the option is forwarded to the listener together with this
 * dialog. The dialog does not dismiss itself on that click.
 */
package com.selmeria.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.utils.Util;

/**
 * 只有一个选项可点击的对话框
 * 这个dialog屏幕宽度填充，底部弹出提示框，对应的动画是OptionDialogAnim
 */
public class OptionAlertDialog extends Dialog{
	private Button optionOneBtn;
	private TextView titleTv;

	public OptionAlertDialog(Context context) {
		this(context, R.style.OptionDialog);
	}
	public OptionAlertDialog(Context context,int theme) {
		super(context, theme);
		this.getWindow().setGravity(Gravity.BOTTOM);//设置从底部弹出
		setContentView(R.layout.dialog_option);
		titleTv=(TextView)findViewById(R.id.dialog_title);
		optionOneBtn=(Button)findViewById(R.id.dialog_option1);

		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OptionAlertDialog.this.dismiss();
			}
		});

		// Casting requires an Activity context. For example, with a 1920-pixel display, a 60-pixel
		// status bar and a 168-pixel action bar, the window height set below becomes 1692 pixels.
		Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		lp.height=d.getHeight()- Util.getStatusBarHeight((Activity)context)-Util.getActionBarHeight(context);//高度为屏幕高度 - 屏幕状态栏高度（除去状态栏） - 屏幕应用栏高度（除去actionbar）
		this.getWindow().setAttributes(lp);

		getWindow().setWindowAnimations(R.style.OptionDialogAnim);//设置弹出的动画
	}
	public void setOnOption1Click(final OnDialogClickListener listener){
		optionOneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDialogClick(OptionAlertDialog.this);
			}
		});
	}
	/**
	 * 设置title
	 * @param title 为null或者为空字符串时，会隐藏标题
	 */
	public void setTitle(String title) {
		// The divider under the title is hidden together with it, so no stray line stays above the
		// option.
		if(TextUtils.isEmpty(title)){
			titleTv.setVisibility(View.GONE);
			findViewById(R.id.dialog_title_line).setVisibility(View.GONE);
		}else{
			titleTv.setText(title);
		}
	}

	public void setTitleColor(int color){
		titleTv.setTextColor(color);
	}

	public void setOption1Text(String text){
		optionOneBtn.setText(text);
	}
	public void setOption1TextColor(int color){
		optionOneBtn.setTextColor(color);
	}
	public interface OnDialogClickListener{
		public void onDialogClick(Dialog dialog);
	}
}
