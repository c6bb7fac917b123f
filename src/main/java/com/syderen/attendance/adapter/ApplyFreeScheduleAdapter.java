/*
 * Binds free-mode schedule rows for approval and records the approver's choice on each
 * FreeApproveScheduleInfoDTO. All binding is done in the static bindFreeSchedule, which takes any
 * adapter over the same item type and a Runnable; convert here turns that Runnable into an
 * OnCheckChangeListener call. Each click first changes the item, then asks the adapter to rebind
 * that row, then runs the callback. The row's look is therefore always recomputed from the item's
 * checked, applyTime, comments and hide fields.
 */
package com.syderen.attendance.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.selmeria.utils.DateHelper;
import com.syderen.attendance.bean.FreeApproveScheduleInfoDTO;

import java.util.List;

/**
 * Rows of a free-mode (自由模式) approval: one schedule each, with its reported matters, its
 * applied time and agree / reject buttons. A choice is written to the item (checked, applyTime,
 * comments) and reported through OnCheckChangeListener.
 */
public class ApplyFreeScheduleAdapter extends BaseQuickAdapter<FreeApproveScheduleInfoDTO, BaseViewHolder> {

    /**
     * Told after the approver agreed to or rejected a row.
     */
    public interface OnCheckChangeListener {
        void onCheckChange();
    }

    private final Activity mActivity;
    private final OnCheckChangeListener mListener;

    public ApplyFreeScheduleAdapter(Activity activity, OnCheckChangeListener listener) {
        super(R.layout.item_apply_free_schedule);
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
        bindFreeSchedule(this, holder, item, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCheckChange();
                }
            }
        });
    }

    /**
     * Binds one free-mode schedule row; shared with the free part of the combined affair approval.
     */
    public static void bindFreeSchedule(final BaseQuickAdapter<FreeApproveScheduleInfoDTO, BaseViewHolder> adapter,
                                 final BaseViewHolder holder, final FreeApproveScheduleInfoDTO item,
                                 final Runnable onChange) {
        // For example, attendDate "D", start "08:00" and end "12:00" show as "D 08:00-12:00".
        holder.setText(R.id.tv_time, item.getAttendDate() + " " + item.getStartTime() + "-" + item.getEndTime());
        holder.setText(R.id.tv_duration, DateHelper.getMinterToHourH(item.getApplyTotalMinutes()));
        holder.setText(R.id.tv_schedule_attend_mode, "自由模式");
        TextView tvType = holder.getView(R.id.tv_schedule_type);
        // A scheduleType of 2 shows one label, and every other value shows the other.
        tvType.setText(item.getScheduleType() == 2 ? "派" : "排");

        // Reported matters fold away; the flag lives on the item so recycled rows keep it.
        holder.setGone(R.id.ll_content, item.getHide());
        holder.setText(R.id.tv_see_more, item.getHide() ? "展开" : "收起");
        holder.getView(R.id.tv_see_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setHide(!item.getHide());
                // Rebinding the row recomputes its visibility and its label from the toggled flag.
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
            }
        });
        RecyclerView rvMatter = holder.getView(R.id.rv_apply_matter);
        rvMatter.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // A new remark adapter is made on each bind and fed a copy of the item's list, so the
        // nested adapter does not hold the item's own list; a null list stays null.
        ApplyRemarkAdapter remarkAdapter = new ApplyRemarkAdapter();
        remarkAdapter.setNewInstance(item.getFreeApplyRemarkDTOS() == null ? null
                : new java.util.ArrayList<>(item.getFreeApplyRemarkDTOS()));
        rvMatter.setAdapter(remarkAdapter);

        // A null checked counts as agreed, so rows start approved; only an explicit false is a
        // rejection.
        boolean agreed = !Boolean.FALSE.equals(item.getChecked());
        // Approved minutes are applyTime when it is set, else the applied total. With
        // applyTotalMinutes 240 and applyTime null, 240 is shown; a rejected row shows 0 whatever
        // its minutes.
        int approved = item.getApplyTime() != null ? item.getApplyTime() : item.getApplyTotalMinutes();
        holder.setText(R.id.tv_agree_time, DateHelper.getMinterToHourH(agreed ? approved : 0));
        holder.setText(R.id.tv_status, agreed ? "通过" : "拒绝");
        holder.getView(R.id.tv_status).setBackgroundResource(agreed ? R.drawable.back_round_react_blue : R.drawable.back_round_react_red);
        // setGone with true hides the view. An agreed row hides the agree button and the remark
        // box and shows reject; a rejected row shows agree and the remark box.
        holder.setGone(R.id.tv_agree, agreed);
        holder.setGone(R.id.tv_reject, !agreed);
        holder.setGone(R.id.ll_edit, agreed);

        final EditText etRemark = holder.getView(R.id.et_remark);
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so a remark of spaces is kept as an empty comment.
                item.setComments(s.toString().trim());
            }
        };
        // The watcher runs only while the field has focus, so binding never writes the remark.
        etRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etRemark.addTextChangedListener(watcher);
                } else {
                    etRemark.removeTextChangedListener(watcher);
                }
            }
        });
        // Restores the item's saved remark into a field that may be recycled from another row; a
        // null comment leaves the field empty.
        etRemark.setText(item.getComments());

        holder.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(true);
                // Agreeing restores the full applied minutes and clears the remark. A row rejected
                // with a remark and applyTime 0 goes back to applyTotalMinutes and an empty
                // comment.
                item.setApplyTime(item.getApplyTotalMinutes());
                item.setComments("");
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                // The item is updated before onChange runs, so the listener reads the new choice
                // from the item.
                onChange.run();
            }
        });
        holder.getView(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(false);
                // Rejecting sets applyTime to 0 but keeps any typed remark, which shows again in
                // the remark box that is now visible.
                item.setApplyTime(0);
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                onChange.run();
            }
        });
    }
}
