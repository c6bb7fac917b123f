/*
 * Shows one person's attendance for a chosen month and their yearly amount history in a single
 * scrolling list. initView reads the user, org and post from the launching Intent and attaches a
 * header view to the history adapter. initData then sends two independent POST requests. The
 * attendance request uses mDate, which starts at the current year-month; each pick in the header's
 * picker replaces it and re-runs only that request. The amount reply is split: its last entry
 * fills the header total and the rest become list rows.
 */
package com.selmeria.affair.deposit;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.affair.R;
import com.selmeria.affair.deposit.adapter.AccountDepositDataAdapter;
import com.selmeria.affair.deposit.view.AttendStatusView;
import com.selmeria.affair.entity.UserAttend;
import com.selmeria.affair.entity.UserYearAmount;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人配置资金
 */
public class AccountDepositDataActivity extends BaseActivity {


    private RecyclerView mRv;
    private AccountDepositDataAdapter mAdapter;

    //个人信息相关
    private String mUserId = "";
    private String mOrgId = "";
    private String mPostShowName = "";
    /**
     * Year-month string sent as the "month" parameter of the attendance request. It is written
     * only through DateUtil, first from the current date and then from each picked date.
     */
    private String mDate = "";//年月

    //考勤相关
    private TimePickerView mTimePickerView;
    private AppCompatTextView mTvPost;
    private AppCompatTextView mTvAttendDate;
    private AppCompatTextView mTvAttendLeft;
    private AppCompatTextView mTvAttendRight;
    private AttendStatusView mLayoutState;
    private AppCompatTextView mTvAllAccount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_deposit_data;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.string_title_data));

        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, so these fields can end up null
        // instead of their empty-string defaults, and are put into the request maps as they are.
        mUserId = intent.getStringExtra("userId");
        mOrgId = intent.getStringExtra("orgId");
        mPostShowName = intent.getStringExtra("post");

        //历史数据
        mRv = findViewById(R.id.recycler_view);


        //历史记录
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AccountDepositDataAdapter();
        mAdapter.setHeaderView(getHeadView());
        mRv.setAdapter(mAdapter);
    }

    //考勤记录
    private View getHeadView() {
        View headView = View.inflate(this, R.layout.head_account_deposit_data, null);
        mTvPost = headView.findViewById(R.id.tv_post);
        mTvPost.setText(mPostShowName);
        //生成年月选择器
        mTvAttendDate = headView.findViewById(R.id.tv_attend_date);
        mDate = DateUtil.getYearMouth();
        mTvAttendDate.setText(mDate);
        mTvAttendDate.setOnClickListener(v -> {
            // The picker is built on the first tap and reused afterwards, so the listener and the
            // date range below are fixed at that moment.
            if (mTimePickerView == null) {
                mTimePickerView = new TimePickerBuilder(AccountDepositDataActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only attendance reloads after a pick, because the yearly amount request
                        // carries no month.
                        mDate = DateUtil.getYearMouthByDate(date);
                        mTvAttendDate.setText(mDate);
                        //更新考勤
                        initAttend();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                        .setDate(Calendar.getInstance())
                        .setRangDate(null, Calendar.getInstance())//结束时间
                        .build();
            }
            mTimePickerView.show();
        });
        mTvAttendLeft = headView.findViewById(R.id.tv_attend_left);
        mLayoutState = headView.findViewById(R.id.layout_state);
        mTvAttendRight = headView.findViewById(R.id.tv_attend_right);
        mTvAllAccount = headView.findViewById(R.id.tv_all_account);
        return headView;
    }

    @Override
    protected void initData() {
        initAttend();
        initYearAmount();
    }




    private void initYearAmount() {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", mOrgId);
        paramsMap.put("userId", mUserId);

        HttpManager.doPostJson("ideal-new-journal/api/journal/assist/assist/userYearAmount", paramsMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    //设置界面
                    List<UserYearAmount> userYearAmount = result.getList(UserYearAmount[].class);
                    // A null or empty reply returns without a message, leaving the total and the
                    // history rows unset.
                    if (userYearAmount == null || userYearAmount.isEmpty()) {
                        return;
                    }
                    setHistoryView(userYearAmount);
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                showToast(message);
            }
        });
    }

    //设置历史界面
    private void setHistoryView(List<UserYearAmount> userYearAmount) {
        //最后一个
        UserYearAmount amount = userYearAmount.get(userYearAmount.size() - 1);
        // Grouping pattern with exactly two decimals: an amount of 12345.6 shows as "12,345.60"
        // and 0.5 as "0.50".
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
        mTvAllAccount.setText(String.format(getString(R.string.all_account), decimalFormat.format(amount.getAmount())));
        //删除最后一个
        userYearAmount.remove(userYearAmount.size() - 1);
        // Only the entries before the last reach the adapter, because the removal above edits the
        // reply's own list. A one-entry reply gives an empty list, so only the total shows.
        mAdapter.setNewInstance(userYearAmount);
    }


    //考勤
    private void initAttend() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", mOrgId);
        paramsMap.put("userId", mUserId);
        paramsMap.put("month", mDate);

        HttpManager.doPostJson("ideal-new-journal/api/journal/assist/assist/userAttend", paramsMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    //设置界面
                    List<UserAttend> userYearAmount = result.getList(UserAttend[].class);
                    // An empty reply returns without touching the header, so after a month change
                    // the previous month's name, times and states stay on screen.
                    if (userYearAmount == null || userYearAmount.isEmpty()) {
                        return;
                    }
                    setAttendView(userYearAmount);
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                showToast(message);
            }
        });
    }

    private void setAttendView(List<UserAttend> attendList) {
        // Only the first entry is read, and any further entries are ignored.
        UserAttend userAttend = attendList.get(0);
        mTvAttendLeft.setText(userAttend.getUserName());
        //设置时间
        String text = String.format(getString(R.string.attend_right),
                DateUtil.formatTime2(userAttend.getPlanMinutes()),
                DateUtil.formatTime2(userAttend.getActualMinutes()),
                DateUtil.formatTime2(userAttend.getOtherAddActualWorkMinute())
        );
        // The template receives the planned, actual and extra-work minutes in that order, each
        // turned into text by DateUtil.formatTime2.
        mTvAttendRight.setText(text);
        //加入四个状态
        mLayoutState.removeAllViews();
        // Child views are removed first because this method runs again for every month picked. The
        // entry's four flags are then applied in one chained call ending with setFullAttend.
        mLayoutState.setAbsence(userAttend.getIfAbsence())
                .setAbsenteeism(userAttend.getIfAbsenteeism())
                .setOverwork(userAttend.getIfOverwork())
                .setSickLeave(userAttend.getIfSickLeave())
                .setFullAttend();
    }

}
