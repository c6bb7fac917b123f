/*
 * Callbacks the score-setting presenter uses to push schedule, info and save results to the
 * screen, on top of the BaseView ones.
 */
package com.selmeria.entry.evaluate.view;

import android.content.Context;

import com.selmeria.base.BaseView;
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleInfoBean;

public interface AttendScoreSettingView extends BaseView {
    Context getContext();

    void refreshScheduleSel();

    void refreshInfo(ScoreScheduleInfoBean scoreScheduleInfoBean);

    void closePage();
}
