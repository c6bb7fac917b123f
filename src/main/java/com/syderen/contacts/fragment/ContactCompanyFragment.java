/*
 * Shows company groups of ContactRoomBean, each with its member users, in an expandable list, and
 * turns taps into chats. onCreateView inflates the layout and initViews builds a
 * ContactRoomAdapter over mCompanyList. The adapter's callback opens a group chat for a group row
 * and a one-to-one chat for a member row. update refills that same list and notifies the adapter,
 * so it may run before or after the view exists.
 */
package com.syderen.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.syderen.contacts.adapter.ContactRoomAdapter;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.Util;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录—公司
 */
public class ContactCompanyFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final String TAG = "ContactCompanyFragment";
    ExpandableListView listView;
    private ContactRoomAdapter mAdapter;
    private List<ContactRoomBean> mCompanyList = new ArrayList<>();

    public ContactCompanyFragment() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.list_view);

        // Positions from this callback index straight into mCompanyList and into the group's user
        // list, so they must match the data the adapter is showing.
        mAdapter = new ContactRoomAdapter(getActivity(), mCompanyList, new ContactRoomAdapter.CallBack() {
            @Override
            public void onGroupClick(int groupPosition) {
                ContactRoomBean contactRoomBean = mCompanyList.get(groupPosition);

                //点击群组名称，直接进入群聊界面
                IMsdkMain.openMsgSendToGroup(getActivity(), contactRoomBean.getJid(), contactRoomBean.getName());
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ContactRoomUserBean contactUser = mCompanyList.get(groupPosition).getUserList().get(childPosition);
                // The member is first recorded through createOrUpdateNewFriend with the current
                // user's id, and then the one-to-one chat is opened with that member's user id.
                IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), contactUser.getUserId(), contactUser.getNickname());
                IMsdkMain.openMsgSend(
                        getActivity(),
                        LoginInfoBean.getInstance().getUserInfo().getSkUserId(),
                        contactUser.getUserId()
                );
            }
        });

        listView.setAdapter(mAdapter);

        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_contact_company, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void update(ArrayList<ContactRoomBean> roomBeanList) {
        mCompanyList.clear();
        // With an empty input the list simply stays cleared. Before onCreateView, mAdapter is null
        // and only the data changes; the adapter built later starts from the refilled list.
        if (!Util.isEmpty(roomBeanList)) {
            mCompanyList.addAll(roomBeanList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        LogX.e("---onGroupClick---");
        listView.scrollTo(v.getScrollX(), v.getScrollY());


        // Returning false leaves expand and collapse of the group to the ExpandableListView's
        // default handling.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the child click as handled here.
        return true;
    }

}
