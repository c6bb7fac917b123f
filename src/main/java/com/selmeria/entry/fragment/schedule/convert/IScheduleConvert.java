/*
 * Contract for filling one schedule list row from the shared presenter, the row's view holder and
 * its update model.
 */
package com.selmeria.entry.fragment.schedule.convert;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;

/**
 * Description 转换
 */
public interface IScheduleConvert {
    void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel model);
}
