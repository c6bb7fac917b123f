/*
 * Shows company groups and their members for picking, and reports each pick to a
 * ContactSelectMemberActivity.CallBackMember. Two flags, set by the constructor or
 * setShowCheckBox, decide the mode. With showCheckBoxGroup a group tap adds or removes the group
 * by its checked state; with showCheckBox a member tap adds or removes the member; otherwise a tap
 * reports a single choice. update refills the shared list and can expand every group.
 */
package com.syderen.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.adapter.ContactSelectRoomAdapter;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.Util;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录—公司
 */
public class ContactSelectCompanyFragment extends BaseFragment {
    private static final String TAG = "ContactSelectCompanyFragment";
    ExpandableListView listView;
    private ContactSelectRoomAdapter mAdapter;
    private List<ContactRoomBean> mCompanyList = new ArrayList<>();
    ContactSelectMemberActivity.CallBackMember callBackMember;
    /**
     * Read once in initViews, so it must be set before onCreateView to reach the adapter.
     */
    public boolean showSelf=false;
    /**
     * Read on each update call; when true, every group is expanded after the refill.
     */
    public boolean expandDirect=false;
    boolean showCheckBoxGroup, showCheckBox;

    /**
     * With both flags left false, a tap on a group or on a member reports it through singleMember.
     */
    public ContactSelectCompanyFragment() {
    }

    public ContactSelectCompanyFragment(boolean showCheckBoxGroup, boolean showCheckBox) {
        this.showCheckBoxGroup = showCheckBoxGroup;
        this.showCheckBox = showCheckBox;
    }

    private void initViews(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.list_view);

        mAdapter = new ContactSelectRoomAdapter(getActivity(), mCompanyList, showCheckBoxGroup, showCheckBox, new ContactSelectRoomAdapter.CallBack() {
            @Override
            public void onGroupClick(int groupPosition) {
                ContactRoomBean contactRoomBean = mCompanyList.get(groupPosition);
                // With no callBackMember set, taps report nothing. Worked cases: showCheckBoxGroup
                // true sends add or delete by isChecked; showCheckBoxGroup false with showCheckBox
                // true sends nothing for a group tap; both false sends singleMember.
                if (callBackMember!=null){
                    if (showCheckBoxGroup) {
                        if (contactRoomBean.isChecked()){
                            callBackMember.addMember(contactRoomBean);
                        }else {
                            callBackMember.deleteMember(contactRoomBean);
                        }
                    } else if (!showCheckBox) {
                        callBackMember.singleMember(contactRoomBean);
                    }
                }
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ContactRoomUserBean contactUser = mCompanyList.get(groupPosition).getUserList().get(childPosition);
                if (callBackMember!=null){
                    // Member taps depend only on showCheckBox: true sends addMember or
                    // deleteMember by isChecked, and false sends singleMember, whatever
                    // showCheckBoxGroup holds.
                    if (showCheckBox) {
                        if (contactUser.isChecked) {
                            callBackMember.addMember(contactUser);
                        } else {
                            callBackMember.deleteMember(contactUser);
                        }
                    } else {
                        callBackMember.singleMember(contactUser);
                    }
                }
            }
        });
        mAdapter.setShowSelf(showSelf);
        listView.setAdapter(mAdapter);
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
        if (!Util.isEmpty(roomBeanList)) {
            mCompanyList.addAll(roomBeanList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (expandDirect){
            // The adapter's group count, not listView.getCount, which also counts the child rows of
            // groups already expanded.
            int count = mAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    public void setCallBackMember(ContactSelectMemberActivity.CallBackMember callBackMember) {
        this.callBackMember = callBackMember;
    }
    /**
     * The callbacks read these fields on every tap, so a change here alters what taps report. The
     * adapter only got copies of the two booleans when initViews built it, so a later call does
     * not reach the adapter.
     */
    public void setShowCheckBox(boolean showCheckBoxGroup, boolean showCheckBox ) {
        this.showCheckBoxGroup = showCheckBoxGroup;
        this.showCheckBox = showCheckBox;
    }
}
