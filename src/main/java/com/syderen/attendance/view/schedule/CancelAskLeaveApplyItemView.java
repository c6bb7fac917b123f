/*
 * Shows one leave period in a cancel list as a row with its leave name, start-end span and planned
 * minutes, plus a checkbox whose state is written back to the bean's isChecked, so selections can
 * be read from the beans.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syderen.attendance.bean.AskLeaveCancelDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.view.DateUtil;

public class CancelAskLeaveApplyItemView extends ViewContainer {

    CheckBox checkbox_select;

    @Override
    protected int getLayoutResource() {
        return R.layout.item_ask_leave_apply_period;
    }

    public CancelAskLeaveApplyItemView(Context context, AskLeaveCancelDetailBean.ScheduleListBean bean) {
        super(context);
        TextView tv_type = rootView.findViewById(R.id.tv_type);
        TextView tv_time = rootView.findViewById(R.id.tv_time);
        checkbox_select = rootView.findViewById(R.id.checkbox_select);
        tv_type.setText(bean.getLeaveName());
        tv_time.setText(bean.getStartTime() + "-" + bean.getEndTime() + "  "
                + DateUtil.formatTime(bean.getPlanMinute()));
        // The saved state is applied before the listener is attached, so building the row does not
        // write to the bean.
        checkbox_select.setChecked(bean.isChecked);
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.isChecked = isChecked;
            }
        });
    }

    /**
     * A change made here also fires the listener above and so updates the bean.
     */
    public void setChecked(boolean isChecked) {
        checkbox_select.setChecked(isChecked);
    }
}
