/*
 * Shows a searchable member list. The host pushes data in through updateData, a search box filters
 * it by name, and tapping a row opens that member's profile page through ARouter. mSortRoomMember
 * holds the full list and mSortRoomMemberShow the filtered copy the adapter shows; the search
 * watcher and updateData both refill the shown list from the full one. Row clicks index into the
 * shown list, so it must be the list the adapter currently holds. Pull-to-refresh stays disabled.
 */
package com.syderen.contacts.fragment.outreach;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.bean.OutreachMembersBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.common.base.BaseFragment;
import com.sk.weichat.R;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部联系人fragment
 */

public class OutReachInsideFragment extends BaseFragment {

    private ListDataAdapter mAdapter;
    private EditText mEditText;
    private PullToRefreshListView mListView;
    /**
     * Full list as last passed to updateData; the search filter reads from it.
     */
    private List<OutreachMembersBean> mSortRoomMember = new ArrayList<>();
    /**
     * Rows currently displayed: the full list when the search box is empty, otherwise the matching
     * subset.
     */
    private List<OutreachMembersBean> mSortRoomMemberShow = new ArrayList<>();
    boolean isCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_outreach_inside, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            getUserVisibleHint();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 更新数据
     */
    public void updateData(List<OutreachMembersBean> list) {
        // A null list is ignored and the current data stays.
        if (list != null) {
            // Clearing the text fires the watcher while the old full list is still in place; the
            // steps below then replace both lists, so the new data ends up shown unfiltered.
            mEditText.setText("");
            mEditText.clearFocus();
            mSortRoomMember = list;
            mSortRoomMemberShow.clear();
            mSortRoomMemberShow.addAll(mSortRoomMember);
            mAdapter.setData(mSortRoomMemberShow);
        }
    }

    private void initView(View view) {
        mListView = view.findViewById(R.id.pull_refresh_list);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED); //设置下拉刷新模式
        // The adapter starts on the initial empty full list and switches to the shown list at the
        // first setData call.
        mAdapter = new ListDataAdapter(mSortRoomMember);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mEditText = (EditText) view.findViewById(R.id.search_et);
        mEditText.setHint(InternationalizationHelper.getString("JX_Seach"));
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                String key = mEditText.getText().toString();
                mSortRoomMemberShow.clear();
                // An empty key restores every member.
                if (TextUtils.isEmpty(key)) {
                    mSortRoomMemberShow.addAll( mSortRoomMember);
                    mAdapter.setData(mSortRoomMemberShow);
                } else {
                    // The match is a case-sensitive substring test on the name; e.g. with names
                    // Li, Wang and Zhang, the key "ang" keeps Wang and Zhang. Members without a
                    // name never match a non-empty key.
                    for (int i = 0; i < mSortRoomMember.size(); i++) {
                        OutreachMembersBean mRoomMember = mSortRoomMember.get(i);
                        String nickName = mRoomMember.getName();
                        if (!TextUtils.isEmpty(nickName) && nickName.contains(key)) {
                            mSortRoomMemberShow.add(mRoomMember);
                        }
                    }
                    mAdapter.setData(mSortRoomMemberShow);
                }
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the adapter position, and ListView reports that adapter id
                // instead of the raw row position. The cast therefore indexes the shown list
                // correctly even if rows such as headers come before the adapter's rows.
                int index= (int) id;
                OutreachMembersBean bean=mSortRoomMemberShow.get(index);
                // The profile page receives the member's sk user id and type 0.
                ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                        .withString("user_id", bean.getSkUserId())
                        .withInt("type", 0).navigation();
            }
        });
    }

    /**
     * Adapter over whichever list setData last gave it; it keeps the reference, so changes to that
     * list show after the next notifyDataSetChanged.
     */
    class ListDataAdapter extends BaseAdapter {
        List<OutreachMembersBean> mSortRoomMember = new ArrayList<>();

        ListDataAdapter(List<OutreachMembersBean> SortRoomMember) {
            mSortRoomMember = SortRoomMember;
        }

        public void setData(List<OutreachMembersBean> SortRoomMember) {
            mSortRoomMember = SortRoomMember;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mSortRoomMember.size();
        }

        @Override
        public Object getItem(int position) {
            return mSortRoomMember.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the item id, which the click handler turns back into a list
            // index.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A new row is inflated only when no recycled view is offered.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.row_room_all_member, parent, false);
            }
            TextView catagoryView = ViewHolder.get(view, R.id.catagory_title);
            ImageView avatarImg = ViewHolder.get(view, R.id.avatar_img);
            TextView rolesView = ViewHolder.get(view, R.id.roles);
            TextView nickNameView = ViewHolder.get(view, R.id.user_name_tv);

            OutreachMembersBean bean = mSortRoomMember.get(position);
            if (bean != null) {
                AvatarHelper.getInstance().displayAvatarWithSKUserId(getContext(), bean.getName(), bean.getSkUserId(), avatarImg);
                nickNameView.setText(bean.getName());
            }

            // The role label is hidden on every row, including recycled ones.
            rolesView.setVisibility(View.GONE);

            return view;
        }
    }

}
