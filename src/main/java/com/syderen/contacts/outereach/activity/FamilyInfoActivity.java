/*
 * Lists the family records passed in the intent under "familyInfo". A null list is a launch error:
 * a toast is shown and the page finishes. An empty list inflates the empty-state stub and hides
 * the content view without calling initView. The title and RecyclerView are therefore configured
 * only when at least one record exists.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.adapter.FamilyInfoAdapter;
import com.syderen.contacts.outereach.bean.FamilyInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

import java.util.List;

/**
 * 家庭信息
 */
public class FamilyInfoActivity extends BaseNActivity {
    private RecyclerView rvFamilyInfo;
    private FamilyInfoAdapter adapter;

    private List<FamilyInfoBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_family_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = getIntent().getParcelableArrayListExtra("familyInfo");
        if (list == null) {
            getToastHelper().showToast("参数传递异常");
            finish();
            return;
        }
        // The extra is read again for the emptiness check; the null case has already returned
        // above, so it is non-null here.
        if (getIntent().getParcelableArrayListExtra("familyInfo").isEmpty()) {
            ViewStub viewStub = findViewById(R.id.empty_layout_vs);
            viewStub.inflate();
            findViewById(R.id.content).setVisibility(View.GONE);
        } else {
            initView();
        }
    }

    private void initView() {
        setTitle("家庭信息");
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
        rvFamilyInfo = findViewById(R.id.rv_family_info);
        // The adapter receives the list read from the intent in onCreate.
        adapter = new FamilyInfoAdapter(this, list);
        rvFamilyInfo.setAdapter(adapter);
        rvFamilyInfo.setLayoutManager(new LinearLayoutManager(this));
    }
}
