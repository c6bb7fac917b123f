/*
 * Lists the user's friend contacts in a flat ListView and opens a one-to-one chat when one is
 * tapped. initViews binds a ReuseAdapter over mFriendList and draws each row from
 * gwy_item_contact_friend. update replaces the list's contents and notifies the adapter.
 * onItemClick reads the tapped ContactFriendBean back from the list and starts the chat.
 */
package com.syderen.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syderen.contacts.bean.ContactFriendBean;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.Util;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录—朋友+粉丝
 */
public class ContactFriendFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final int REQUEST_PROFILE = 1000;
    private static final String TAG = "ContactFriendFragment";
    private ReuseAdapter<ContactFriendBean> mAdapter;
    private List<ContactFriendBean> mFriendList = new ArrayList<>();

    public ContactFriendFragment() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // update changes mFriendList in place instead of replacing the field, so the list object
        // passed here stays the one that update fills.
        mAdapter = new ReuseAdapter<ContactFriendBean>(getActivity(), R.layout.gwy_item_contact_friend, mFriendList) {
            @Override
            public void convert(int position, ContactFriendBean item, ViewHolder holder) {
                HeadView headView = (HeadView) holder.getView(R.id.iv_head);
                // The last argument is true for any sex value except 1: sex 0 or 2 gives true, and
                // sex 1 gives false.
                AvatarHelper.getInstance().displayAvatar(item.getUserName(),
                        item.getUserId()
                        , headView.getHeadImage(), true, item.getSex() != 1);
                holder.setText(R.id.tv_name, item.getUserName());
                // The post field and the selection checkbox are cleared and hidden on every bind,
                // so no row in this list shows a post name or a checkbox.
                holder.setText(R.id.tv_post_name, "");
                holder.getView(R.id.checkbox_select).setVisibility(View.GONE);
            }
        };
        listView.setAdapter(mAdapter);


        listView.setOnItemClickListener(this);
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

    public void update(List<ContactFriendBean> friendBeanList) {
        mFriendList.clear();
        // Empty input leaves the list cleared. If the view is not built yet, mAdapter is null and
        // only the data is replaced.
        if (!Util.isEmpty(friendBeanList)) {
            mFriendList.addAll(friendBeanList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's item, so the bean comes from the same list the
        // row was drawn from. The contact is recorded as a friend before the chat opens.
        ContactFriendBean item = (ContactFriendBean) parent.getItemAtPosition(position);
        IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), item.getUserId(), item.getUserName());
        IMsdkMain.openMsgSend(getActivity(),
                LoginInfoBean.getInstance().getUserInfo().getSkUserId(), item.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
