/*
 * A list fragment of friends that either reports a single pick or, in checkbox mode, lets the user
 * tick several. update() refills the one list the adapter was built on, and each bind reads
 * showCheckBox and the bean's isChecked flag to draw the row. A tap on an allowed row flips
 * isChecked, redraws, and calls addMember or deleteMember on the callback; without checkboxes it
 * calls singleMember. Taps do nothing until setCallBackMember has supplied a callback. The
 * signed-in user's own row and rows of type -1 are disabled and ignore taps.
 */
package com.syderen.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.bean.ContactFriendBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.Util;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectFriendFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "ContactSelectFriendFragment";

    private static final int REQUEST_PROFILE = 1000;
    private List<ContactFriendBean> mFriendList = new ArrayList<>();


    private ReuseAdapter<ContactFriendBean> mAdapter;

    /**
     * Read on every bind and every tap, so a change through setShowCheckBox shows on rows only
     * when they are next redrawn.
     */
    boolean showCheckBox = false;

ContactSelectMemberActivity.CallBackMember callBackMember;
    public ContactSelectFriendFragment() {
    }

    /**
     * Android re-creates fragments through the no-argument constructor, and then this flag starts
     * again at false.
     */
    public ContactSelectFriendFragment(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_contact_friend, container, false);

        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        ListView listView = view.findViewById(R.id.list_view);
        // mFriendList is handed to the adapter here, which is why update() changes that same list
        // in place rather than assigning a new one.
        mAdapter = new ReuseAdapter<ContactFriendBean>(getActivity(), R.layout.gwy_item_contact_friend, mFriendList) {
            @Override
            public void convert(int position, ContactFriendBean item, ViewHolder helper) {
                HeadView ivAvatar = (HeadView) helper.getView(R.id.iv_head);
                AvatarHelper.getInstance().displayAvatar(item.getUserName(), item.getUserId(), ivAvatar.getHeadImage(), true,item.getSex()!=1);
                helper.setText(R.id.tv_name, item.getUserName());
                // Always set to an empty string, so a reused row view never keeps text from an
                // earlier item.
                helper.setText(R.id.tv_post_name, "");
                CheckBox checkbox_select = (CheckBox) helper.getView(R.id.checkbox_select);
                if (showCheckBox) {
                    // Java groups this as (user present && same id) || type == -1, so a type -1
                    // row is disabled even when UserInfoBean.getInstance() is null.
                    if (UserInfoBean.getInstance()!=null&&item.getUserId().equals(UserInfoBean.getInstance().getSkUserId())||item.getType() == -1) {
                        checkbox_select.setEnabled(false);//禁止使用
                    } else {
                        checkbox_select.setEnabled(true);//可以使用
                    }
                    // Set even on a disabled box, so it always mirrors the bean's isChecked flag,
                    // which onItemClick flips.
                    checkbox_select.setChecked(item.isChecked);
                    checkbox_select.setVisibility(View.VISIBLE);
                } else {
                    checkbox_select.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * A null or empty list leaves the fragment empty. Before onCreateView, mAdapter is null and
     * only the list is filled; the adapter shows it once it is built.
     */
    public void update(List<ContactFriendBean> list) {
        mFriendList.clear();
        if (!Util.isEmpty(list)) {
            mFriendList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       ContactFriendBean bean = (ContactFriendBean) parent.getItemAtPosition(position);
       if (callBackMember!=null){
           if (UserInfoBean.getInstance()!=null&&bean.getUserId().equals(UserInfoBean.getInstance().getSkUserId())||bean.getType() == -1) {
               //禁止使用
           } else {
               if (showCheckBox) {
                   // The flag is stored on the shared bean, so the redraw that follows shows the
                   // new state. For example, a first tap on an unticked row gives true and
                   // addMember; a second tap gives false and deleteMember.
                   bean.isChecked=!bean.isChecked;
                   if (mAdapter != null) {
                       mAdapter.notifyDataSetChanged();
                   }
                   if (bean.isChecked){
                       callBackMember.addMember(bean);
                   }else {
                       callBackMember.deleteMember(bean);
                   }

               }else {
                   callBackMember.singleMember(bean);
               }
           }
       }

     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setCallBackMember(ContactSelectMemberActivity.CallBackMember callBackMember) {
        this.callBackMember = callBackMember;
    }


    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
