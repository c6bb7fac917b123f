/*
 * Shows one post's task score for the current month, its completed man-hours and its percentage
 * change against last month. The post id comes from the "postId" intent extra. initView binds the
 * four views and sets the title, then loadData requests the month's figures and writes them into
 * those views when the response arrives.
 */
package com.syderen.task.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.task.bean.PostUserTaskBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @describe：任务评分页面
 */
public class TaskScoreActivity extends BaseNActivity {

    private String postId;
    TextView tvScore;
    TextView tvDoneManhour;
    TextView tvComparisonLastMonth;
    ImageView ivArrow;

    @Override
    protected int getContentViewId() {
        return com.selmeria.attendance.R.layout.gwy_activity_task_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getStringExtra("postId");
        // Closes the screen when no post id was passed.
        if (TextUtils.isEmpty(postId)) {
            finish();
        }
        initView();
        loadData();
    }

    private void initView() {
        tvScore = findViewById(com.selmeria.attendance.R.id.tv_score);
        tvDoneManhour = findViewById(com.selmeria.attendance.R.id.tv_done_manhour);
        tvComparisonLastMonth = findViewById(com.selmeria.attendance.R.id.tv_comparison_last_month);
        ivArrow = findViewById(com.selmeria.attendance.R.id.iv_arrow);
        setTitle("任务评分");
        setPreTitle("");
    }

    private void loadData() {
        Calendar calendar = Calendar.getInstance();
        // Builds the month as year-month with a two-digit month; Calendar.MONTH counts from 0, so
        // index 2 (March) becomes "-03".
        String monthStr = String.format(Locale.CHINA, "%d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        Map<String, Object> params = new HashMap<>();
        params.put("month", monthStr);
        params.put("postId", postId);
        HttpManager.doGet("ideal-new-task/api/task/getPostMonthTask", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                PostUserTaskBean postUserTaskBean = rxResult.getData(PostUserTaskBean.class);
                tvScore.setText(String.valueOf(postUserTaskBean.getScore()));
                tvDoneManhour.setText(String.valueOf(postUserTaskBean.getCompleteManhour()));
                // "%%" prints a literal percent sign, so a comparison of 12 shows as "12%".
                tvComparisonLastMonth.setText(String.format(Locale.CHINA, "%s%%", String.valueOf(postUserTaskBean.getComparisonLastMonth())));
                // A rise gets a green up arrow and a fall a red down arrow; a value of exactly 0
                // leaves the image unchanged.
                if (postUserTaskBean.getComparisonLastMonth() > 0) {
                    ivArrow.setImageDrawable(TaskScoreActivity.this.getDrawable(com.selmeria.attendance.R.drawable.ic_arrow_up_green));
                }else if (postUserTaskBean.getComparisonLastMonth() < 0) {
                    ivArrow.setImageDrawable(TaskScoreActivity.this.getDrawable(com.selmeria.attendance.R.drawable.ic_arrow_down_red));
                }
            }


            @Override
            public void onError(int i, String errorMessage) {
                // Failures only show the server's message; the text views keep their initial
                // content.
                TaskScoreActivity.this.getToastHelper().showToast(errorMessage);
            }
        });
    }
}
