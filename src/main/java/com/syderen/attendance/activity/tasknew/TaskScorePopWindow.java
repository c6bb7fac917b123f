/*
 * Shows a bottom popup where the user types a remark and a whole-number score, then passes both to
 * an OnClickCallback. The constructor inflates the layout, finds the views, puts 80 in the score
 * field and sets up every click. The caller then calls showPopupWindow with an anchor view. The
 * minus and plus buttons change the score text in place. The two action buttons close the popup,
 * read the remark and score fields, which still hold their text, and report them. The close icon
 * and a tap on the root view close it with no callback.
 */
package com.syderen.attendance.activity.tasknew;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;

//工作评分
public class TaskScorePopWindow {
	private Activity mActivity;
	OnClickCallback callback;
	View rootView;
	ImageView iv_close;
	TextView tv_title;
	LinearLayout ll_bottom;
	EditText et_input;

	TextView tv_default_score;
	EditText et_input_score;
	RelativeLayout btn_score_left;
	RelativeLayout btn_score_right;
	PopupWindow popupWindow;

	public TaskScorePopWindow(Activity mActivity, String title,
			OnClickCallback callback) {
		this.mActivity = mActivity;
		this.callback = callback;
		rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_task_score, null);
		iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
		tv_title = ((TextView) rootView.findViewById(R.id.tv_title));
		ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
		et_input = (EditText) rootView.findViewById(R.id.et_input);

		tv_default_score = (TextView) rootView.findViewById(R.id.tv_default_score);
		et_input_score = (EditText) rootView.findViewById(R.id.et_input_score);
		et_input_score.setText("80");

		btn_score_left = (RelativeLayout) rootView.findViewById(R.id.btn_score_left);
		btn_score_right = (RelativeLayout) rootView.findViewById(R.id.btn_score_right);

		TextView submitButton = (TextView) rootView
				.findViewById(R.id.btn_submit);
		TextView backButton = (TextView) rootView.findViewById(R.id.btn_back);
		// The popup takes the full window width and only the height its content needs;
		// showPopupWindow puts it at the bottom edge.
		popupWindow = new PopupWindow(rootView,ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});
		// Focusable lets the two EditText fields inside the popup take keyboard input.
		popupWindow.setFocusable(true);

		// A null or empty title leaves the text the layout already has.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismiss runs first; the fields keep their text, so reading them afterwards still
				// returns what was typed.
				popupWindow.dismiss();
				if (callback != null) {
					String content=et_input.getText().toString();
					String scoreStr=et_input_score.getText().toString();
					// An empty score field is sent as 0, so clearing the field and submitting
					// gives a score of 0.
					callback.onClick(content,TextUtils.isEmpty(scoreStr)?0:Integer.parseInt(scoreStr));
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (callback != null) {
					String content=et_input.getText().toString();
					String scoreStr=et_input_score.getText().toString();
					// Sends the same remark and score as submit, but through onClick2, so the
					// caller can tell the back button from submit.
					callback.onClick2(content,TextUtils.isEmpty(scoreStr)?0:Integer.parseInt(scoreStr));
				}
			}
		});

		/**
		 * 取消弹出显示
		 */
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btn_score_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String scoreStr=et_input_score.getText().toString().trim();
				// Empty text counts as 0; otherwise one is taken off and the next line floors the
				// result at 0, e.g. "80" gives 79 and "0" gives -1, then 0.
				int score= TextUtils.isEmpty(scoreStr)?0:Integer.parseInt(scoreStr)-1;
				score=score>0?score:0;
				et_input_score.setText(""+ score);
			}
		});
		btn_score_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String scoreStr=et_input_score.getText().toString().trim();
				// Empty text becomes 1; otherwise one is added with no upper limit, e.g. "80"
				// gives 81.
				int score= TextUtils.isEmpty(scoreStr)?1:Integer.parseInt(scoreStr)+1;
				et_input_score.setText(""+ score);
			}
		});

		// The bottom bar starts visible; callers can hide it later with setCancelBtnVisibility.
		setCancelBtnVisibility(View.VISIBLE);

		setOutsideTouchable(true);
	}

	public void setCancelBtnVisibility(int visibility) {
		ll_bottom.setVisibility(visibility);
	}

	/**
	 * Only true installs a listener. Passing false later does not remove the one the constructor
	 * set, so a tap on the root view still closes the popup.
	 */
	public void setOutsideTouchable(boolean isCancel) {
		// 点击外层取消
		if (isCancel) {
			// A tap on the root view that no child handles closes the popup without calling the
			// callback.
			rootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
	}

	/**
	 * 设置pop的title
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}
	}

	public void showPopupWindow(View v) {
		if (popupWindow != null) {
			// The view v is used only to find the window; the popup is placed at the bottom with
			// no offset.
			popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}
	public void dismiss(){
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	public interface  OnClickCallback{
		/**
		 * 确定
		 * @param content 备注
		 * @param  score 分数
		 */
		void  onClick(String content,int score);
		/**
		 * 返回
		 * @param content 备注
		 * @param  score 分数
		 */
		void  onClick2(String content,int score);
	}

}
