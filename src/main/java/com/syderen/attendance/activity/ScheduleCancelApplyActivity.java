/*
 * Lists the current user's schedule periods for one date, lets the user tick the periods to
 * cancel, and sends the cancellation with a required remark. onCreate reads attendDate from the
 * intent, derives its weekday and fetches the periods. The success callback builds one item view
 * per period into the container and wires the submit button. The isChecked flag on each
 * ScheduleListBean is read at submit time, and the item views are kept in listItemView so the
 * title's right action can reach every one of them.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.CancelScheduleApplyBean;
import com.syderen.attendance.view.schedule.CancelScheduleApplyItemView;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ScheduleCancelApplyActivity extends BaseNActivity {

	private static final String TAG = ScheduleCancelApplyActivity.class.getSimpleName();
	TextView tvPostName;
	LinearLayout ll_period_container;
	Button btn_submit;
	EditText et_input_remark;
	String week;
	CancelScheduleApplyBean mScheduleApprovalBean;
	private String attendDate;
	List<CancelScheduleApplyItemView> listItemView = new ArrayList<>();

	public static void gotoActivity(Activity activity, String attendDate) {
		Intent intent = new Intent(activity, ScheduleCancelApplyActivity.class);
		intent.putExtra("attendDate", attendDate);
		activity.startActivity(intent);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_cancel_schedule_apply;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		attendDate = getIntent().getStringExtra("attendDate");
		// The weekday is computed once and shown in every item's date text.
		week = DateUtil.dateToWeek(attendDate);
		tvPostName = (TextView) findViewById(R.id.tv_post_name);
		ll_period_container = findViewById(R.id.ll_period_container);
		et_input_remark = findViewById(R.id.et_input_remark);
		btn_submit = findViewById(R.id.btn_submit);
		getExtraTimeDetail();
		getTitleView().setTitle("取消排班申请");
		setPreTitle("");
		getTitleView().setListener(new TitleView.TitleListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				// The right title action ticks every item view kept in listItemView.
				for (CancelScheduleApplyItemView view : listItemView) {
					view.setChecked(true);
				}
			}
		});
	}

	private void getExtraTimeDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("attendDate", attendDate);
		params.put("userId", UserInfoBean.getInstance().getUserId());

		HttpManager.doGet("ideal-new-attend/api/attend/schedule/getCancelApplyList", params, new RxCallback(this, true) {
			@Override
			public void onSuccess(RxResult result) {
				LogUtils.d(TAG, result.data);
				mScheduleApprovalBean = result.getData(CancelScheduleApplyBean.class);
				// Any failure is only logged; the user sees no message.
				setExtraData();
			}

			@Override
			public void onError(int code, String error) {
				LogUtils.i(TAG, error);
			}
		});
	}

	private void setExtraData() {
		initPeriodView(mScheduleApprovalBean.getScheduleList());
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}


	private void submit() {
		// Collects the ids of the ticked periods in list order; with none ticked, a toast is shown
		// and nothing is sent.
		List<Object> scheduleIds = new ArrayList<>();
		for (CancelScheduleApplyBean.ScheduleListBean bean : mScheduleApprovalBean.getScheduleList()) {
			if (bean.isChecked) {
				scheduleIds.add(bean.getScheduleId());
			}
		}
		if (scheduleIds.size() == 0) {
			showToast("请选择取消排班时段");
			return;
		}

		// The remark is trimmed, so a remark of only spaces counts as empty and blocks submission.
		String remark = et_input_remark.getText().toString().trim();
		if (TextUtils.isEmpty(remark)) {
			showToast("请输入取消排班说明");
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("remark", remark);
		// The ids travel as one JSON array string in a form field; for example, numeric ids 5 and
		// 7 become the text [5,7].
		params.put("scheduleIds", GsonUtil.buildGson().toJson(scheduleIds));

		HttpManager.doPostForm("ideal-new-attend/api/attend/schedule/cancel", params, new RxCallback(this, true) {
			@Override
			public void onSuccess(RxResult result) {
				LogUtils.d(TAG, result.data);
				showToast("成功");
				finish();
			}

			@Override
			public void onError(int code, String error) {
				LogUtils.i(TAG, error);
				// Falls back to a generic failure text when the error message is empty.
				showToast(TextUtils.isEmpty(error) ? "提交失败" : error);
			}
		});
	}

	public void initPeriodView(final List<CancelScheduleApplyBean.ScheduleListBean> scheduleLists) {
		// The container and the kept views are cleared first so that a reload does not duplicate
		// items. A null or empty list leaves the container empty.
		ll_period_container.removeAllViews();
		listItemView.clear();
		if (Util.isEmpty(scheduleLists)) {
			return;
		}
		for (int i = 0, len = scheduleLists.size(); i < len; i++) {
			CancelScheduleApplyBean.ScheduleListBean item = scheduleLists.get(i);
			setPeriod(item, scheduleLists);
		}
	}

	private void setPeriod(CancelScheduleApplyBean.ScheduleListBean item, final List<CancelScheduleApplyBean.ScheduleListBean> scheduleLists) {
		// This local variable shadows the field, which is why the field is reached through
		// this.listItemView below.
		CancelScheduleApplyItemView listItemView = new CancelScheduleApplyItemView(this, "排班日期", attendDate + " " + week, item);
		listItemView.setCheckListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After each tick click, counts the ticked beans across the whole list. When all
				// are ticked, the right title text is set empty; otherwise it reads "全选". For
				// example, 2 of 3 ticked shows "全选".
				int checkedSize = 0;
				for (CancelScheduleApplyBean.ScheduleListBean s : scheduleLists) {
					if (s.isChecked) {
						checkedSize++;
					}
				}
				if (checkedSize == scheduleLists.size()) {
					getTitleView().showRightText("");
				} else {
					getTitleView().showRightText("全选");
				}
			}
		});
		this.listItemView.add(listItemView);
		ll_period_container.addView(listItemView.getRootView());
	}


}
