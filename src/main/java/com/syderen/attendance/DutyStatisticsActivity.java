/*
 * Hosts the duty statistics screen as a single fragment chosen from the launching intent.
 * gotoActivity without ids opens DutyMonthFragment; the overload with userId and orgId sets type 1
 * and opens NewDutyMonthFragment for that user and organisation. The status bar is coloured, and
 * the root layout is padded by the status bar height so content starts below it.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.FeedbackMapUtils;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;

public class DutyStatisticsActivity extends BaseNActivity {

    LinearLayout root_layout;


    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, DutyStatisticsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Type 1 makes initView read both ids; if either is empty the activity finishes at once.
     */
    public static void gotoActivity(Activity activity, String userId, String orgId) {
        Intent intent = new Intent(activity, DutyStatisticsActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));

        initView();
        FeedbackMapUtils.put(this.getClass().getName(), "勤务统计");


    }

    @Override
    protected int getContentViewId() {
        return com.selmeria.attendance.R.layout.activity_duty_statistics;
    }


    Fragment mFragment;

    private void initView() {
        // Any type other than 1, including the default 0 when no extra is present, opens
        // DutyMonthFragment.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            String userId = getIntent().getStringExtra("userId");
            String orgId = getIntent().getStringExtra("orgId");
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(orgId)) {
                finish();
                return;
            }
            mFragment = new NewDutyMonthFragment(orgId, userId);
        } else {
            mFragment = new DutyMonthFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment tagged "1", so that one is
        // reused and the newly built fragment is dropped instead of adding a second copy.
        Fragment existing = fragmentManager.findFragmentByTag("1");
        if (existing != null) {
            mFragment = existing;
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(com.selmeria.attendance.R.id.ll_container, mFragment, "1");
            fragmentTransaction.commit();
        }

        root_layout = findViewById(com.selmeria.attendance.R.id.root_layout);
        setup(root_layout);
    }

    private void setup(View view) {
        // Adds the status bar height to the existing top padding and keeps the other sides: a top
        // padding of 0 and a status bar of 24 px give 24 px.
        int statusBarHeight = DensityUtil.getStatusHeight(this);
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop() + statusBarHeight;
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
