/*
 * Runs a four-step form for completing the current user's information, then saves it. It first
 * fetches the user's centre info, then builds four step fragments that all share that one
 * OutReachFillInfoBean, stamped with the candidate id from the intent. Next moves forward only
 * when the current step's checkStep passes, back moves without checks, and submit checks step 4
 * before posting the whole shared bean as JSON and closing.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OutReachFIllInfoAssistantActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = OutReachActivity.class.getSimpleName();
    private LinearLayout ll_container;

    public static void gotoActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, OutReachFIllInfoAssistantActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Replaced by the server response in getData; initFragments makes an empty bean when the
     * response parsed to null.
     */
    OutReachFillInfoBean mOutReachFillInfoBean = new OutReachFillInfoBean();
    private TextView tv_last_step;
    private TextView tv_next_step;
    private TextView tv_submit;
    OutReachFillInfoFragment1 fragment1;
    OutReachFillInfoFragment2 fragment2;
    OutReachFillInfoFragment3 fragment3;
    OutReachFillInfoFragment4 fragment4;

    String candidateId;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_outreach_fill_info_assistant);
        candidateId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(candidateId)) {
            showToast("参数错误");
            finish();
        }
        initView();
    }

    private void initView() {
        View tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("完善信息");
        ll_container = findViewById(R.id.ll_container);
        tv_last_step = findViewById(R.id.tv_last_step);
        tv_next_step = findViewById(R.id.tv_next_step);
        tv_submit = findViewById(R.id.tv_submit);
        tv_last_step.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        getData();
    }

    private void initFragments() {
        if (mOutReachFillInfoBean == null)
            mOutReachFillInfoBean = new OutReachFillInfoBean();
        // The candidate id from the intent overwrites whatever the server returned, so the
        // submitted JSON carries it.
        mOutReachFillInfoBean.setCandidateId(candidateId);
        // All four fragments get the same bean instance, so what each step collects ends up in the
        // one object that submitData serialises.
        fragment1 = new OutReachFillInfoFragment1(mOutReachFillInfoBean);
        fragment2 = new OutReachFillInfoFragment2(mOutReachFillInfoBean);
        fragment3 = new OutReachFillInfoFragment3(mOutReachFillInfoBean);
        fragment4 = new OutReachFillInfoFragment4(mOutReachFillInfoBean);
        showFragment(1);
    }

    /**
     * step 1-4
     */
    private void showFragment(int step) {
        // Step values 2 to 4 pick their fragment; anything else falls back to step 1. currentIndex
        // is set only here.
        if (step == 4) {
            showFragment(fragment4);
            currentIndex = 4;
        } else if (step == 3) {
            showFragment(fragment3);
            currentIndex = 3;

        } else if (step == 2) {
            showFragment(fragment2);
            currentIndex = 2;

        } else {
            showFragment(fragment1);
            currentIndex = 1;
        }
    }

    private void showFragment(Fragment fragment) {
        // Replace swaps out whichever step was showing. Allowing state loss lets the first call
        // run from a network callback even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_last_step) {
            last_step();
        } else if (id == R.id.tv_next_step) {
            next_step();
        } else if (id == R.id.tv_submit) {
            onCLickSubmit();
        }
    }

    int currentIndex = 1;

    private void next_step() {
        // fragment1 is null until getData succeeds, so before that the next button does nothing.
        if (fragment1 == null) {
            return;
        }
        if (currentIndex == 1) {
            if (fragment1.checkStep()) {
                showFragment(2);
                tv_last_step.setVisibility(View.VISIBLE);
                tv_next_step.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);
            }
        } else if (currentIndex == 2) {
            if (fragment2.checkStep()) {
                showFragment(3);
                tv_last_step.setVisibility(View.VISIBLE);
                tv_next_step.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);
            }
        } else if (currentIndex == 3) {
            if (fragment3.checkStep()) {
                showFragment(4);
                tv_last_step.setVisibility(View.VISIBLE);
                // On the last step, next is hidden and submit is shown in its place.
                tv_next_step.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Going back needs no validation; on step 1 none of the branches match and nothing changes.
     */
    private void last_step() {
        if (currentIndex == 4) {
            showFragment(3);
            tv_last_step.setVisibility(View.VISIBLE);
            tv_next_step.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
        } else if (currentIndex == 3) {
            showFragment(2);
            tv_last_step.setVisibility(View.VISIBLE);
            tv_next_step.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
        } else if (currentIndex == 2) {
            showFragment(1);
            tv_last_step.setVisibility(View.GONE);
            tv_next_step.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
        }
    }

    private void onCLickSubmit() {
        // The submit button is visible only on step 4, so only that step's checkStep gates the
        // save.
        if (fragment4.checkStep()) {
            submitData();
        }
    }

    public void submitData() {
        // Posts the whole shared bean as JSON; on success it closes the activity, and on error it
        // logs and shows the server message.
        HttpManager.doPostJson("ideal-new-user/api/user/userInfoSave", GsonUtil.buildGson().toJson(mOutReachFillInfoBean), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(TAG, msg);
                showToast(msg);
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // Fetches the logged-in user's data by id; the form fragments are built only once this
        // succeeds.
        map.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-user/api/user/centreInfo", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                mOutReachFillInfoBean = result.getData(OutReachFillInfoBean.class);
                initFragments();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(TAG, msg);
                showToast(msg);
            }
        });
    }
}
