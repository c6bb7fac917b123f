/*
 * Lists the education records passed in the intent under "educationInfo". A null list is treated
 * as a launch error: a toast is shown and the page finishes. An empty list inflates the
 * empty-state stub and hides the content view without calling initView. The title and RecyclerView
 * are therefore set up only when there is at least one record.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.adapter.EducationInfoAdapter;
import com.syderen.contacts.outereach.bean.EducationInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

import java.util.List;

/**
 * 教育信息
 */
public class EducationInfoActivity extends BaseNActivity {
    private RecyclerView rvEducationInfo;
    private EducationInfoAdapter adapter;

    private List<EducationInfoBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_education_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = getIntent().getParcelableArrayListExtra("educationInfo");
        if (list == null) {
            getToastHelper().showToast("参数传递异常");
            finish();
            return;
        }
        // The extra is read again for the emptiness check; it is known to be non-null here because
        // the null case returned above.
        if (getIntent().getParcelableArrayListExtra("educationInfo").isEmpty()) {
            ViewStub viewStub = findViewById(R.id.empty_layout_vs);
            viewStub.inflate();
            findViewById(R.id.content).setVisibility(View.GONE);
        } else {
            initView();
        }
    }

    private void initView() {
        setTitle("教育信息");
        setPreTitle("");
        setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        rvEducationInfo = findViewById(R.id.rv_education_info);
        // The adapter receives the list read from the intent in onCreate.
        adapter = new EducationInfoAdapter(this, list);
        rvEducationInfo.setAdapter(adapter);
        rvEducationInfo.setLayoutManager(new LinearLayoutManager(this));
    }
}
