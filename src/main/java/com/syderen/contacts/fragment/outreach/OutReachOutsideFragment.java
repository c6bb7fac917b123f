/*
 * Shows a searchable list of outreach members and opens a member's profile when one is tapped. The
 * host supplies members through updateData. That method keeps the given list as the full set and
 * copies it into a separate show list, which the adapter renders. The search box's watcher
 * rebuilds the show list from the full set on every edit. Item clicks read from the show list, so
 * the click index refers to the same list the adapter is displaying.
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

public class OutReachOutsideFragment extends BaseFragment {

    private PullToRefreshListView mListView;
    private ListDataAdapter mAdapter;
    boolean isCreate = false;
    private EditText mEditText;

    /**
     * The full member set last passed to updateData. It is the caller's list itself, not a copy.
     * The search filter reads from it and never changes it.
     */
    private List<OutreachMembersBean> mSortRoomMember = new ArrayList<>();

    /**
     * The filtered subset that the adapter displays and the click handler indexes. It is cleared
     * and refilled on each search edit or update.
     */
    private List<OutreachMembersBean> mSortRoomMemberShow = new ArrayList<>();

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
     * Must be called after onCreateView, because it uses the search box and adapter created there.
     * A null list is ignored and the current display stays. Clearing the search box can fire the
     * watcher while the old full list is still in place, so the show list is rebuilt from the new
     * list after the assignment.
     */
    public void updateData(List<OutreachMembersBean> mSortRoomMember) {
        if (mSortRoomMember == null) {
            return;
        }

        mEditText.setText("");
        mEditText.clearFocus();
        this.mSortRoomMember = mSortRoomMember;
        mSortRoomMemberShow.clear();
        mSortRoomMemberShow.addAll(this.mSortRoomMember);
        mAdapter.setData(mSortRoomMemberShow);
    }

    private void initView(View view) {
        mListView = view.findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is turned off, and the widget serves only as a plain list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ListDataAdapter(mSortRoomMember);
        mListView.getRefreshableView().setAdapter(mAdapter);

        mEditText = view.findViewById(R.id.search_et);
        mEditText.setHint(InternationalizationHelper.getString("JX_Seach"));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                String searchStr = mEditText.getText().toString();
                mSortRoomMemberShow.clear();
                // An empty query shows every member. Otherwise a member stays only if its name
                // contains the query as a case-sensitive substring: "Li" keeps "Li Wei" but not
                // "lin". Members with an empty or null name never match.
                if (TextUtils.isEmpty(searchStr)) {
                    mSortRoomMemberShow.addAll(mSortRoomMember);
                    mAdapter.setData(mSortRoomMemberShow);
                } else {
                    for (int i = 0; i < mSortRoomMember.size(); i++) {
                        OutreachMembersBean d = mSortRoomMember.get(i);
                        String name = d.getName();
                        if (!TextUtils.isEmpty(name)) {
                            if (name.contains(searchStr)) {
                                mSortRoomMemberShow.add(d);
                            }
                        }
                    }
                    mAdapter.setData(mSortRoomMemberShow);
                }
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is used instead of the position because getItemId returns the adapter
                // index. It therefore points into the show list even if the list view counts
                // header rows in its positions.
                OutreachMembersBean data = mSortRoomMemberShow.get((int) id);
                // Opens the contact profile route with the member's sk user id and a fixed type of
                // 301.
                ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                        .withString("user_id", data.getSkUserId())
                        .withInt("type", 301
                        ).navigation();

            }
        });

    }


    /**
     * Renders whichever list setData last handed it, without copying it. Later changes to that
     * list appear after notifyDataSetChanged.
     */
    class ListDataAdapter extends BaseAdapter {
        List<OutreachMembersBean> mSortRoomMember = new ArrayList<>();

        ListDataAdapter(List<OutreachMembersBean> mSortRoomMember) {
            this.mSortRoomMember = mSortRoomMember;
        }

        public void setData(List<OutreachMembersBean> s) {
            mSortRoomMember = s;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.row_room_all_member, parent, false);
            }
            TextView categoryTitle = ViewHolder.get(convertView, R.id.catagory_title);
            ImageView avatarImg = ViewHolder.get(convertView, R.id.avatar_img);
            TextView roles =ViewHolder.get(convertView, R.id.roles);
            TextView userNameTv =ViewHolder.get(convertView, R.id.user_name_tv);

            OutreachMembersBean user = mSortRoomMember.get(position);
            // Avatar and name are filled only for a non-null member.
            if (user != null) {
                AvatarHelper.getInstance().displayAvatar(user.getName(), user.getSkUserId(), avatarImg, true, true);
                userNameTv.setText(user.getName());
            }
            // The roles label is hidden in every row.
            roles.setVisibility(View.GONE);
            return convertView;
        }
    }


}
