/*
 * Fills the memo card of the schedule list with up to two memos from a MSchedulePresenter created
 * on first use, and wires the new-schedule button to the add page. When the model is flagged, it
 * starts a fetch and clears the flag. It then binds whatever list is already cached: the empty
 * text when there is none, otherwise one or two summary rows.
 */
package com.selmeria.entry.fragment.schedule.convert.schedule;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.fragment.schedule.model.MScheduleModel;
import com.selmeria.entry.gwy.R;

public class MScheduleConvert implements IScheduleConvert {

    private MSchedulePresenter mMSchedulePresenter;

    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel updateModel) {
        // Created once per converter, so the fetched list stays cached between binds of this card.
        if (mMSchedulePresenter == null) {
            mMSchedulePresenter = new MSchedulePresenter(schedulePresenter);
        }

        // Clearing the flag stops later binds with the same model from fetching again. The fetch
        // is asynchronous, so this bind still shows the previously cached list.
        if (updateModel.isNeedRefresh()) {
            mMSchedulePresenter.fetchSchedule();
            updateModel.setNeedRefresh(false);
        }


        if (mMSchedulePresenter.getScheduleModels() == null || mMSchedulePresenter.getScheduleModels().isEmpty()) {
            baseViewHolder.setVisible(R.id.tv_point1, false);
            baseViewHolder.setVisible(R.id.tv_schedule1_summary, false);
            baseViewHolder.setVisible(R.id.tv_point2, false);
            baseViewHolder.setVisible(R.id.tv_schedule2_summary, false);
            // This id comes from a different module's R class than the other ids here.
            baseViewHolder.setVisible(com.selmeria.affair.R.id.tv_empty, true);

        } else {
            baseViewHolder.setVisible(R.id.tv_point1, true);
            baseViewHolder.setVisible(R.id.tv_schedule1_summary, true);
            baseViewHolder.setVisible(R.id.tv_point2, true);
            baseViewHolder.setVisible(R.id.tv_schedule2_summary, true);
            baseViewHolder.setVisible(com.selmeria.affair.R.id.tv_empty, false);

            // With two or more memos, the first two are shown as time, two spaces, then content.
            // With exactly one memo, the second row and its point, made visible just above, are
            // hidden again.
            if (mMSchedulePresenter.getScheduleModels().size() > 1) {
                baseViewHolder.setText(R.id.tv_schedule1_summary, mMSchedulePresenter.getScheduleModels().get(0).getTime() + "  " + mMSchedulePresenter.getScheduleModels().get(0).getContent());
                baseViewHolder.setText(R.id.tv_schedule2_summary, mMSchedulePresenter.getScheduleModels().get(1).getTime() + "  " + mMSchedulePresenter.getScheduleModels().get(1).getContent());
            } else {
                baseViewHolder.setText(R.id.tv_schedule1_summary, mMSchedulePresenter.getScheduleModels().get(0).getTime() + "  " + mMSchedulePresenter.getScheduleModels().get(0).getContent());
                baseViewHolder.setVisible(R.id.tv_point2, false);
                baseViewHolder.setVisible(R.id.tv_schedule2_summary, false);
            }
        }

        // The listener is set on every bind and replaces the previous one. It routes to the add
        // page using the schedule view's context.
        baseViewHolder.getView(R.id.tv_new_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/schedule/s/add").navigation(schedulePresenter.getScheduleView().getContext());
            }
        });
    }
}
