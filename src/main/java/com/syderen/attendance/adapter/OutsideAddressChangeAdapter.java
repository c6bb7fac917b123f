/*
 * Shows each outside-schedule entry in an item_outside_address row, labelled as an intermediate
 * address with its number and start location name.
 */
package com.syderen.attendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.sk.weichat.bean.AttendApplyScheduleOutsideDTO;

import java.util.List;

public class OutsideAddressChangeAdapter
        extends BaseQuickAdapter<AttendApplyScheduleOutsideDTO, BaseViewHolder> {
    public OutsideAddressChangeAdapter(List<AttendApplyScheduleOutsideDTO> list) {
        super(R.layout.item_outside_address, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendApplyScheduleOutsideDTO item) {
        // For example, num 2 with start location X shows "中间地址2:X".
        helper.setText(R.id.tv_address, "中间地址" + item.getNum() + ":" + item.getStartLocationName());

    }
}
