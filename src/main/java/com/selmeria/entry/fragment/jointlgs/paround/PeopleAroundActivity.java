/*
 * Shows the colleagues near a member: onCreate builds the list and asks PeopleAroundPresenter to
 * load, and the presenter answers through refreshUI with its people or showMessage with an error.
 * The presenter owns the data; the activity only copies it into the adapter and toggles the empty
 * view.
 */
package com.selmeria.entry.fragment.jointlgs.paround;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.fragment.jointlgs.model.JointLocationBean;
import com.selmeria.entry.gwy.R;

/**
 * People around a member of the team map (/joint/paround, extra "EXTRA_USER_ID"): each colleague
 * near them with post, address and the time of the point; an empty list says so.
 */
public class PeopleAroundActivity extends BaseNActivity {

    private PeopleAroundPresenter mPresenter;
    private PeopleAdaptor mAdaptor;
    private View tvEmpty;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_people_around;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("周边的人");
        mPresenter = new PeopleAroundPresenter(this);
        RecyclerView rvPeople = findViewById(R.id.rv_people_around);
        tvEmpty = findViewById(R.id.tv_people_around_empty);
        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        mAdaptor = new PeopleAdaptor();
        rvPeople.setAdapter(mAdaptor);
        // The request starts only after the adapter and empty view exist, since its answer calls
        // refreshUI, which uses both. A missing extra sends a null user id.
        mPresenter.fetchPeopleAround(getIntent().getStringExtra("EXTRA_USER_ID"));
    }

    /** Shows the presenter's people. */
    public void refreshUI() {
        mAdaptor.setList(mPresenter.getPeople());
        // The empty text follows the list on each answer, so a later non-empty answer hides it
        // again.
        tvEmpty.setVisibility(mPresenter.getPeople().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    private static class PeopleAdaptor extends BaseQuickAdapter<JointLocationBean, BaseViewHolder> {

        PeopleAdaptor() {
            super(R.layout.item_people_around);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JointLocationBean item) {
            holder.setText(R.id.tv_people_name, item.getUserName());
            // Null or empty post, address and time show as blank text; the name is set as it
            // comes.
            holder.setText(R.id.tv_people_post, TextUtils.isEmpty(item.getPostName()) ? "" : item.getPostName());
            holder.setText(R.id.tv_people_address, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
            holder.setText(R.id.tv_people_time, TextUtils.isEmpty(item.getPointTime()) ? "" : item.getPointTime());
        }
    }
}
