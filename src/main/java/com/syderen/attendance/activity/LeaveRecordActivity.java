/*
 * Lists the current user's leave applications page by page, filtered by two drop-down popups: one
 * for leave type and one for approval status. A filter choice, pull-to-refresh or a reload result
 * from the detail screen resets the page counter to 1, clears the shared record list and calls
 * requestLeaveRecord with the stored filter fields; load-more calls it without resetting. Each
 * non-empty page that comes back is appended to recordList, which the adapter reads directly, and
 * advances currentPage. The leave-type popup entries come from a single rule query at start-up,
 * while the status entries are fixed.
 */
package com.syderen.attendance.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syderen.attendance.adapter.LeaveRecordAdapter;
import com.syderen.attendance.bean.LeaveApplyListBean;
import com.syderen.attendance.bean.LeaveRealTypeBean;
import com.syderen.attendance.bean.LeaveTypeBean;
import com.syderen.attendance.view.TopPopWindow;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;
import com.selmeria.widget.gwyrefresh.GWYRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假申请记录
 */
public class LeaveRecordActivity extends BaseNActivity implements View.OnClickListener, GWYRefreshLayout.RefreshLoadMoreListener {

    private LinearLayout lin_choose_leave_type;
    private LinearLayout lin_root_pop;
    private LinearLayout lin_choose_leave_style;
    private RecyclerView rv_leave_info;
    private LeaveRecordAdapter leaveRecordAdapter;
    /**
     * Backing list handed to LeaveRecordAdapter by reference, so it is changed in place with clear
     * and addAll, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<LeaveApplyListBean.RecordsBean> recordList = new ArrayList<>();
    private TextView tv_choose_leave_type;
    private TextView tv_choose_leave_style;
    private LinearLayout lin_empty_data;
    private GWYRefreshLayout gwy_leave_refresh;

    /**
     * Index 0 is the shared "全部" entry, and leave rules fetched in initLeaveTypeList are appended
     * after it. The list fills asynchronously, so it may still hold only that entry when the popup
     * is first opened.
     */
    private List<LeaveRealTypeBean> leaveTypeBeanList;
    /**
     * Fixed status choices: index 0 is "全部", followed by properties 0, 1 and 2, whose property is
     * sent as the "type" query parameter.
     */
    private List<LeaveRealTypeBean> leaveStyleList;

    /**
     * Next page to request. It is only advanced after a page comes back non-empty, so a failed or
     * empty load-more asks for the same page again. Example: with pageSize 10, the first load
     * sends page 1 and leaves it at 2, and the next load-more sends page 2.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Non-null only while a filter popup is open; onClick, the back key and onDestroy check it to
     * dismiss the popup instead of acting.
     */
    private TopPopWindow topPopWindow;
    //记录点击位置
    private int leaveTypePosition;
    /**
     * Selected index in leaveStyleList, passed back to the popup so it can mark the current
     * choice.
     */
    private int leaveStylePosition;
    private String leaveName;//假期类型名字,提交参数
    private String leaveProperty;//假期类型id，提交参数
    private String typeName;//申请类型,提交参数
    private int typeProperty;//申请性质,提交参数


    /**
     * Either extra may be empty: an empty orgId skips the leave-type query, and an empty postId is
     * left out of the record query.
     */
    public static void jumpToLeaveRecordActivity(Activity activity, String mOrgId, String postId) {
        Intent intent = new Intent(activity, LeaveRecordActivity.class);
        intent.putExtra("orgId", mOrgId);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleView().setTitle("申请记录");
        getTitleView().setPreTitle("");
        initView();
        initLeaveTypeList();
        // The first load has no filters; the empty names keep leaveType and type out of the
        // request even though typeProperty is 0.
        requestLeaveRecord("", "", "", 0, true);
    }

    private void initView() {
        lin_choose_leave_type = findViewById(R.id.lin_choose_leave_type);
        lin_root_pop = findViewById(R.id.lin_root_pop);
        lin_choose_leave_style = findViewById(R.id.lin_choose_leave_style);
        lin_choose_leave_type.setOnClickListener(this);
        lin_choose_leave_style.setOnClickListener(this);
        leaveTypeBeanList = new ArrayList<>();
        leaveStyleList = new ArrayList<>();
        // The same "全部" bean, with property 100, starts both lists. Choosing position 0 clears the
        // matching name so that filter parameter is omitted, which means 100 is never sent.
        LeaveRealTypeBean typeBean = new LeaveRealTypeBean("全部", 100);
        leaveTypeBeanList.add(0, typeBean);
        leaveStyleList.add(0, typeBean);
        leaveStyleList.add(new LeaveRealTypeBean("审批中", 0));
        leaveStyleList.add(new LeaveRealTypeBean("已通过", 1));
        leaveStyleList.add(new LeaveRealTypeBean("已拒绝", 2));
        gwy_leave_refresh = findViewById(R.id.gwy_leave_refresh);
        gwy_leave_refresh.initView(this, true);
        gwy_leave_refresh.setOnRefreshLoadMoreListener(this);

        rv_leave_info = findViewById(R.id.rv_leave_info);
        GWYGridLayoutManager layoutManager = new GWYGridLayoutManager(this, 1);
        layoutManager.setScrollEnabled(false);
        rv_leave_info.setHasFixedSize(true);
        rv_leave_info.setLayoutManager(layoutManager);
        leaveRecordAdapter = new LeaveRecordAdapter(this, recordList);
        rv_leave_info.setAdapter(leaveRecordAdapter);
        leaveRecordAdapter.setOnLeaveRecordClickListener(new LeaveRecordAdapter.OnLeaveRecordClickListener() {
            @Override
            public void onLeaveRecordClick(String leaveId) {
                //详情
                Intent intent = new Intent(LeaveRecordActivity.this, LeaveInfoActivity.class);
                intent.putExtra("applyId", leaveId);
                // Request code 1001 is matched in onActivityResult, where result code 1003 reloads
                // the list from page 1.
                startActivityForResult(intent, 1001);

            }
        });

        tv_choose_leave_type = findViewById(R.id.tv_choose_leave_type);
        tv_choose_leave_style = findViewById(R.id.tv_choose_leave_style);
        lin_empty_data = findViewById(R.id.lin_empty_data);

    }


    @Override
    public void onClick(View v) {
        // A tap while a popup is open only closes it, whichever header was tapped, so a second tap
        // is needed to open a filter.
        if (topPopWindow != null) {
            topPopWindow.dismiss();
            topPopWindow = null;
        } else if (v.getId() == R.id.lin_choose_leave_type) {
            // The up arrow marks the open popup; the dismiss listener in setPopup turns both
            // arrows back down.
            setTextDrawable(R.drawable.icon_arrow_up, tv_choose_leave_type);
            setPopup(lin_choose_leave_type, leaveTypeBeanList, leaveTypePosition);
        } else if (v.getId() == R.id.lin_choose_leave_style) {
            setTextDrawable(R.drawable.icon_arrow_up, tv_choose_leave_style);
            setPopup(lin_choose_leave_style, leaveStyleList, leaveStylePosition);
        }
    }

    /**
     * 查询全部假期类型
     */
    private void initLeaveTypeList() {
        // Without an organisation id the type popup keeps only the "全部" entry.
        if (TextUtils.isEmpty(getIntent().getStringExtra("orgId")))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", 1);
        // Asks for up to 10000 rules in a single page so that one request returns the whole list.
        map.put("pageSize", 10000);
        map.put("orgId", getIntent().getStringExtra("orgId"));
        HttpManager.doGet("ideal-new-attend//api/attend/leaveRule/list", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult data) {
                LeaveTypeBean leaveTypeBean = new Gson().fromJson(data.data, LeaveTypeBean.class);
                if (leaveTypeBean == null) return;
                List<LeaveTypeBean.RecordsBean> records = leaveTypeBean.getRecords();
                if ((records == null) || records.size() == 0) {
                    return;
                } else {
                    for (int i = 0; i < records.size(); i++) {
                        // Keeps each rule's name, property and leaveTypeId; the leaveTypeId is
                        // what a later selection sends as the leaveType filter.
                        LeaveRealTypeBean bean = new LeaveRealTypeBean(records.get(i).getName(), records.get(i).getProperty(), records.get(i).getLeaveTypeId());
                        leaveTypeBeanList.add(bean);
                    }
                }
            }

            @Override
            public void onError(int code, String info) {
            }
        });

    }


    private void setPopup(final View anchorView, List<LeaveRealTypeBean> beanList, int currentPosition) {
        // An empty list opens nothing, and topPopWindow stays null.
        if (beanList == null || beanList.size() == 0)
            return;
        topPopWindow = new TopPopWindow(this, beanList, currentPosition);
        topPopWindow.showPopupWindow(anchorView);
        topPopWindow.setOnPopupItemClickListener(new TopPopWindow.OnPopupItemClickListener() {
            @Override
            public void onPopupBack(int position, LeaveRealTypeBean bean) {
                // anchorView tells which filter the popup belongs to; any anchor other than the
                // type header is treated as the status filter.
                if (anchorView == lin_choose_leave_type) {
                    leaveTypePosition = position;
                    // Position 0 is "全部": clearing the name makes requestLeaveRecord omit the
                    // leaveType parameter, though leaveProperty still takes that entry's id.
                    if (position == 0) {
                        leaveName = "";
                    } else {
                        leaveName = bean.getName();
                    }
                    leaveProperty = bean.getLeaveTypeId();
                    tv_choose_leave_type.setText(bean.getName());
                    // Changing a filter restarts paging: the counter goes back to 1 and the old
                    // rows are dropped before the request, so results from different filters never
                    // mix.
                    currentPage = 1;
                    recordList.clear();
                    requestLeaveRecord(leaveName, leaveProperty, typeName, typeProperty, true);

                } else {
                    leaveStylePosition = position;
                    if (position == 0) {
                        typeName = "";
                    } else {
                        typeName = bean.getName();
                    }
                    // Holds 0, 1 or 2 for a real status and is sent only when typeName is
                    // non-empty; for example, choosing "已通过" sends type=1.
                    typeProperty = bean.getProperty();
                    tv_choose_leave_style.setText(bean.getName());
                    currentPage = 1;
                    recordList.clear();
                    requestLeaveRecord(leaveName, leaveProperty, typeName, typeProperty, true);
                }

            }
        });

        topPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both arrows are reset because this listener does not know which header opened
                // the popup.
                setTextDrawable(R.drawable.icon_arrow_down, tv_choose_leave_type);
                setTextDrawable(R.drawable.icon_arrow_down, tv_choose_leave_style);
            }
        });
    }


    //设置图片
    private void setTextDrawable(int draw, TextView textView) {
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = getResources().getDrawable(draw);
        // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 查询请假记录
     */
    public void requestLeaveRecord(String leaveName, String leaveProperty, String typeName, int typeProperty, boolean isShowLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("postId")))
            map.put("postId", getIntent().getStringExtra("postId"));
        map.put("userId", UserInfoBean.getInstance().getUserId());
        if (!TextUtils.isEmpty(leaveName)) {
            map.put("leaveType", leaveProperty);
        }
        if (!TextUtils.isEmpty(typeName)) {
            map.put("type", typeProperty);
        }

        HttpManager.doGet("ideal-new-attend//api/attend/leaveNew/getLeaveApplyListApp", map, new RxCallback(this, isShowLoading) {
            @Override
            public void onSuccess(RxResult data) {
                // The refresh and load indicator is closed on every successful reply, before any
                // early return.
                gwy_leave_refresh.closeLoadingView();
                LeaveApplyListBean leaveApplyListBean = new Gson().fromJson(data.data, LeaveApplyListBean.class);
                // A null body leaves both the list and the empty view as they were.
                if (leaveApplyListBean == null)
                    return;

                List<LeaveApplyListBean.RecordsBean> records = leaveApplyListBean.getRecords();
                if (((records == null) || records.size() == 0)) {

                    // An empty later page means the end was reached: the rows already shown stay,
                    // and currentPage is not advanced.
                    if (currentPage > 1)
                        return;
                    // An empty first page swaps the refresh layout for the empty-data view, and
                    // the next non-empty reply swaps them back.
                    lin_empty_data.setVisibility(View.VISIBLE);
                    gwy_leave_refresh.setVisibility(View.GONE);

                } else {
                    lin_empty_data.setVisibility(View.GONE);
                    gwy_leave_refresh.setVisibility(View.VISIBLE);
                    currentPage++;
                    recordList.addAll(records);
                    leaveRecordAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int code, String info) {
                gwy_leave_refresh.closeLoadingView();
                // Redraws after a failure so that rows cleared before the request also disappear
                // from the screen.
                leaveRecordAdapter.notifyDataSetChanged();
                ToastUtil.showToast(LeaveRecordActivity.this, info);
            }
        });
    }

    @Override
    public void onRefresh(GWYRefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the current filters and reloads from page 1.
        currentPage = 1;
        recordList.clear();
        requestLeaveRecord(leaveName, leaveProperty, typeName, typeProperty, true);
    }

    @Override
    public void onLoadMore(GWYRefreshLayout refreshLayout) {
        // Requests currentPage, which already points past the last non-empty page, without the
        // loading display and without clearing the list.
        requestLeaveRecord(leaveName, leaveProperty, typeName, typeProperty, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topPopWindow != null) {
            topPopWindow.dismiss();
            topPopWindow = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter popup and is consumed; only when no popup is open does
        // it leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (topPopWindow != null) {
                topPopWindow.dismiss();
                topPopWindow = null;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1001) {
            // Only result code 1003 from the detail screen triggers a reload; other results leave
            // the list unchanged.
            if (resultCode == 1003) {
                currentPage = 1;
                recordList.clear();
                requestLeaveRecord(leaveName, leaveProperty, typeName, typeProperty, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
