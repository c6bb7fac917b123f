/*
 * Shows ContactInsideBean groups, each holding a list of outside entries, in an expandable list
 * with an empty-state panel. initViews builds a ContactInsideAdapter over mCompanyList. Tapping an
 * entry opens a group chat when its type is 1 and a one-to-one chat otherwise. update refills
 * mCompanyList, notifies the adapter, and shows rl_empty only when no groups remain, which needs
 * the inflated view kept in the view field.
 */
package com.syderen.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.syderen.contacts.adapter.ContactInsideAdapter;
import com.syderen.contacts.bean.ContactInsideBean;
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
public class ContactInsideFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final String TAG = "ContactInsideFragment";
    ExpandableListView listView;
    private ContactInsideAdapter mAdapter;
    private List<ContactInsideBean> mCompanyList = new ArrayList<>();
    /**
     * Kept so update() can toggle rl_empty. It is null until onCreateView runs; update() then only
     * refills the list, which the adapter shows once initViews builds it.
     */
    View view;
RelativeLayout rl_empty;
    public ContactInsideFragment() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.list_view);


        mAdapter = new ContactInsideAdapter(getActivity(), mCompanyList, new ContactInsideAdapter.CallBack() {
            @Override
            public void onGroupClick(int groupPosition) {
                ContactInsideBean contactRoomBean = mCompanyList.get(groupPosition);
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ContactInsideBean contactRoomBean = mCompanyList.get(groupPosition);
                // A group or outsides list that is null makes the tap do nothing, and
                // childPosition must be a valid index into that list.
                if (contactRoomBean!=null&&contactRoomBean.getOutsides()!=null){
                    ContactInsideBean.OutsidesBean outsidesBean=  contactRoomBean.getOutsides().get(childPosition);
                    // Type decides the chat. For example, type 1 opens the group by its jid and
                    // name, while type 0 or 2 records the user as a friend and opens a one-to-one
                    // chat by userId.
                    if (outsidesBean.getType()==1){
                        //群聊
                        IMsdkMain.openMsgSendToGroup(getActivity(),outsidesBean.getJid(),outsidesBean.getName());
                    }else {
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
         // The layout gwy_fragment_contact_company must hold both list_view and rl_empty, since
         // initViews and update look them up by id in it.
         view = inflater.inflate(R.layout.gwy_fragment_contact_company, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }




public void update(ArrayList<ContactInsideBean> companyRoomBeans){

    mCompanyList.clear();
    // An empty input leaves no groups, so rl_empty is shown further down.
    if (!Util.isEmpty(companyRoomBeans)) {
        mCompanyList.addAll(companyRoomBeans);
    }
    if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
    }
    if (view == null) {
        return;
    }
    // The panel follows mCompanyList after the refill: one or more groups hide rl_empty, and none
    // shows it.
    if (!Util.isEmpty(mCompanyList)){
        view.findViewById(R.id.rl_empty).setVisibility(View.GONE);
    }else {
        view.findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
    }

}
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        LogX.e("---onGroupClick---");
        listView.scrollTo(v.getScrollX(), v.getScrollY());


        // Returning false keeps the ExpandableListView's default expand and collapse on a group
        // tap. The child handler below returns true, marking child taps as handled.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

}
