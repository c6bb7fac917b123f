/*
 * Renders one scheduled period in a cancel-request list: a date label, the period's type text and
 * colour, its time, an optional attendance address and a selection checkbox. The checkbox state is
 * mirrored into bean.isChecked and into the enabled state of ll_select_bg, and each change is
 * reported through the listener set by setCheckListener. A bean with isShowCheckView false gets no
 * checkbox and a disabled background.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.CancelScheduleApplyBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;

public class CancelScheduleApplyItemView extends ViewContainer {

    CheckBox checkbox_select;

    /**
     * Read at each check change, so it may be set after construction; while null, changes are not
     * reported.
     */
    View.OnClickListener listener;

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_cancel_apply_period;
    }

    public CancelScheduleApplyItemView(Context context, String name, String dateText,
                                       CancelScheduleApplyBean.ScheduleListBean bean) {
        super(context);
        TextView tv_date_tip = rootView.findViewById(R.id.tv_date_tip);
        TextView tv_schedule_date = rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_schedule_type = rootView.findViewById(R.id.tv_schedule_type);
        TextView tv_schedule_type_new = rootView.findViewById(R.id.tv_schedule_type_new);
        checkbox_select = rootView.findViewById(R.id.checkbox_select);
        TextView tv_schedule_time = rootView.findViewById(R.id.tv_schedule_time);
        checkbox_select.setVisibility(bean.isShowCheckView ? View.VISIBLE : View.INVISIBLE);
        LinearLayout ll_start_address = rootView.findViewById(R.id.ll_start_address);
        LinearLayout ll_select_bg = rootView.findViewById(R.id.ll_select_bg);
        TextView tv_start_address_tip = rootView.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = rootView.findViewById(R.id.tv_start_address);
        tv_date_tip.setText(name + ":");
        tv_schedule_date.setText(dateText);
        tv_schedule_type.setText(bean.getShowTypeText());
        tv_schedule_type_new.setText(bean.getShowTypeText());
        // Color.parseColor throws IllegalArgumentException for a colour string it does not accept,
        // so the bean must hold a valid colour.
        tv_schedule_type.setBackgroundColor(Color.parseColor(bean.getShowTypeColor()));
        tv_schedule_time.setText(bean.getShowScheduleTime());
        // The address row is shown only for a non-empty location name; null and empty both hide
        // it.
        if (!TextUtils.isEmpty(bean.getStartLocationName())) {
            tv_start_address.setText(bean.getStartLocationName());
            ll_start_address.setVisibility(View.VISIBLE);
        } else {
            ll_start_address.setVisibility(View.GONE);
        }
        tv_start_address_tip.setText("考勤地址:");
        checkbox_select.setChecked(bean.isChecked);
        ll_select_bg.setEnabled(bean.isChecked);
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.isChecked = isChecked;
                ll_select_bg.setEnabled(isChecked);
                if (listener != null) {
                    // A null view is passed, so the listener cannot use its argument to tell which
                    // row changed.
                    listener.onClick(null);
                }
            }
        });
        // Replaces the INVISIBLE set earlier with GONE, so the checkbox takes no space, and keeps
        // the background disabled even when the bean is checked.
        if (!bean.isShowCheckView) {
            checkbox_select.setVisibility(View.GONE);
            ll_select_bg.setEnabled(false);
        }
    }

    /**
     * Also fires the change listener when the state changes, updating the bean and notifying the
     * outside listener.
     */
    public void setChecked(boolean isChecked) {
        checkbox_select.setChecked(isChecked);
    }

    public void setCheckListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
