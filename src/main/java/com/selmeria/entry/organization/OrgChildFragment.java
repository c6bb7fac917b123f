/*
 * Shows a list of ContactRoomBean rooms in a RecyclerView whose adapter and empty view both depend
 * on an integer type passed through newInstance. Tapping a row opens that room's group chat, and
 * tapping the row's right-arrow icon opens the room's info list instead. update replaces the shown
 * rooms once the view exists.
 */
package com.selmeria.entry.organization;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.contacts.bean.ContactRoomBean;
import com.selmeria.base.BaseFragment;
import com.selmeria.entry.common.utils.RVEmptyUtils;
import com.selmeria.entry.organization.activity.OrgListInfoActivity;
import com.selmeria.entry.organization.adapter.OrgListAdapter;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class OrgChildFragment extends BaseFragment {

    //内容的类型
    int type = 0;
    RecyclerView rv;
    List<ContactRoomBean> mList;
    OrgListAdapter mAdapter;

    public OrgChildFragment() {
    }


    public static OrgChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrgChildFragment fragment = new OrgChildFragment();
        // The type is also kept in the arguments Bundle, so a fragment rebuilt by the system
        // gets it back.
        args.putInt("type", type);
        // Set directly as well, so the field holds the value even before initView reads the
        // arguments.
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.selmeria.entry.gwy.R.layout.fragment_org_child;
    }

    @Override
    public void initView(View view) {
        rv = view.findViewById(R.id.rv);
        if (getArguments() != null) {
            // The arguments take priority; the field's current value is only the fallback when the
            // key is missing, e.g. 0 for a fragment built with the empty constructor.
            type = getArguments().getInt("type", type);
        }

        initRV();
    }

    private void initRV() {
        mList = new ArrayList<>();
        // The adapter starts with an empty list; rows arrive only through update.
        mAdapter = new OrgListAdapter(mList, false, type);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);


        //item点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in mList, which update keeps pointing at the same list
                // the adapter was given.
                ContactRoomBean bean = mList.get(position);
                //进入群聊
                IMsdkMain.openMsgSendToGroup(getActivity(), bean.getJid(), bean.getName());
            }
        });

        //图标点击事件
        mAdapter.addChildClickViewIds(com.selmeria.affair.R.id.iv_arrow_right);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the right-arrow icon is registered as a child click view, but the id is
                // still checked before opening the info screen with that row's name, category and
                // id.
                if (id == com.selmeria.affair.R.id.iv_arrow_right) {
                    ContactRoomBean bean = mList.get(position);
                    OrgListInfoActivity.jumpToOrgListActivity(getActivity(), bean.getName(),
                            bean.getCategory(), bean.getId(),false);

                }
            }
        });

        //空白页
        mAdapter.setEmptyView(RVEmptyUtils.getView(getActivity(),type));
    }


    /**
     * Ignored when list is null or when called before initView has built the adapter. Otherwise
     * mList is reassigned too, so both click listeners index the list now handed to the adapter.
     */
    public void update(ArrayList<ContactRoomBean> list) {
        if (list != null && mAdapter != null) {
            mList = list;
            mAdapter.setList(mList);
        }
    }


}
