/*
 * Shows one month of attendance applications in a list and opens a detail screen chosen by the
 * tapped row's type. The month lives only as the text of mTvTime: onCreate sets it to the current
 * month, the picker overwrites it, and requestAttendApplyList parses it back into a yyyy-MM query
 * value. Each request replaces the contents of mList, the same list instance handed to the
 * adapter, and then notifies the adapter. The list is reloaded in onCreate, after each month pick
 * and on every onResume.
 */
package com.syderen.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.attendance.adapter.ApplyListItemAdapter;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;
import com.sk.weichat.bean.ApplyListBean;
import com.sk.weichat.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendApplyActivity extends BaseNActivity {

    /**
     * Lets the anonymous listeners below pass the activity as a context without writing
     * AttendApplyActivity.this.
     */
    private AttendApplyActivity mContext = this;
    private RecyclerView mRecyclerView;
    private ApplyListItemAdapter mAdapter;
    /**
     * Given to the adapter once in onCreate. Requests only clear and refill it and never reassign
     * it, so the adapter keeps showing this same instance.
     */
    private List<ApplyListBean> mList = new ArrayList<>();
    private AppCompatTextView mTvTime;
    /**
     * Set from the label in onCreate and again in each request, where it ends up in the yyyy-MM
     * form sent as the month parameter.
     */
    private String month;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_apply;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题
        getTitleView().setTitle("申请");
        setPreTitle("");
        //初始化控件
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvTime = findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择
                timeSelect();
            }
        });

        // The adapter reads rows straight from mList, so a notifyDataSetChanged after editing
        // mList is enough to redraw.
        mAdapter = new ApplyListItemAdapter(mList, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        //列表点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When ViewUtils.isFastClick reports true, the tap is dropped before any routing.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                ApplyListBean bean = mList.get(position);
                Integer scheduleType = bean.getScheduleType();
                String ids = bean.getId();
                if (scheduleType != null) {
                    switch (scheduleType) {
                        case 1:
                        case 6:
                        case 7:
                        case 9:
                            // Type 9 shares this case with 1, 6 and 7 but opens the detail only
                            // when getStatus is non-null and not 0. A null or 0 status makes the
                            // tap do nothing.
                            if (scheduleType == 9) {
                                if (bean.getStatus() != null && bean.getStatus() != 0) {
                                    ARouter.getInstance().build("/gwyattend/activity_attend_apply_detail")
                                            .withString("id", mList.get(position).getId())
                                            .withString("time", mTvTime.getText().toString())
                                            .withInt("scheduleType", bean.getScheduleType())
                                            .withString("userName", bean.getUserName())
                                            .withString("departmentName", bean.getDepartmentName())
                                            .withString("postName", bean.getPostName()).navigation();
                                }
                            } else {
                                ARouter.getInstance().build("/gwyattend/activity_attend_apply_detail")
                                        .withString("id", mList.get(position).getId())
                                        .withString("time", mTvTime.getText().toString())
                                        .withInt("scheduleType", bean.getScheduleType())
                                        .withString("userName", bean.getUserName())
                                        .withString("departmentName", bean.getDepartmentName())
                                        .withString("postName", bean.getPostName()).navigation();
                            }
                            break;

                        case 2:
                            // The overtime screen gets only the row id, under the key applyId
                            // rather than id.
                            ARouter.getInstance().build("/gwyattend/activity_attend_overtime_apply_detail").withString("applyId", ids).navigation();
                            break;
                        case 5: {
                            if (bean.getExceptionAppealStatus() != null) {
                                // Appeal statuses 1, 2, 3 and 7 open the exception confirm screen,
                                // and 6 opens the abnormal view with type 1. A null or any other
                                // status leaves the tap without effect.
                                switch (bean.getExceptionAppealStatus()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 7:
                                        ARouter.getInstance().build("/gwyattend/activity_attend_excetion_confirm").withString("applyId", bean.getId()).navigation();
                                        break;

                                    case 6:
                                        //考勤异常详情
                                        ARouter.getInstance().build("/attendance/view/apply_abnormal").withString("applyId", bean.getId()).withInt("type", 1).navigation();

                                        break;
                                }
                            }
                            break;
                        }
                        case 10: {
                            ARouter.getInstance().build("/gwyattend/activity_attend_apply_detail")
                                    .withString("id", mList.get(position).getId())
                                    .withString("time", mTvTime.getText().toString())
                                    .withInt("scheduleType", bean.getScheduleType())
                                    .withString("userName", bean.getUserName())
                                    .withString("departmentName", bean.getDepartmentName())
                                    .withString("postName", bean.getPostName()).navigation();
                            break;
                        }
                        case 12: {
                            // Carries the same extras as the general detail, but to the change
                            // detail route.
                            ARouter.getInstance().build("/gwyattend/activity_attend_apply_detail_change")
                                    .withString("id", mList.get(position).getId())
                                    .withString("time", mTvTime.getText().toString())
                                    .withInt("scheduleType", bean.getScheduleType())
                                    .withString("userName", bean.getUserName())
                                    .withString("departmentName", bean.getDepartmentName())
                                    .withString("postName", bean.getPostName()).navigation();
                            break;
                        }
                    }
                }
            }
        });
        //默认时间
        Date date = new Date(System.currentTimeMillis());
        // The label takes the form yyyy年MM月. requestAttendApplyList turns 年 into - and drops 月, so
        // this text becomes the yyyy-MM month parameter.
        month = new SimpleDateFormat("yyyy年MM月").format(date);
        mTvTime.setText(month);
        //列表数据获取
        requestAttendApplyList();
    }

    private void timeSelect() {
        // Month-only picker: the setType flags, in the library's year, month, day, hour, minute,
        // second order, show only year and month.
        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked month reaches the request only through this label, so the text
                // written here must contain 年 and 月 for the replacements in requestAttendApplyList
                // to yield yyyy-MM.
                String time = TimeUtils.year_month_formater.format(date);
                mTvTime.setText(time);
                requestAttendApplyList();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();
        pickerView.show();
    }

    //list
    private void requestAttendApplyList() {
        Map<String, Object> param = new HashMap<>();
        String time = mTvTime.getText().toString();
        // Re-derives the month from the label, since the picker updates only the label. Example:
        // yyyy年03月 becomes yyyy-03月 after the first replace and yyyy-03 after the second.
        month = time.replace("年", "-").replace("月", "");
        param.put("month", month);

        // Queries the schedule list for the month shown. Both callbacks rebuild mList, so the
        // screen never keeps rows from a different month.
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/list", param, new RxCallback(mContext, false) {

            @Override
            public void onSuccess(RxResult result) {
                // Clears before adding so rows of the previously shown month never mix with the
                // new month's rows.
                mList.clear();
                // Rows keep the server's order; the route taken on a tap comes from each row's own
                // scheduleType.
                List<ApplyListBean> list = result.getList(ApplyListBean[].class);
                mList.addAll(list);
                //更新数据
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // The shown month's rows are unknown, so the previous rows are not kept.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Refreshes the shown month each time the screen returns to the foreground. On first start
        // this follows directly after the request made in onCreate.
        super.onResume();
        //数据刷新
        requestAttendApplyList();
    }
}
