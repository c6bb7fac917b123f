/*
 * Shows an info menu for the person whose user id arrives in the intent, and opens a detail screen
 * for each section. onCreate finishes at once when the "userId" extra is missing. Otherwise
 * loadData fetches the user's centre info and stores it in userCenterInfo, and only then sets the
 * title and attaches the click listeners. onClick dispatches by view id. The basic, family,
 * education and professional entries pass the matching part of userCenterInfo to their screens as
 * intent extras, while job hunting is opened by an ARouter path with no extras.
 */
package com.syderen.contacts.outereach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.outereach.bean.UserCenterInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

public class ViewInfoActivity extends BaseNActivity implements View.OnClickListener
{
    private static final String TAG = ViewInfoActivity.class.getSimpleName();
    private String userId;
    /**
     * Null until loadData succeeds; every section handler except job hunting reads it.
     */
    private UserCenterInfoBean userCenterInfo;

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_view_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        userId = getIntent().getStringExtra("userId");

        if (userId == null)
        {
            ToastUtil.showToast(this, "参数传递异常");
            finish();
            return;
        }

       loadData();
    }

    private void loadData()
    {
        Map<String, Object> map = new HashMap<>();

        map.put("userId", userId);

        HttpManager.doGet("ideal-new-user/api/user/centreInfo", map, new RxCallback(this, true)
        {
            @Override
            public void onSuccess(RxResult rxResult)
            {
                // initView and initEvent run only after this assignment, so the entries get their
                // listeners only once userCenterInfo has been filled.
                userCenterInfo = rxResult.getData(UserCenterInfoBean.class);

                initView();

                initEvent();
            }

            @Override
            public void onError(int errCode, String errorMsg)
            {
                // On failure the error is logged and shown as a toast; the title and listeners
                // stay unset, so tapping the entries does nothing.
                LogX.e(errorMsg);

                ToastUtil.showToast(ViewInfoActivity.this, errorMsg);
            }
        });
    }

    private void initView()
    {
        // The title is the user's name with the suffix "信息" appended.
        setTitle(userCenterInfo.getName() + "信息");

        setPreTitle("");

        setTitleListener(new TitleView.TitleListener()
        {
            @Override
            public void onBackClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {

            }
        });
    }

    private void initEvent()
    {
        findViewById(R.id.tv_basic_info).setOnClickListener(this);
        findViewById(R.id.tv_family_info).setOnClickListener(this);
        findViewById(R.id.tv_education_info).setOnClickListener(this);
        findViewById(R.id.tv_profession_info).setOnClickListener(this);
        findViewById(R.id.tv_job_hunting_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();

        if (viewId == R.id.tv_basic_info)
        {
            toBasicInfoActivity();
        } else if (viewId == R.id.tv_family_info)
        {
            toFamilyInfoActivity();
        } else if (viewId == R.id.tv_education_info)
        {
            toEducationInfoActivity();
        } else if (viewId == R.id.tv_profession_info)
        {
            toProfessionInfoActivity();
        } else if (viewId == R.id.tv_job_hunting_info)
        {
            toJobHuntingActivity();
        }
    }

    private void toJobHuntingActivity()
    {
        // The screen is looked up by its route path rather than by class, and neither the user id
        // nor the loaded info is passed to it.
        ARouter.getInstance().build("/gwycontacts/activity_job_hunting_info").navigation();
    }

    private void toBasicInfoActivity()
    {
        // When no info has been loaded, a toast is shown instead of starting the screen.
        if (userCenterInfo == null)
        {
            getToastHelper().showToast("网络异常");
        } else
        {
            Intent startIntent = new Intent(this, BasicInfoActivity.class);
            // The whole bean goes under "basicInfo", so UserCenterInfoBean must be of a type an
            // intent extra accepts.
            startIntent.putExtra("basicInfo", userCenterInfo);
            startActivity(startIntent);
        }
    }

    private void toFamilyInfoActivity()
    {
        Intent startIntent = new Intent(this, FamilyInfoActivity.class);
        // Only the family list is passed, under the key "familyInfo".
        startIntent.putParcelableArrayListExtra("familyInfo", userCenterInfo.getFamilyInfoList());
        startActivity(startIntent);
    }

    private void toEducationInfoActivity()
    {
        Intent startIntent = new Intent(this, EducationInfoActivity.class);
        startIntent.putParcelableArrayListExtra("educationInfo", userCenterInfo.getEducationInfoList());
        startActivity(startIntent);
    }

    private void toProfessionInfoActivity()
    {
        Intent startIntent = new Intent(this, ProfessionalInfoActivity.class);
        // ProfessionalInfoActivity reads this list back under "professionalInfo" and finishes if
        // it is null, so the key must match on both sides.
        startIntent.putParcelableArrayListExtra("professionalInfo", userCenterInfo.getProfessionalTitleList());
        startActivity(startIntent);
    }
}
