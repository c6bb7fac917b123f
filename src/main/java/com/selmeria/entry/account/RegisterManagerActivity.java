/*
 * Hosts two registration forms in one frame container and switches between them with two title
 * tabs. init wires the views and pads the root below the status bar. It then looks up the
 * fragments by tags "1" and "2", so instances the fragment manager kept after recreation are
 * reused; otherwise it creates new ones of type 1 and type 2. On a fresh start fragment 1 is
 * added, and if fragment 2 is already showing, the tab styling is flipped to match. Each tab click
 * replaces the container content and swaps the selected state and text colours of the two titles.
 */
package com.selmeria.entry.account;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.selmeria.affair.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.Util;

public class RegisterManagerActivity extends BaseNActivity {
    TextView tv_back;

    TextView title_left;

    TextView title_right;

    FrameLayout fl;

    ConstraintLayout root_layout;

    /**
     * Assigned near the end of init, after the click listeners are registered; the lambdas read
     * these fields only when clicked, so they always see the assigned instances.
     */
    Fragment fragment1;
    Fragment fragment2;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_manager2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.translucentStatus(this);
        init();
    }


    private void init() {
        // setStatusBarColor only takes effect while this window flag is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        root_layout = ((ConstraintLayout) findViewById(R.id.root_layout));
        tv_back = ((TextView) findViewById(R.id.tv_back));

        title_left = ((TextView) findViewById(R.id.title_left));
        title_right = ((TextView) findViewById(R.id.title_right));
        fl = ((FrameLayout) findViewById(R.id.fl));


        tv_back.setOnClickListener(v -> finish());
        // Shows fragment 2 and moves the selected, white-text style to title_left, so the styled
        // title is the one whose fragment is not displayed.
        title_right.setOnClickListener(v -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl, fragment2, "2")
                    .commit();

            title_left.setSelected(true);
            title_left.setTextColor(getResources().getColor(R.color.white));

            title_right.setSelected(false);
            title_right.setTextColor(getResources().getColor(R.color.main_color));

        });

        title_left.setOnClickListener(v -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl, fragment1, "1")
                    .commit();

            title_right.setSelected(true);
            title_right.setTextColor(getResources().getColor(R.color.white));

            title_left.setSelected(false);
            title_left.setTextColor(getResources().getColor(R.color.main_color));

        });


        // Adds the status bar height to the existing top padding so the content starts below the
        // translucent status bar.
        setup(root_layout);

        // The default styling matches fragment 1 being displayed.
        title_right.setSelected(true);
        title_right.setTextColor(getResources().getColor(R.color.white));

        title_left.setSelected(false);
        title_left.setTextColor(getResources().getColor(R.color.main_color));

        fragment1 = getSupportFragmentManager().findFragmentByTag("1");
        if (fragment1 == null) {
            fragment1 = RegisterNoAccountFragment.newInstance(1);
        }
        fragment2 = getSupportFragmentManager().findFragmentByTag("2");
        if (fragment2 == null) {
            fragment2 = RegisterNoAccountFragment.newInstance(2);
        }

        // A null result means nothing is in the container yet, so fragment 1 is added; a restored
        // fragment is left in place and only the title styling follows it.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl);
        if (current == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl, fragment1, "1")
                    .commit();
        } else if (current == fragment2) {
            title_left.setSelected(true);
            title_left.setTextColor(getResources().getColor(R.color.white));

            title_right.setSelected(false);
            title_right.setTextColor(getResources().getColor(R.color.main_color));
        }

    }

    private void setup(View v) {
        int statusBarHeight = getStatusHeight();
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + statusBarHeight,
                v.getPaddingRight(), v.getPaddingBottom());
    }

    private int getStatusHeight() {
        int statusHeight = 0;
        // When the platform dimension is not found the id is 0, the method returns 0, and setup
        // leaves the padding unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

}
