/*
 * Shows the points one duty post earned on a chosen day. onCreate takes the post from the "postId"
 * extra, hides the per-item rows and loads today; after that, each calendar date change loads
 * again through loadScore. loadScore shows the day in the title at once and posts org, date, post
 * and user to getPostScore. On success it writes the day and its total into the summary line.
 */
package com.syderen.attendance.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.selmeria.attendance.R;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.syderen.attendance.point.entity.PostScore;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.Map;

/**
 * Points of a duty post (/duty/point/detail): pick a day in the calendar to see the points the
 * post earned that day. The post comes as the "postId" extra.
 */
@Route(path = "/duty/point/detail")
public class DutyPointDetailActivity extends BaseNActivity implements OnCalendarChangedListener {

    private String mPostId;
    private TextView mConciseTv;
    private TextView mTitleDateTv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_duty_point_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent with every request; without the extra it stays null and goes into the params as
        // null.
        mPostId = getIntent().getStringExtra("postId");
        setTitle("岗位积分");
        mConciseTv = findViewById(R.id.tv_concise);
        mTitleDateTv = findViewById(R.id.tv_title_date);
        // Only the total is reported by the server; the per-item rows stay hidden.
        int[] itemIds = {R.id.tv_item_1, R.id.tv_item_1_score, R.id.tv_item_2, R.id.tv_item_2_score,
                R.id.tv_item_3, R.id.tv_item_3_score, R.id.tv_item_4, R.id.tv_item_4_score,
                R.id.tv_item_5, R.id.tv_item_5_score, R.id.tv_item_6, R.id.tv_item_6_score};
        for (int id : itemIds) {
            findViewById(id).setVisibility(View.GONE);
        }
        Miui10Calendar calendar = findViewById(R.id.calendar);
        calendar.setOnCalendarChangedListener(this);
        loadScore(new LocalDate());
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
        // A change without a date is ignored, and the last loaded day stays on screen.
        if (localDate != null) {
            loadScore(localDate);
        }
    }

    private void loadScore(LocalDate date) {
        final String day = date.toString("yyyy-MM-dd");
        // Set before the request, so the title shows the chosen day even while the request runs or
        // after it fails.
        mTitleDateTv.setText(day);
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", OrgInfoBean.getInstance().getOrgId());
        params.put("date", day);
        params.put("postId", mPostId);
        params.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doPost("ideal-new-org/api/org/grade/getPostScore", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // A reply without data shows 0 points. Each reply writes the day it asked for, so
                // with overlapping requests the summary shows whichever reply arrives last.
                PostScore score = result.getData(PostScore.class);
                mConciseTv.setText(day + " 积分：" + (score == null ? 0 : score.getScore()));
            }

            @Override
            public void onError(int code, String message) {
                // Only a toast is shown; the summary keeps its previous text while the title
                // already shows the new day.
                showToast(message);
            }
        });
    }
}
