/*
 * Screen for adding a memo. A topic field and a reminder time picker write into the presenter's
 * model, and the title-bar save action hands that model to CreateMSchPresenter. The topic is
 * copied on each text change, while the picker stores a date and a time only when the chosen
 * moment is later than now. The activity also implements CreateMSchView, so the presenter can
 * dismiss progress, show messages and finish it.
 */
package com.selmeria.entry.fragment.schedule.convert.schedule.create;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.common.base.BaseNActivity;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.NoDoubleClickListener;

import io.realm.react.R;

import java.util.Calendar;
import java.util.Date;

public class CreateMScheduleActivity extends BaseNActivity implements CreateMSchView {
    TextView tvTitle;
    EditText etTopic;
    FrameLayout layoutTitleRightText;
    TextView tvTitleRight;
    TextView tvSelRemindTime;
    private CreateMSchPresenter mCreateMSchPresenter;

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_create_m_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新增日程");

        // Passing the activity makes it both the view and, through the presenter's casts, the
        // Context used for requests and broadcasts.
        mCreateMSchPresenter = new CreateMSchPresenter(this);
        initView();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(
                R.id.tv_title);
        tvTitleRight =
                (TextView) findViewById(R.id.tv_title_right);
        tvSelRemindTime =
                (TextView) findViewById(com.selmeria.affair.R.id.tv_sel_remind_time);
        etTopic =
                (EditText) findViewById(com.selmeria.entry.gwy.R.id.et_topic);
        layoutTitleRightText = (FrameLayout) findViewById(com.selmeria.affair.R.id.layout_title_right_text);

        tvSelRemindTime.setOnClickListener(v -> {

            Calendar startDate = Calendar.getInstance();
            // For example, if the picker is opened at 10:20, the first pickable time is 10:25. A
            // minute value past 59 rolls into the next hour through Calendar's lenient handling.
            startDate.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE) + 5);// 起始时间为当前时间后的5分钟

            // The end keeps the current year and hour but moves to December, its last day (31) and
            // minute 59. For example, if opened at 10:20, the last pickable time is 10:59 on 31
            // December.
            Calendar endDate = Calendar.getInstance();// 结束时间
            endDate.set(Calendar.MONTH, Calendar.DECEMBER);
            endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            endDate.set(Calendar.MINUTE, endDate.getActualMaximum(Calendar.MINUTE));// 结束时间为本年最后一天

            // The flags follow the order year, month, day, hour, minute, second, so the year and
            // seconds columns are hidden.
            boolean[] type = new boolean[]{false, true, true, true, true, false};// 显示 月日时分
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Time can pass between opening the picker and confirming a choice, so a pick
                    // not strictly after now is rejected with a toast, and the model keeps its
                    // previous date and time.
                    if (date.compareTo(new Date()) <= 0) {
                        showToast("提醒时间必须大于当前时间");
                        return;
                    }

                    // The displayed text, the stored date and the stored time each use a different
                    // TimeUtils format; the presenter only checks that the time is set.
                    String fullDate = TimeUtils.sk_format_1.format(date);
                    String yyyymmdd = TimeUtils.s_format.format(date);
                    mCreateMSchPresenter.getScheduleModel().setDate(yyyymmdd);
                    tvSelRemindTime.setText(fullDate);
                    String hour_min = TimeUtils.friendly_format1.format(date);
                    mCreateMSchPresenter.getScheduleModel().setTime(hour_min);

                }
            }).setType(type)
                    .setRangDate(startDate, endDate)
                    .build();
            pvTime.show();
            hideSoftKeyboard();
        });
        layoutTitleRightText.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        tvTitleRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mCreateMSchPresenter.saveSchedule();
            }
        });

        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is copied on every change, so the model matches the field
                // whenever save is tapped.
                mCreateMSchPresenter.getScheduleModel().setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void closePage() {
        // The presenter calls this after a successful save, once the refresh broadcast has been
        // sent.
        finish();
    }
}
