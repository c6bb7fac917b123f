/*
 * Shows the periods of one schedule application and lets the approver tick the periods to refuse,
 * then submits a decision for every period. onCreate reads the application id from the intent,
 * wires the views and starts a GET. On success the parsed bean is kept in a field, the title is
 * set, and setExtraData builds the header, adapter and submit handler. Submitting goes through a
 * remark screen: submit(int) stores the status and opens that screen with request code 101, and
 * onActivityResult passes the returned remark to submit(int, String). The isChecked flag on each
 * period bean is the state shared by the select-all box, the row checkboxes and submission.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.syderen.attendance.view.schedule.HeaderPostView;
import com.selmeria.attendance.R;
import com.selmeria.common.base.ActivityManage;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleApprovalRefuseActivity extends BaseNActivity {
	private static final String TAG =ScheduleApprovalRefuseActivity.class.getSimpleName();
	ListView my_list_view;
	CheckBox cb_all_select;
	ScheduleApprovalBean mScheduleApprovalBean;
	List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean>  schedules;
	private String mApplyId;
	Button  btn_submit;
	int type;
	ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> reuseAdapter;

	/**
	 * Starts the screen only when type is 1; any other type returns without doing anything.
	 * onCreate reads the values back under the keys "id" and "type".
	 */
	public static  void  gotoActivity(Activity  activity,int type,String mApplyId){
		if(type==1) {
			Intent intent = new Intent(activity, ScheduleApprovalRefuseActivity.class);
			intent.putExtra("id", mApplyId);
			intent.putExtra("type", type);
			activity.startActivity(intent);
		}
	}
	@Override
	protected int getContentViewId() {
		return R.layout.activity_schedule_approval_refuse;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplyId=getIntent().getStringExtra("id");
		// Falls back to 0 when the extra is absent.
		type=getIntent().getIntExtra("type",0);
		my_list_view=findViewById(R.id.my_list_view);
		cb_all_select=findViewById(R.id.cb_all_select);
		btn_submit=findViewById(R.id.btn_submit);
		getExtraTimeDetail();
		getTitleView().setTitle("排班审批");
		setPreTitle("");
		// Select-all writes isChecked onto every bean and then refreshes the adapter, so the rows
		// rebind from the beans. Before the data has loaded both fields are still null, so a tap
		// does nothing.
		cb_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mScheduleApprovalBean == null || reuseAdapter == null) {
					return;
				}
				for(ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean  attendApplyDetailInfoDTOSBean: mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()){
					attendApplyDetailInfoDTOSBean.isChecked=isChecked;
				}
				reuseAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Loads the application's periods. The list is built only when the parsed bean is non-null, so
	 * a null result leaves the screen empty with the default title.
	 */
	private void getExtraTimeDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("approveId", mApplyId);
		params.put("type", "1");

		HttpManager.doGet("ideal-new-attend/api/attend/schedule/approveListAPP", params, new RxCallback(this, true) {
			@Override
			public void onSuccess(RxResult result) {
				LogUtils.d(TAG, result.data);
				mScheduleApprovalBean = result.getData(ScheduleApprovalBean.class);
				if(mScheduleApprovalBean!=null ){
					getTitleView().setTitle("来自" + mScheduleApprovalBean.getUserName() + "的排班申请");
					setExtraData();
				}
			}

			@Override
			public void onError(int code, String error) {
				LogUtils.i(TAG, error);
				showToast(error);
			}
		});
	}
	HeaderPostView  header_post;
	/**
	 * Runs after each successful load. schedules refers to the bean's own list, so the adapter,
	 * the select-all box and submit all act on the same bean objects.
	 */
	private void setExtraData() {
		header_post=new HeaderPostView(this);
		header_post.setPostName(mScheduleApprovalBean.getShowName()); ;
		schedules=mScheduleApprovalBean.getAttendApplyDetailInfoDTOS();
		initPeriodView();
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> attendApplyDetailInfoDTOS=mScheduleApprovalBean.getAttendApplyDetailInfoDTOS();
				// The first ticked period found starts the remark step and ends the loop. If no
				// period is ticked, a toast asks the user to select one.
				for (int i=0;i<attendApplyDetailInfoDTOS.size();i++){
					if(attendApplyDetailInfoDTOS.get(i).isChecked){
						submit(2);
						return;
					}
				}
				showToast("请选择要拒绝的排班");
			}
		});
	}
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// Only a RESULT_OK reply to request code 101 (the remark screen) leads to a
				// submission, so a cancelled remark screen submits nothing. A null data intent
				// gives an empty remark, which submit later replaces with a default text.
				if (resultCode == Activity.RESULT_OK) {
					if (requestCode == 101) {
						String result = "";
						if (data != null) {
							result = data.getStringExtra("RESULT");
						}
						submit(status, result);
					}
				}
			}
	/**
	 * Holds the status chosen in submit(int) across the trip to the remark screen, so that
	 * onActivityResult can pass it on.
	 */
	int  status;
	private void submit(int status) {
				this.status=status;
				// The flag passed to the remark screen is true exactly when status is 2.
				ApprovalInputRemarkActivity.gotoActivity(this, status == 2 ? true : false, 101);
			}

	/**
	 * Builds one entry for every period in schedules, ticked or not. The server therefore receives
	 * an outcome for each period.
	 */
	private void submit(int status, String remark) {
		List<Map<String, Object> > listMap = new ArrayList<>();
		for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean bean : schedules) {
			Map<String, Object> params = new HashMap<>();
			params.put("applyId", bean.getApplyId());
			params.put("applyScheduleId", bean.getApplyScheduleId());
			params.put("attendDate", bean.getAttendDate());
			// checked periods are refused (2), the others approved (1)
			params.put("status", bean.isChecked ? 2 : 1);
			listMap.add(params);
		}

		// An empty remark gets a default text: status 1 gives "同意" and any other status gives
		// "拒绝". This screen only submits status 2, so the second text is used.
		if (TextUtils.isEmpty(remark)) {
			remark = status == 1 ? "同意" : "拒绝";
		}

		Map<String, Object> params = new HashMap<>();
		params.put("approveId", mApplyId);
		params.put("remark", remark);
		// The request-level status is the constant 2. Each period's own outcome travels in the
		// list attached below.
		params.put("status", 2);
		params.put("userId", mScheduleApprovalBean.getUserId());
		params.put("userName", mScheduleApprovalBean.getUserName());
		params.put("attendApplyApproveScheduleDTOS", listMap);
		HttpManager.doPost("ideal-new-attend/api/attend/schedule/approve", params, new RxCallback(this, true) {
			@Override
			public void onSuccess(RxResult result) {
				LogUtils.d(TAG, result.data);
				showToast("成功");
				// On success, OldScheduleApprovalActivity is passed to ActivityManage.finishSame
				// before this screen finishes.
				ActivityManage.finishSame(OldScheduleApprovalActivity.class);
				finish();
			}

			@Override
			public void onError(int code, String error) {
				LogUtils.i(TAG, error);
				showToast(error);
			}
		});
	}

	public void initPeriodView(){
		// Binds each bean to an item row. Rows are reused, so every branch below sets visibility
		// or text for both outcomes.
		reuseAdapter = new ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean>(
				this,R.layout.item_schedule_approval_period,schedules){
			CheckBox   checkbox_select;
			public void convert(final int position,final ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean schedule,ViewHolder holder){
				TextView tvScheduleDate = holder.getView(R.id.tv_schedule_date);
				TextView tv_schedule_type = holder.getView(R.id.tv_schedule_type);
				checkbox_select = holder.getView(R.id.checkbox_select);
				TextView  tv_schedule_time = holder.getView(R.id.tv_schedule_time);
				TextView  tv_schedule_type_new = holder.getView(R.id.tv_schedule_type_new);
				LinearLayout  ll_start_address = holder.getView(R.id.ll_start_address);
				TextView tv_start_address_tip = holder.getView(R.id.tv_start_address_tip);
				TextView  tv_start_address = holder.getView(R.id.tv_start_address);
				LinearLayout  ll_schedule_out = holder.getView(R.id.ll_schedule_out);
				LinearLayout ll_out_type = holder.getView(R.id.ll_out_type);
				LinearLayout ll_select_bg = holder.getView(R.id.ll_select_bg);
				TextView  tv_out_type = holder.getView(R.id.tv_out_type);
				LinearLayout  ll_container_out_schedule = holder.getView(R.id.ll_container_out_schedule);
				TextView   tv_end_address = holder.getView(R.id.tv_end_address);
				TextView   tv_remark  = holder.getView(R.id.tv_remark);
				LinearLayout   ll_remark  = holder.getView(R.id.ll_remark);

				tvScheduleDate.setText(schedule.getAttendDate() + " " + schedule.getWeekDate());
				tv_schedule_type.setText(schedule.getShowTypeText()); ;
				// Color.parseColor throws IllegalArgumentException if the colour string cannot be
				// parsed.
				tv_schedule_type.setBackgroundColor(Color.parseColor(schedule.getShowTypeColor()));
				tv_schedule_time.setText(schedule.getShowScheduleTime());
				// With more than one period, only the last row shows the remark; for example, with
				// 3 periods only position 2 shows it. With a single period the visibility stays as
				// the layout sets it.
				if(schedules.size()!=1) {
					if (schedules.size() - 1 == position) {
						ll_remark.setVisibility(View.VISIBLE);
						tv_remark.setVisibility(View.VISIBLE);
					} else {
						ll_remark.setVisibility(View.GONE);
						tv_remark.setVisibility(View.GONE);
					}
				}
				if(!TextUtils.isEmpty(schedule.getStartLocationName())){
					tv_start_address.setText(schedule.getStartLocationName());
					ll_start_address.setVisibility(View.VISIBLE);
				}
				else {
					ll_start_address.setVisibility(View.GONE);
				}


				// Maps model ids 0 to 5 to a label. Any other id leaves the text unchanged.
				switch (schedule.getAttendModelId()) {
					case 0:
						tv_schedule_type_new.setText("加时模式");
						break;
					case 1:
						tv_schedule_type_new.setText("打卡模式");
						break;
					case 2:
						tv_schedule_type_new.setText("断点模式");
						break;
					case 3:
						tv_schedule_type_new.setText("外勤模式");
						break;
					case 4:
						tv_schedule_type_new.setText("自由模式");
						break;
					case 5:
						tv_schedule_type_new.setText("请假模式");
						break;
				}

				// Model 3 switches the start label, shows the outside block and the end address,
				// and lists any intermediate stops.
				if (schedule.getAttendModelId() == 3) {
					tv_start_address_tip.setText("起始地址:");
					ll_schedule_out.setVisibility(View.VISIBLE);
					tv_out_type.setText(schedule.getShowOutSideTypeText());
					if(schedule.getAttendApplyScheduleOutsideDTOList()!=null && schedule.getAttendApplyScheduleOutsideDTOList().size()>0) {
						setOutInfoList(ll_container_out_schedule,schedule.getAttendApplyScheduleOutsideDTOList());
						ll_out_type.setVisibility(View.VISIBLE);
						ll_container_out_schedule.setVisibility(View.VISIBLE);
					}
					else {
						ll_out_type.setVisibility(View.GONE);
						ll_container_out_schedule.setVisibility(View.GONE);
					}
					tv_end_address.setText(schedule.getEndLocationName());
				} else {
					tv_start_address_tip.setText("考勤地址:");
					ll_schedule_out.setVisibility(View.GONE);
				}
				tv_remark.setText(schedule.getRemark());
				// The listener is cleared before setChecked. Otherwise, binding a reused row would
				// fire the previous row's listener and write this row's state into another bean.
				checkbox_select.setOnCheckedChangeListener(null);
				checkbox_select.setChecked(schedule.isChecked);
				ll_select_bg.setEnabled(schedule.isChecked);
				// A tick on a row writes straight into its bean, so select-all, submit and later
				// rebinds all see it. The enabled state of ll_select_bg follows the tick.
				checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						schedule.isChecked=isChecked;
						ll_select_bg.setEnabled(isChecked);
					}
				});

			}
			public void setChecked(boolean isChecked){
				checkbox_select.setChecked(isChecked);
			}
			// Clears the container first because rows are reused, then adds one view per stop,
			// numbered from 1.
			private void setOutInfoList(final LinearLayout ll_container_out_schedule,List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean> contentList){
				ll_container_out_schedule.removeAllViews();
				int i=1;
				for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean content:contentList){
					setOutInfo(ll_container_out_schedule,i,content);
					i++;
				}
			}
			private void setOutInfo(final LinearLayout ll_container_out_schedule,int position,ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean content){
				View view= LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out,null);
				LinearLayout ll_schedule_time= view.findViewById(R.id.ll_schedule_time);
				TextView tv_schedule_time_tip = view.findViewById(R.id.tv_schedule_time_tip);
				TextView  tv_schedule_time = view.findViewById(R.id.tv_schedule_time);
				LinearLayout  ll_start_address = view.findViewById(R.id.ll_start_address);
				TextView tv_start_address_tip = view.findViewById(R.id.tv_start_address_tip);
				TextView  tv_start_address = view.findViewById(R.id.tv_start_address);
				// The time row appears only when both start and end times are non-empty. It shows
				// "start-end" followed by DateUtil.formatTime of the DateUtil.getDeviation between
				// the two times.
				if(!TextUtils.isEmpty(content.getStartTime()) && !TextUtils.isEmpty(content.getEndTime())){
					ll_schedule_time.setVisibility(View.VISIBLE);
					tv_schedule_time_tip.setText("中间时段" + position + ":");
					int  deviation = DateUtil.getDeviation(content.getStartTime(), content.getEndTime());
					tv_schedule_time.setText(content.getStartTime() + "-" + content.getEndTime() + " " + DateUtil.formatTime(deviation));
				}
				else {
					ll_schedule_time.setVisibility(View.GONE);
				}
				tv_start_address_tip.setText("中间地址" + position+":");
				tv_start_address.setText(content.getStartLocationName());
				ll_container_out_schedule.addView(view);

			}
		};
		// The header is added before setAdapter, which older ListView versions require.
		my_list_view.addHeaderView(header_post.getRootView());
		my_list_view.setAdapter(reuseAdapter);
	}
}
