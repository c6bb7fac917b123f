/*
 * Shows the professional title entries passed in through the intent under "professionalInfo".
 * onCreate finishes with a toast if the extra is missing. If the list is empty, it shows the
 * empty-state layout instead of the content; otherwise it calls initView, which sets the title and
 * binds the list to a RecyclerView through ProfessionalInfoAdapter.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.adapter.ProfessionalInfoAdapter;
import com.syderen.contacts.outereach.bean.ProfessionalInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

import java.util.List;

public class ProfessionalInfoActivity extends BaseNActivity
{
    private List<ProfessionalInfoBean> list;
    private ProfessionalInfoAdapter adapter;

    private RecyclerView rvProfessionalInfo;
    private NestedScrollView content;

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_professional_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // ViewInfoActivity.toProfessionInfoActivity sends this list under the same key.
        list = getIntent().getParcelableArrayListExtra("professionalInfo");
        if (list == null)
        {
            getToastHelper().showToast("参数传递异常");
            finish();
            // Returning here stops onCreate, so nothing below runs with a null list.
            return;
        }

        // The extra is read again here. When it is empty, the stub is inflated and the content
        // view hidden, and initView is skipped, so no adapter is created.
        if (getIntent().getParcelableArrayListExtra("professionalInfo").isEmpty())
        {
            ViewStub viewStub = findViewById(R.id.empty_layout_vs);
            viewStub.inflate();
            findViewById(R.id.content).setVisibility(View.GONE);
        } else
        {
            initView();
        }
    }

    private void initView()
    {
        setTitle("职称信息");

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

        rvProfessionalInfo = findViewById(R.id.rv_professional_info);
        content = findViewById(R.id.content);
        adapter = new ProfessionalInfoAdapter(this, list);
        rvProfessionalInfo.setAdapter(adapter);
        rvProfessionalInfo.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling turned off, the RecyclerView does not send nested scroll events to
        // its parent views.
        rvProfessionalInfo.setNestedScrollingEnabled(false);
    }
}
