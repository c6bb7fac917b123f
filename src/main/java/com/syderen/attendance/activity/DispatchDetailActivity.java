/*
 * Shows the detail of one dispatch application. onCreate builds the views first, then requests the
 * dispatchDetail endpoint with the applyId from the launching Intent and the current user's id. On
 * success the response fills three things: a five-column grid of sub-users through
 * DispatchDetailPersonAdapter, a header line joining org, department and post names, and a
 * ListView whose ReuseAdapter renders one row per dispatch day. Each row reads the
 * application-wide remark from the shared detailBean field. That works because initPeriodView is
 * only called from onSuccess, after detailBean is assigned.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.DispatchDetailPersonAdapter;
import com.syderen.attendance.bean.DispatchDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchDetailActivity extends BaseNActivity {


    /**
     * Overwritten from the Intent in initData; it becomes null there if the extra is absent.
     */
    String applyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the request callback writes into mUserAdapter
        // and the text views that initView looks up.
        initView();
        initData();
    }

    /**
     * Assigned in the success callback and read again by every row's convert for the shared
     * remark.
     */
    DispatchDetailBean detailBean;


    /**
     * Both values travel as String extras under the keys that initData and initView read back;
     * title becomes the screen title and applyId selects the record to load.
     */
    public static void gotoActivity(Activity activity, String applyId, String title) {
        Intent intent = new Intent(activity, DispatchDetailActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    private void initData() {
        applyId = getIntent().getStringExtra("applyId");

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("applyId", applyId);
        param.put("userId", UserInfoBean.getInstance().getUserId());
        // Results come back to onSuccess or onError. Errors are only logged, which leaves the grid
        // empty and the day list without an adapter.
        HttpManager.doGet("ideal-new-attend/api/attend/history/dispatchDetail", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {

                // The server's subUserInfoDTOS list replaces the empty list built in initView, and
                // the count shown is its size; for example, 3 users give "3人".
                detailBean = result.getData(DispatchDetailBean.class);

                mListUser = detailBean.subUserInfoDTOS;
                mUserAdapter.setList(mListUser);
                tv_person_count.setText(mListUser.size() + "人");
                // Joined as org/department/post, so parts A, B and C give "A/B/C". A null part
                // prints as "null" through Java string concatenation.
                tv_top_info.setText(detailBean.orgName + "/" + detailBean.departmentName + "/" + detailBean.postName);
                List<DispatchDetailBean.AttendDispatchDetailDTOSBean> mList = detailBean.attendDispatchDetailDTOS;
                // The day list is built only here, after detailBean is set, because every row's
                // remark depends on it.
                initPeriodView(mList);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }


    TextView tv_person_count;
    TextView tv_top_info;
    /**
     * Starts as the empty list handed to the grid adapter in initView.
     */
    List<DispatchDetailBean.SubUserInfoDTOSBean> mListUser;
    RecyclerView rv_person;

    DispatchDetailPersonAdapter mUserAdapter;

    ListView my_list_view;
    ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean> reuseAdapter;

    private void initView() {
        tv_person_count = findViewById(R.id.tv_person_count);
        tv_top_info = findViewById(R.id.tv_top_info);
        rv_person = findViewById(R.id.rv_person);
        my_list_view = findViewById(R.id.my_list_view);

        // Five people per row in the sub-user grid.
        rv_person.setLayoutManager(new GridLayoutManager(mActivity, 5));

        mListUser = new ArrayList<>();

        mUserAdapter = new DispatchDetailPersonAdapter(mListUser);
        rv_person.setAdapter(mUserAdapter);

        // A missing "title" extra passes null.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dispatch_detail;
    }

    /**
     * Builds a fresh adapter over the given day list and attaches it to my_list_view, replacing
     * any earlier adapter. convert draws each row and calls the helper methods inside the
     * anonymous adapter for the time lines and the intermediate outside stops.
     */
    public void initPeriodView(List<DispatchDetailBean.AttendDispatchDetailDTOSBean> mArrayList) {
        reuseAdapter = new ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean>(this, R.layout.item_dispatch_detail, mArrayList) {
            // Holds the checkbox of whichever row convert bound last, so setChecked reaches only
            // that row.
            CheckBox checkbox_select;

            @Override
            public void convert(int position, DispatchDetailBean.AttendDispatchDetailDTOSBean schedule, ViewHolder holder) {
                TextView tv_schedule_date = holder.getView(R.id.tv_schedule_date);
                TextView tv_schedule_type = holder.getView(R.id.tv_schedule_type);
                TextView tv_schedule_type_new = holder.getView(R.id.tv_schedule_type_new);
                checkbox_select = holder.getView(R.id.checkbox_select);

                LinearLayout ll_start_address = holder.getView(R.id.ll_start_address);
                TextView tv_start_address_tip = holder.getView(R.id.tv_start_address_tip);
                TextView tv_start_address = holder.getView(R.id.tv_start_address);

                LinearLayout ll_schedule_out = holder.getView(R.id.ll_schedule_out);

                LinearLayout ll_remark = holder.getView(R.id.ll_remark);

                LinearLayout ll_out_type = holder.getView(R.id.ll_out_type);
                TextView tv_out_type = holder.getView(R.id.tv_out_type);
                LinearLayout ll_container_out_schedule = holder.getView(R.id.ll_container_out_schedule);

                LinearLayout ll_container_schedule_time = holder.getView(R.id.ll_container_schedule_time);

                TextView tv_end_address = holder.getView(R.id.tv_end_address);
                // Rebuilds this day's time lines inside the row's container.
                setScheduleTime(ll_container_schedule_time, schedule.timeDTOS);
                TextView tv_remark = holder.getView(R.id.tv_remark);

                // with several days, only the last item shows the remark
                if (mArrayList.size() != 1) {
                    // Example: with 3 days, position 2 equals size - 1 and shows the remark, while
                    // positions 0 and 1 hide it. A single-day list skips this block, so the remark
                    // keeps the layout's own visibility.
                    if (mArrayList.size() - 1 == position) {
                        ll_remark.setVisibility(View.VISIBLE);
                        tv_remark.setVisibility(View.VISIBLE);
                    } else {
                        ll_remark.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.GONE);
                    }
                }

                // startDate is parsed as yyyy-MM-dd only to look up its weekday. On a
                // ParseException the stack trace is printed and the date text is not set.
                try {
                    tv_schedule_date.setText(schedule.startDate + " " + TimeUtils.getWeekByDate(new SimpleDateFormat("yyyy-MM-dd").parse(schedule.startDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tv_schedule_type.setText(schedule.getShowTypeText());
                tv_schedule_type_new.setText(schedule.getShowTypeText());
                // Color.parseColor throws IllegalArgumentException if getShowTypeColor returns a
                // string it cannot parse.
                tv_schedule_type.setBackgroundColor(Color.parseColor(schedule.getShowTypeColor()));

                if (!TextUtils.isEmpty(schedule.startLocationName)) {
                    tv_start_address.setText(schedule.startLocationName);
                    ll_start_address.setVisibility(View.VISIBLE);
                } else {
                    ll_start_address.setVisibility(View.GONE);
                }

                // When attendModelId is 3, the row shows the outside block: start label, outside
                // type, numbered intermediate stops and end address. Any other value hides that
                // block and relabels the address line.
                if (schedule.attendModelId == 3) {
                    tv_start_address_tip.setText("起始地址:");
                    ll_schedule_out.setVisibility(View.VISIBLE);
                    tv_out_type.setText(schedule.getShowOutSideTypeText());

                    // Stops are listed only for a non-null, non-empty list. Otherwise both the
                    // type row and the stop container are hidden.
                    if (schedule.attendApplyScheduleOutsideDTOList != null && schedule.attendApplyScheduleOutsideDTOList.size() > 0) {
                        setOutInfoList(ll_container_out_schedule, schedule.attendApplyScheduleOutsideDTOList);
                        ll_out_type.setVisibility(View.VISIBLE);
                        ll_container_out_schedule.setVisibility(View.VISIBLE);
                    } else {
                        ll_out_type.setVisibility(View.GONE);
                        ll_container_out_schedule.setVisibility(View.GONE);
                    }

                    tv_end_address.setText(schedule.endLocationName);

                } else {
                    tv_start_address_tip.setText("考勤地址:");
                    ll_schedule_out.setVisibility(View.GONE);
                }
                // Every row shows the application-wide remark from detailBean rather than a
                // per-day value; a null or empty remark shows "无".
                if (TextUtils.isEmpty(detailBean.remark)) {
                    tv_remark.setText("无");
                } else {
                    tv_remark.setText(detailBean.remark);
                }
                // Hidden for every row on this screen.
                checkbox_select.setVisibility(View.GONE);
            }

            // Inflates one layout_schedule_time view per entry in timeList, in list order. It
            // returns before clearing when the adapter's day list is null or empty, and after
            // clearing when timeList is null, so a null timeList leaves the row with no time
            // lines.
            private void setScheduleTime(LinearLayout ll_container_schedule_time, List<DispatchDetailBean.AttendDispatchDetailDTOSBean.TimeDTOSBean> timeList) {
                if (mArrayList == null) {
                    return;
                }

                if (mArrayList.size() <= 0) {
                    return;
                }

                // Clearing first stops time lines from an earlier binding of the same row view
                // from piling up.
                ll_container_schedule_time.removeAllViews();

                if (timeList == null) {
                    return;
                }

                for (int i = 0; i < timeList.size(); i++) {
                    LayoutInflater mInflater = LayoutInflater.from(ll_container_schedule_time.getContext());
                    // Inflated with a null parent, so the layout root's own layout params are not
                    // applied before addView.
                    View mContentView = mInflater.inflate(R.layout.layout_schedule_time, null);

                    TextView tv_schedule_time = mContentView.findViewById(R.id.tv_schedule_time);
                    tv_schedule_time.setText(timeList.get(i).getShowScheduleTime());
                    ll_container_schedule_time.addView(mContentView);
                }

            }

            public void setChecked(boolean isChecked) {
                checkbox_select.setChecked(isChecked);
            }

            // Clears the container, then adds one view per stop numbered from 1 in list order;
            // three stops are labelled 1, 2 and 3.
            private void setOutInfoList(LinearLayout ll_container, List<DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean> dataList) {
                ll_container.removeAllViews();
                int index = 1;
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean itemData : dataList) {
                    setOutInfo(ll_container, index, itemData);
                    index++;
                }
            }

            // The time line shows only when both startTime and endTime are non-empty. It reads
            // "start-end" followed by the duration that DateUtil.formatTime renders from
            // DateUtil.getDeviation of the two times. The address line always shows with its
            // index, even when startLocationName is empty.
            private void setOutInfo(LinearLayout ll_container, int index, DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean itemData) {
                LayoutInflater mInflater = LayoutInflater.from(ll_container.getContext());
                View mContentView = mInflater.inflate(R.layout.item_schedule_approval_period_out, null);
                LinearLayout ll_schedule_time = mContentView.findViewById(R.id.ll_schedule_time);
                TextView tv_schedule_time_tip = mContentView.findViewById(R.id.tv_schedule_time_tip);
                TextView tv_schedule_time = mContentView.findViewById(R.id.tv_schedule_time);

                LinearLayout ll_start_address = mContentView.findViewById(R.id.ll_start_address);
                TextView tv_start_address_tip = mContentView.findViewById(R.id.tv_start_address_tip);
                TextView tv_start_address = mContentView.findViewById(R.id.tv_start_address);

                if (!TextUtils.isEmpty(itemData.startTime) && !TextUtils.isEmpty(itemData.endTime)) {
                    ll_schedule_time.setVisibility(View.VISIBLE);
                    tv_schedule_time_tip.setText("中间时段" + index + ":");
                    int deviation = DateUtil.getDeviation(itemData.startTime, itemData.endTime);
                    tv_schedule_time.setText(itemData.startTime + "-" + itemData.endTime + " " + DateUtil.formatTime(deviation));
                } else {
                    ll_schedule_time.setVisibility(View.GONE);
                }

                tv_start_address_tip.setText("中间地址" + index + ":");
                tv_start_address.setText(itemData.startLocationName);

                ll_container.addView(mContentView);
            }

        };
        my_list_view.setAdapter(reuseAdapter);
    }


}
