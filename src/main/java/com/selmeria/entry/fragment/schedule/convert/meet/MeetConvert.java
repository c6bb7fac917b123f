/*
 * Fills the meeting card of the schedule list from a MeetPresenter that is created on first use
 * and kept for the life of this converter. When the model is flagged for refresh, it starts a
 * fetch and clears the flag. It then shows either the empty text or the first meeting's start time
 * and name.
 */
package com.selmeria.entry.fragment.schedule.convert.meet;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.fragment.model.MeetSummaryModel;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.util.TimeUtils;

import java.util.Date;

public class MeetConvert implements IScheduleConvert {

    private MeetPresenter mMeetPresenter;


    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel updateModel) {
        // Because the presenter is created only once, its cached list survives between binds of
        // this card.
        if (mMeetPresenter == null) {
            mMeetPresenter = new MeetPresenter(schedulePresenter);
        }

        if (updateModel.isNeedRefresh()) {
            mMeetPresenter.fetchMeet();
            updateModel.setNeedRefresh(false);
        }

        // The list is null until a fetch has succeeded, so the card shows its empty state until
        // the callback stores a list.
        if (mMeetPresenter.getMeetSummaryModels() == null || mMeetPresenter.getMeetSummaryModels().isEmpty()) {
            baseViewHolder.setGone(R.id.tv_meet_summary, true);
            baseViewHolder.setGone(R.id.tv_point, true);
            baseViewHolder.setGone(R.id.tv_meet_empty, false);
            return;
        }

        baseViewHolder.setGone(R.id.tv_meet_summary, false);
        baseViewHolder.setGone(R.id.tv_point, false);
        baseViewHolder.setGone(R.id.tv_meet_empty, true);
        // Only the first entry is shown: its start time formatted with friendly_format1, then two
        // spaces, then its name.
        MeetSummaryModel meetSummaryModel = mMeetPresenter.getMeetSummaryModels().get(0);
        baseViewHolder.setText(R.id.tv_meet_summary, TimeUtils.friendly_format1.format(new Date(meetSummaryModel.getStartTime())) + "  " + meetSummaryModel.getName());
    }
}
