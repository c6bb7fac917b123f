/*
 * Shows a department's attendance for a chosen month as a list, plus its yearly amount history
 * with a total line. initView reads the department, org and post from the Intent. Only when both
 * the department and org ids are non-empty does it bind the header texts, the month picker and the
 * two RecyclerViews. initData sends the attendance request with mDate and the yearly request with
 * the department id alone, and picking a month re-sends only the attendance request. Each
 * attendance entry is handed to the list adapter, rather than only the first one being shown.
 */
package com.selmeria.affair.deposit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.affair.MoneyUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.deposit.adapter.DepartmentAttendAdapter;
import com.selmeria.affair.deposit.adapter.DepartmentHistoryAdapter;
import com.selmeria.affair.entity.UserAttend;
import com.selmeria.affair.entity.UsersYearAmount;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门配置资金
 */
public class DepartmentDataActivity extends BaseActivity {


    //部门信息相关
    private String mDepartmentId = "";
    private String mOrgId = "";
    private String mPostShowName = "";
    /**
     * Holds the year-month sent as "month". It stays the empty string if initView returns before
     * initAttendView runs.
     */
    private String mDate = "";//年月

    //考勤相关
    private TimePickerView mTimePickerView;
    private AppCompatTextView mTvPost;
    private AppCompatTextView mTvAttendDate;

    private RecyclerView mRvAttend;
    private RecyclerView mRvHistory;

    private DepartmentAttendAdapter mAttendAdapter;
    private DepartmentHistoryAdapter mHistoryAdapter;
    private AppCompatTextView mTvAllAccount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_department_data;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.string_title_data));

        Intent intent = getIntent();
        mDepartmentId = intent.getStringExtra("departmentId");
        mOrgId = intent.getStringExtra("orgId");
        mPostShowName = intent.getStringExtra("post");

        // With either id empty, the method stops before any view lookup or adapter creation, so
        // the picker, the post text and both lists stay unset.
        if (TextUtils.isEmpty(mDepartmentId) || TextUtils.isEmpty(mOrgId)) {
            return;
        }

        //考勤
        initAttendView();

        //初始化rv
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvAttend = findViewById(R.id.rv_attend);
        mRvHistory = findViewById(R.id.rv_history);

        // Each list gets its own vertical LinearLayoutManager, because a RecyclerView lays out no
        // rows without one.
        mRvAttend.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));


        mHistoryAdapter = new DepartmentHistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);

        mAttendAdapter = new DepartmentAttendAdapter();
        mRvAttend.setAdapter(mAttendAdapter);
    }

    //考勤记录
    private void initAttendView() {
        mTvPost = findViewById(R.id.tv_post);
        mTvAttendDate = findViewById(R.id.tv_attend_date);
        mTvAllAccount = findViewById(R.id.tv_all_account);

        //设置岗位
        mTvPost.setText(mPostShowName);

        //生成年月选择器
        mDate = DateUtil.getYearMouth();
        mTvAttendDate.setText(mDate);
        mTvAttendDate.setOnClickListener(v -> {
            // Built once on the first tap and reused, so its upper bound stays the time of that
            // first tap and later months cannot be chosen.
            if (mTimePickerView == null) {
                mTimePickerView = new TimePickerBuilder(DepartmentDataActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only attendance is reloaded here, because the yearly request carries no
                        // month.
                        mDate = DateUtil.getYearMouthByDate(date);
                        mTvAttendDate.setText(mDate);
                        //更新数据
                        initAttend();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                        .setDate(Calendar.getInstance())
                        .setRangDate(null, Calendar.getInstance())//结束时间
                        .build();
            }
            mTimePickerView.show();
        });
    }

    @Override
    protected void initData() {
        initAttend();

        //历史记录
        initYearAmount();
    }

    private void initYearAmount() {
        Map<String,Object> paramsMap = new HashMap<>();
        // Only the department id is sent, and neither orgId nor the month is part of this request.
        paramsMap.put("departmentId", mDepartmentId);

        HttpManager.doPostJson("ideal-new-journal/api/journal/assist/assist/usersYearAmount", paramsMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    //设置界面
                    List<UsersYearAmount> userYearAmount = result.getList(UsersYearAmount[].class);
                    // A null or empty reply returns before the total or the history list is set.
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
    private void setHistoryView(List<UsersYearAmount> userYearAmount) {
        //最后一个
        UsersYearAmount yearAmount = userYearAmount.get(userYearAmount.size() - 1);
        // The last entry holds the department total. MoneyUtils formats its yearAmount, and the
        // result fills the all_account_department template.
        mTvAllAccount.setText(String.format(getString(R.string.all_account_department), MoneyUtils.INSTANCE.getMoneyWithUnit(yearAmount.getYearAmount())));
        //删除最后一个
        userYearAmount.remove(userYearAmount.size() - 1);
        // The history adapter gets the remaining entries, because the last one was removed from
        // the reply list above. A single-entry reply gives an empty history.
        mHistoryAdapter.setNewInstance(userYearAmount);
    }


    //考勤
    private void initAttend() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", mOrgId);
        paramsMap.put("departmentId", mDepartmentId);
        // This is the same endpoint as the personal screen, but the request is keyed by
        // departmentId in place of userId.
        paramsMap.put("month", mDate);

        HttpManager.doPostJson("ideal-new-journal/api/journal/assist/assist/userAttend", paramsMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    //设置界面
                    List<UserAttend> userYearAmount = result.getList(UserAttend[].class);
                    // A null or empty reply clears the previous month's rows from the list.
                    if (userYearAmount == null || userYearAmount.isEmpty()) {
                        mAttendAdapter.setNewInstance(null);
                        return;
                    }
                    // The full list goes to the attendance adapter unchanged and replaces any
                    // previous month's rows.
                    mAttendAdapter.setNewInstance(userYearAmount);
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
}
