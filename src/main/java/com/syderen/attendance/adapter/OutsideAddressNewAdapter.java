/*
 * Shows each outside-schedule entry in an item_outside_address row, binding it exactly as
 * OutsideAddressChangeAdapter does.
 */
package com.syderen.attendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.sk.weichat.bean.AttendApplyScheduleOutsideDTO;

import java.util.List;

public class OutsideAddressNewAdapter
        extends BaseQuickAdapter<AttendApplyScheduleOutsideDTO, BaseViewHolder> {
    public OutsideAddressNewAdapter(List<AttendApplyScheduleOutsideDTO> list) {
        super(R.layout.item_outside_address, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendApplyScheduleOutsideDTO item) {
        // For example, num 1 with start location Y shows "中间地址1:Y".
        helper.setText(R.id.tv_address, "中间地址" + item.getNum() + ":" + item.getStartLocationName());
    }
}
