/*
 * Shows the leave types the user may apply for under one of their identities (an organisation and
 * post) and opens the application form for a chosen type. Each onResume clears both lists, fetches
 * the identities, makes the first one current and then requests its leave types. Choosing another
 * identity in the dialog replaces the current one and reloads the types. The current org and post
 * ids are shared by refresh, the link to the records screen and the form launch, which also
 * receives the selected identity object.
 */
package com.syderen.attendance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.adapter.LeaveRequestAdapter;
import com.syderen.attendance.bean.IdentityBean;
import com.syderen.attendance.bean.LeaveRequestBean;
import com.syderen.attendance.view.IdentityDialog;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.imageutil.ImageUtil;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;
import com.selmeria.widget.gwyrefresh.GWYRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假申请
 */
public class LeaveRequestActivity extends BaseNActivity implements GWYRefreshLayout.RefreshListener {
	private final static String TAG= "LeaveRequestActivity";
	private ImageView iv_choose_icon;
	private LinearLayout lin_identity_pop;
	private TextView tv_identity_info;
	private RecyclerView rv_leave_request;
	private GWYRefreshLayout gwy_refresh_leave;

	private LeaveRequestAdapter leaveRequestAdapter;

	/**
	 * Backing list for LeaveRequestAdapter; it is cleared before each new requestLeave so that
	 * results are appended to an empty list.
	 */
	private List<LeaveRequestBean> leaveRequestBeanList;
	/**
	 * Shared with IdentityDialog and refilled on every onResume.
	 */
	private List<IdentityBean> identityBeanList;

	private IdentityDialog identityDialog;
	/**
	 * Index of the current identity in identityBeanList. It is passed to the dialog as its initial
	 * selection and reset to 0 when identities reload.
	 */
	private int tempPosition = 0;
	/**
	 * The selected identity handed to the form screen; it stays null until the identity query
	 * succeeds.
	 */
	private IdentityBean identityBeans = null;
	/**
	 * orgIdFirst and postIdFirst hold the ids of the current identity, taken first from index 0
	 * and then from the dialog.
	 */
	private String orgIdFirst;
	private String postIdFirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
	}
	//请假申请
	@Override
	protected int getContentViewId() {
		return R.layout.activity_request_leave;
	}

	private void initView(){
		getTitleView().setTitle("请假申请");
		getTitleView().setPreTitle("");
		getTitleView().showRightText("申请记录");
		getTitleView().setListener(new TitleView.TitleListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				// Opens the records screen for the current identity. Before identities load both
				// ids are null, which skips the leave-type query there.
				LeaveRecordActivity.jumpToLeaveRecordActivity(LeaveRequestActivity.this, orgIdFirst,postIdFirst);
			}
		});
		gwy_refresh_leave = findViewById(R.id.gwy_refresh_leave);
		gwy_refresh_leave.initView(this);
		gwy_refresh_leave.setRefreshListener(this);
		rv_leave_request = findViewById(R.id.rv_leave_request);
		lin_identity_pop = findViewById(R.id.lin_identity_pop);
		iv_choose_icon = findViewById(R.id.iv_choose_icon);
		tv_identity_info = findViewById(R.id.tv_identity_info);

	}

	private void initEvent(){
		identityBeanList = new ArrayList<>();
		GWYGridLayoutManager gwyGridLayoutManager = new GWYGridLayoutManager(this, 1);
		gwyGridLayoutManager.setScrollEnabled(false);
		rv_leave_request.setHasFixedSize(true);
		rv_leave_request.setLayoutManager(gwyGridLayoutManager);
		leaveRequestBeanList = new ArrayList<>();
		leaveRequestAdapter = new LeaveRequestAdapter(this, leaveRequestBeanList);
		rv_leave_request.setAdapter(leaveRequestAdapter);

		leaveRequestAdapter.setOnRequestLeaveListener(new LeaveRequestAdapter.OnRequestLeaveListener() {
			@Override
			public void onBackLeaveListener(int flag, String typeName, String leaveTypeId, boolean isPaid, String dayPerTime) {
				// Forwards the adapter's type details, together with the current identity, to the
				// form screen.
				RequestLeaveInfoActivity.jumpToRequestLeaveInfoActivity(LeaveRequestActivity.this, flag, typeName, leaveTypeId, isPaid, dayPerTime,identityBeans);
			}
		});

		lin_identity_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap and opened at tempPosition, so the current
				// identity is preselected.
				identityDialog = new IdentityDialog(LeaveRequestActivity.this, identityBeanList, tempPosition);
				identityDialog.setOnChooseBackInfoListener(new IdentityDialog.OnChooseBackInfoListener() {
					@Override
					public void onChooseBackInfo(int position, IdentityBean identityBean) {
						identityBeans = identityBean;
						ImageUtil.loadCircle(LeaveRequestActivity.this,iv_choose_icon, identityBean.getPortraitUrl(),R.drawable.ic_w_head_default);
						String orgName = identityBean.getOrgName();
						String postName = identityBean.getPostName();
						identityBean.getDepartmentName();
						String userName = identityBean.getUserName();
						// Shown as organisation/post/user name, the same format used for the
						// default identity.
						tv_identity_info.setText(orgName+"/"+postName+"/"+userName);
						tempPosition = position;
						orgIdFirst = identityBean.getOrgId();
						postIdFirst = identityBean.getPostId();
						// Clears the list before the request so the new identity's types replace
						// the old ones instead of being appended.
						leaveRequestBeanList.clear();
						requestLeave(identityBean.getOrgId(),identityBean.getPostId());
					}
				});
				identityDialog.show();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume means that returning from the form or records screen refetches
		// everything; both lists are cleared first so the replies do not add duplicate rows.
		if(identityBeanList!=null)
			identityBeanList.clear();
		if(leaveRequestBeanList!=null)
			leaveRequestBeanList.clear();
		initRequestData();
	}

	/**
	 * 获取身份
	 */
	private void initRequestData(){
		Map<String ,Object> map = new HashMap<>();
		// Reads the "mOrgId" extra, which is a different key from the "orgId" extra that
		// LeaveRecordActivity reads.
		LogX.e("orgId="+getIntent().getStringExtra("mOrgId"));
		map.put("orgId",getIntent().getStringExtra("mOrgId"));
			HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", map, new RxCallback(this,false) {
				@Override
				public void onSuccess(RxResult data) {
					//获取身份信息
					List<IdentityBean> identityBean = new Gson().fromJson(data.data, new TypeToken<List<IdentityBean>>() {
					}.getType());
					// A missing or empty identity list leaves the header and leave types blank;
					// errors are only logged.
					if(identityBean==null||identityBean.size()==0)
						return;
					// The first identity becomes current, overriding any dialog choice made before
					// this resume.
					tempPosition = 0;
					orgIdFirst = identityBean.get(0).getOrgId();
					postIdFirst = identityBean.get(0).getPostId();
					identityBeans = identityBean.get(0);
					ImageUtil.loadCircle(LeaveRequestActivity.this,iv_choose_icon, identityBean.get(0).getPortraitUrl(),R.drawable.ic_w_head_default);
					String orgName = identityBean.get(0).getOrgName();
					String postName = identityBean.get(0).getPostName();
					String userName = identityBean.get(0).getUserName();
					tv_identity_info.setText(orgName+"/"+postName+"/"+userName);
					identityBeanList.addAll(identityBean);
					requestLeave(orgIdFirst,postIdFirst);
				}

				@Override
				public void onError(int code, String info) {
					LogUtils.e(TAG, info);
				}
			});

	}

	/**
	 * 得到假期种类信息
	 * @param orgId
	 * @param postId
	 */
     private void requestLeave(String orgId,String postId){

		// Nothing is requested without an organisation id, for example on a refresh before
		// identities have loaded.
		if(TextUtils.isEmpty(orgId)){
			return;
		}
		Map<String,Object> map = new HashMap<>();
		map.put("orgId",orgId);
		map.put("postId",postId);
		map.put("userId", UserInfoBean.getInstance().getUserId());
		HttpManager.doGet("ideal-new-attend/api/attend/leaveNew/getMyLeaveTypeList", map, new RxCallback(this, true) {
			@Override
			public void onSuccess(RxResult data) {
				List<LeaveRequestBean> leaveRequestBeans = new Gson().fromJson(data.data, new TypeToken<List<LeaveRequestBean>>() {
				}.getType());
				if((leaveRequestBeans==null)||leaveRequestBeans.size()==0){
					// An empty reply still redraws, so a list cleared beforehand shows no stale
					// rows.
					leaveRequestAdapter.notifyDataSetChanged();
					return;
				}else{
					leaveRequestBeanList.addAll(leaveRequestBeans);
					leaveRequestAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int code, String info) {
				leaveRequestAdapter.notifyDataSetChanged();
				Toast.makeText(LeaveRequestActivity.this, info, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onRefresh(GWYRefreshLayout refreshLayout) {
		// Closes the pull indicator at once; the request that follows is created with its own
		// loading flag set.
		gwy_refresh_leave.closeLoadingView();
		leaveRequestBeanList.clear();
		requestLeave(orgIdFirst,postIdFirst);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed only if it is still showing.
		if(identityDialog!=null&&identityDialog.isShowing())
			identityDialog.dismiss();
	}
}
