/*
 * Builds an organization-info menu screen with a titled back button and two entries: one opens
 * MyOrgActivity and the other opens OrgApplyListActivity. initView sets up the title and looks up
 * the unread-count label, and initEvent routes clicks on both entries to onClick.
 */
package com.syderen.contacts.outereach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

public class OrgInfoActivity extends BaseNActivity implements View.OnClickListener
{
    private TextView tvNotReadCount;

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_org_info_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initView();

        initEvent();
    }

    private void initView()
    {
        setTitle("组织信息");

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

        tvNotReadCount = findViewById(R.id.tv_not_read_count);
    }

    private void initEvent()
    {
        findViewById(R.id.tv_my_organization).setOnClickListener(this);
        findViewById(R.id.ll_apply_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Both entries share this one listener, so the view id decides which screen to start, and
        // clicks on any other view do nothing.
        int viewId = v.getId();

        if (viewId == R.id.tv_my_organization)
        {
            toMyOrgActivity();
        } else if (viewId == R.id.ll_apply_list)
        {
            toOrgApplyListActivity();
        }
    }

    private void toMyOrgActivity()
    {
        // Both target screens are started with a plain intent that carries no extras.
        startActivity(new Intent(this, MyOrgActivity.class));
    }

    private void toOrgApplyListActivity()
    {
        startActivity(new Intent(this, OrgApplyListActivity.class));
    }
}
