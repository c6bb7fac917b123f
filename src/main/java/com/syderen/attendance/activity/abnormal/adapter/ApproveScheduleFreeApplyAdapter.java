package com.syderen.attendance.activity.abnormal.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.syderen.attendance.adapter.ApplyFreeScheduleAdapter;
import com.syderen.attendance.bean.FreeApproveScheduleInfoDTO;

import java.util.List;

/**
 * The free-mode part of one day of a combined free-mode and exception approval (勤务审批): one
 * row per free schedule with agree / reject; every choice is reported through ChangeCallback.
 */
public class ApproveScheduleFreeApplyAdapter extends BaseQuickAdapter<FreeApproveScheduleInfoDTO, BaseViewHolder> {

    private final Activity mActivity;
    private final ChangeCallback mListener;

    public ApproveScheduleFreeApplyAdapter(Activity activity, ChangeCallback listener) {
        super(R.layout.item_approve_schedule_affair_apply_matter);
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Shows the given rows; the list itself is kept, so the caller sees the choices on its items.
     */
    @Override
    public void setNewInstance(@Nullable List<FreeApproveScheduleInfoDTO> list) {
        super.setNewInstance(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FreeApproveScheduleInfoDTO item) {
        ApplyFreeScheduleAdapter.bindFreeSchedule(this, holder, item, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onChange();
                }
            }
        });
    }
}
