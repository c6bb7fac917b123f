/*
 * Shows ContactOutsideBean groups, each with an outside list of entries, in an expandable list
 * with an empty-state panel. initViews builds a ContactOutsideAdapter over mCompanyList. A tapped
 * entry opens a group chat when its type is 1 and a one-to-one chat otherwise. update refills the
 * list, toggles rl_empty inside the same layout, and then notifies the adapter.
 */
package com.syderen.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.syderen.contacts.adapter.ContactOutsideAdapter;
import com.syderen.contacts.bean.ContactOutsideBean;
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
public class ContactOutsideFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final String TAG = "ContactOutsideFragment";
    ExpandableListView listView;
    private ContactOutsideAdapter mAdapter;
    private List<ContactOutsideBean> mCompanyList = new ArrayList<>();
    /**
     * Set in onCreateView and used by update to reach rl_empty.
     */
    View view;

    public ContactOutsideFragment() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.list_view);


        mAdapter = new ContactOutsideAdapter(getActivity(), mCompanyList, new ContactOutsideAdapter.CallBack() {
            @Override
            public void onGroupClick(int groupPosition) {
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ContactOutsideBean contactRoomBean = mCompanyList.get(groupPosition);
                // A null group or null outside list turns the tap into a no-op, and childPosition
                // indexes that list directly.
                if (contactRoomBean != null && contactRoomBean.getOutsideList() != null) {
                    ContactOutsideBean.OutsideListBean outsidesBean = contactRoomBean.getOutsideList().get(childPosition);
                    // For example, type 1 opens the group chat by jid and name, while type 0
                    // records the user as a friend and opens the one-to-one chat by userId.
                    if (outsidesBean.getType() == 1) {
                        //群聊
                        IMsdkMain.openMsgSendToGroup(getActivity(), outsidesBean.getJid(), outsidesBean.getName());
                    } else {
                        //单聊
                        IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), outsidesBean.getUserId(), outsidesBean.getUserName());
                        IMsdkMain.openMsgSend(getActivity(),
                                LoginInfoBean.getInstance().getUserInfo().getSkUserId(), outsidesBean.getUserId());
                    }

                }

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
        view = inflater.inflate(R.layout.gwy_fragment_contact_company, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * view must already be set by onCreateView, since both branches call findViewById on it.
     */
    public void update(ArrayList<ContactOutsideBean> companyRoomBeans) {

        mCompanyList.clear();
        // A null list fails the first check and never reaches Util.isEmpty. Null and empty input
        // both clear the groups and show rl_empty, while one or more groups hide it.
        if (companyRoomBeans != null && !Util.isEmpty(companyRoomBeans)) {
            mCompanyList.addAll(companyRoomBeans);
            view.findViewById(R.id.rl_empty).setVisibility(View.GONE);
        } else {

            view.findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
        }
        // The adapter is notified after the panel is set, and only once initViews has created it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        LogX.e("---onGroupClick---");
        listView.scrollTo(v.getScrollX(), v.getScrollY());


        // Returning false leaves group expand and collapse to the list's default handling.
        // onChildClick below returns true, taking child taps as handled.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

}
