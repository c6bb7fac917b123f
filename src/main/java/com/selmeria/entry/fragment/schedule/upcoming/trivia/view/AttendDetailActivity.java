package com.selmeria.entry.fragment.schedule.upcoming.trivia.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.syderen.attendance.DutyFragment;

/**
 * The attendance home (/attend/view/detail), opened from the attendance app tiles and the
 * workbench summary: hosts DutyFragment, whose first page is the clock-in screen
 * (DutyAttendanceFragment) and whose second is the month statistics.
 */
@Route(path = "/attend/view/detail")
public class AttendDetailActivity extends BaseNActivity {

    private static final String TAG_DUTY = "duty";

    private DutyFragment mDutyFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDutyFragment = (DutyFragment) getSupportFragmentManager().findFragmentByTag(TAG_DUTY);
        if (mDutyFragment == null) {
            mDutyFragment = new DutyFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_attend_detail, mDutyFragment, TAG_DUTY)
                    .commitNow();
        }
        // The pages load their data when they are told they are visible, as a tab host does.
        // They exist only after the pager's first layout, so the hint is given then.
        final View container = findViewById(R.id.fl_attend_detail);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mDutyFragment.setUserVisibleHint(true);
            }
        });
    }
}
