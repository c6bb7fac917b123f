/*
 * Collects the members for a group-chat request and submits it to the server. onCreate reads
 * candidate lists and ids from the launching intent and puts the current user at the head of
 * userList. The grid adapter, the add and delete flows and the submit step all share that list.
 * Tapping the add or delete tile launches a picker; its result, handled in onActivityResult,
 * rebuilds or filters userList and refreshes the grid and member count. Submitting checks the
 * members, at least one external member, a one-second throttle, a group name and a reason, then
 * posts everything in one request.
 */
package com.syderen.contacts.fragment.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.contacts.activity.EditActivity;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.contacts.bean.OutreachMembersBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.common.view.TitleView;
import com.selmeria.common.view.XCRoundRectImageView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * im 拉群入口
 */
public class OutReachRoomCreateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TitleView.TitleListener {
    public static final String TAG = "OutReachRoomCreateActivity";

    public static final String ACTION_CREATE_GROUP_USERS = "ACTION_CREATE_GROUP_USERS";
    private TextView mGroupNameTextView;// 群名
    private XCRoundRectImageView mGroupAvatar;// 群头像

    private LinearLayout mGroupMemberBtn;
    private TextView mGroupMemberNumber;
    private GridView mGroupMemberGrid;

    private Button btn_submit;

    /**
     * Filled from the intent, and null if an extra is missing, which is why uses are null-checked.
     * inside_list is searched for the current user's org and post. Both lists are passed unchanged
     * to the member picker.
     */
    ArrayList<OutreachMembersBean> inside_list = new ArrayList<OutreachMembersBean>();
    ArrayList<OutreachMembersBean> outside_list = new ArrayList<OutreachMembersBean>();

    ArrayList<OutreachMembersBean> userList = new ArrayList<OutreachMembersBean>();// 用来保存建群用户列表
    /**
     * Both come from the intent and are sent as they are in the create request.
     */
    String postId, extcontactLibId;
    EditText et_input;

    /**
     * Request codes that onActivityResult matches. REQUEST_ADD_MANAGER carries the add-member
     * picker result and REQUEST_MEMBER_DEL the removal result.
     */
    private static final int REQUEST_INVITE_GROUP = 100;
    private static final int REQUEST_EDIT_GROUP_NAME = 101;
    private static final int REQUEST_ADD_MANAGER = 102;
    private static final int REQUEST_MEMBER_DEL = 103;

    private MemberAdapter mMemberAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_room_create_out_reach);
        Intent intent = getIntent();
        if (intent != null) {
            inside_list = intent.getParcelableArrayListExtra("inside_list");
            outside_list = intent.getParcelableArrayListExtra("outside_list");
            userList = intent.getParcelableArrayListExtra("list_data");
            postId = intent.getStringExtra("postId");
            extcontactLibId = intent.getStringExtra("extcontactLibId");
        }

        // A missing list_data extra leaves userList null, so a new list is created before the
        // current user is inserted.
        if (userList == null) {
            userList = new ArrayList();
        }

//        添加当前人员
        if (null != UserInfoBean.getInstance()) {
            OutreachMembersBean dateBean = new OutreachMembersBean();
            dateBean.setSkUserId(UserInfoBean.getInstance().getSkUserId());
            dateBean.setUserId(UserInfoBean.getInstance().getUserId());
            dateBean.setName(UserInfoBean.getInstance().getUserName());
            // Type -1 marks the current user until createNewGroup reassigns the type of every
            // member.
            dateBean.type = -1;
            if (inside_list != null) {
                // The current user's org id, post id and post name come from the first inside_list
                // entry with the same userId. Without a match they stay unset. createNewGroup
                // treats a member with neither org nor post as external, so in that case the
                // current user counts as external too.
                for (OutreachMembersBean data : inside_list) {
                    if (UserInfoBean.getInstance().getUserId().equals(data.getUserId())) {
                        dateBean.setOrgId(data.getOrgId());
                        dateBean.setPostId(data.getPostId());
                        dateBean.setPostName(data.getPostName());
                        break;
                    }
                }
            }
            // Index 0 holds the current user. The grid styles position 0 as owner, and the add and
            // delete flows skip it.
            userList.add(0, dateBean);
        }

        et_input = findViewById(R.id.et_input);
        mGroupAvatar = (XCRoundRectImageView) findViewById(R.id.group_avatar);
        mGroupNameTextView = (TextView) findViewById(R.id.group_name);
        mGroupMemberBtn = (LinearLayout) findViewById(R.id.group_member_btn);
        mGroupMemberNumber = (TextView) findViewById(R.id.group_member_number);
        mGroupMemberGrid = (GridView) findViewById(R.id.group_member_grid);
        btn_submit= (Button) findViewById(R.id.btn_submit);
        mGroupNameTextView.setOnClickListener(this);

        btn_submit.setOnClickListener(this);

        initView();
    }

    private void initView() {
        TextView name = (TextView) findViewById(R.id.tv_title);
        name.setText("申请群聊");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        mMemberAdapter = new MemberAdapter();
        mGroupMemberBtn.setOnClickListener(this);
        mGroupMemberGrid.setOnItemClickListener(this);
        mGroupMemberGrid.setAdapter(mMemberAdapter);
        mGroupAvatar.setOnClickListener(this);
        // The count includes the current user; for example, two picked members show 3人.
        mGroupMemberNumber.setText((userList.size()) + "人");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        // Only the group name label and the submit button are handled here. The name label opens
        // the edit screen, and submit starts validation in createNewGroup.
        int id = v.getId();
        if (id == R.id.group_name) {
            Intent intent = new Intent(this, EditActivity.class);
            startActivityForResult(intent, REQUEST_EDIT_GROUP_NAME);
        } else if (id == R.id.btn_submit) {
            createNewGroup();
        }
    }


    private void gotoPicSelect() {
        // Opens the image selector in single-select mode with the camera offered, using request
        // code 2 and a slide-in transition.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Whether show camera
        intent.putExtra("show_camera", true);
        // Single or more
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        // isHide
        intent.putExtra("isHide", true);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.in_right, R.anim.out_left);
    }


    /**
     * 点击返回
     */
    @Override
    public void onBackClick() {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last two grid positions are the add and delete tiles, counted back from getCount, so
        // they shift as members change. With three users, the add tile is at position 3 and the
        // delete tile at 4.
        if (position == mMemberAdapter.getCount() - 2) {
            ArrayList<OutreachMembersBean> member_list = new ArrayList();
            // 跳过首位的当前用户
            if (userList.size() > 1) {
                for (int i = 1; i < userList.size(); i++) {
                    member_list.add(userList.get(i));
                }
            }
            Intent intent = new Intent(this, OutReachSelectMemberActivity.class);
            // 添加群人员
            intent.putExtra("TYPE", 5);
            intent.putParcelableArrayListExtra("list_data", member_list);
            intent.putParcelableArrayListExtra("inside_list", inside_list);
            intent.putParcelableArrayListExtra("outside_list", outside_list);
            startActivityForResult(intent, REQUEST_ADD_MANAGER);

        } else if (position == mMemberAdapter.getCount() - 1) {
            // The delete screen receives MemberBean copies holding only the sk user id and the
            // name, again without the current user.
            ArrayList<MemberBean> member_list = new ArrayList();
            // 跳过首位的当前用户
            if (userList.size() > 1) {
                for (int i = 1; i < userList.size(); i++) {
                    OutreachMembersBean member = userList.get(i);
                    MemberBean memberBean = new MemberBean();
                    memberBean.id = member.getSkUserId();
                    memberBean.name = member.getName();
                    member_list.add(memberBean);

                }
            }
            Intent intent1 = new Intent(this, GroupMemberDeleteActivity.class);
            intent1.putExtra("list_data", member_list);
            startActivityForResult(intent1, REQUEST_MEMBER_DEL);
        }

    }


    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The grid has at most six cells, and the last two are always the add and delete
            // tiles, so at most four members appear. Ten users give 6 cells: members at 0 to 3,
            // add at 4, delete at 5.
            int count = userList.size() + 2;
            if (count > 6) {
                count = 6;
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public OutreachMembersBean getItem(int position) {
            // Null marks the two tile positions, and getView uses that to choose the add or delete
            // icon.
            if (position >= getCount() - 2) {
                return null;
            } else {
                return userList.get(position);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // The holder is stored as the view's tag, so recycled cells reuse the looked-up
                // child views.
                convertView = LayoutInflater.from(OutReachRoomCreateActivity.this).inflate(R.layout.gwy_item_group_member, null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OutreachMembersBean user = getItem(position);
            if (user != null) {
                // Position 0 is the current user and gets the owner hat and owner background.
                // Other members have both cleared, because a recycled cell may still carry them.
                if (position == 0) {
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.owner_icon.setBackgroundResource(R.drawable.ic_hat_group_manager);
                    holder.member_avatar.setBackgroundResource(R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }
                AvatarHelper.getInstance().displayAvatar(user.getName(), user.getSkUserId(), holder.member_avatar, true, true);
                holder.member_name.setText(user.getName());

            } else {
                // Tile cells clear the owner styling and name left by recycled member cells. The
                // second-to-last cell gets the add icon and the last cell the delete icon.
                holder.owner_icon.setVisibility(View.INVISIBLE);
                holder.member_avatar.setBackgroundDrawable(null);
                if (position == getCount() - 2) {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.add_member_icon));
                } else {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.delete_member_icon));
                }
                holder.member_name.setText("");

            }
            return convertView;
        }

        class ViewHolder {
            RoundImageView member_avatar;

            View owner_icon;
            TextView member_name;


            public ViewHolder(View view) {
                member_avatar = (RoundImageView) view.findViewById(R.id.member_avatar);
                owner_icon = view.findViewById(R.id.owner_icon);
                member_name = (TextView) view.findViewById(R.id.member_name);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ADD_MANAGER:
                case REQUEST_INVITE_GROUP:
                    // An empty or missing result leaves the current members as they are. Otherwise
                    // userList is rebuilt as the current user followed by the returned members.
                    // The picker was given the members without the current user.
                    List<OutreachMembersBean> userList2 = data.getParcelableArrayListExtra("list_data");

                    if (userList2 != null && userList2.size() > 0) {
                        userList.clear();
                        OutreachMembersBean dateBean = new OutreachMembersBean();
                        dateBean.setSkUserId(UserInfoBean.getInstance().getSkUserId());
                        dateBean.setUserId(UserInfoBean.getInstance().getUserId());
                        dateBean.setName(UserInfoBean.getInstance().getUserName());
                        dateBean.type = -1;
                        if (inside_list != null) {
                            for (OutreachMembersBean item : inside_list) {
                                if (UserInfoBean.getInstance().getUserId().equals(item.getUserId())) {
                                    dateBean.setOrgId(item.getOrgId());
                                    dateBean.setPostId(item.getPostId());
                                    dateBean.setPostName(item.getPostName());
                                    break;
                                }
                            }
                        }
                        // The current user is put back at the head. As in onCreate, org and post
                        // are copied from inside_list here.
                        userList.add(0, dateBean);

                        userList.addAll(userList2);
                        // A fresh adapter is set instead of notifying the old one. Both read
                        // userList, so the grid redraws with the new members.
                        mMemberAdapter = new MemberAdapter();
                        mGroupMemberGrid.setAdapter(mMemberAdapter);
                        mGroupMemberNumber.setText((userList.size()) + "人");
                    }

                    break;
                case REQUEST_MEMBER_DEL:
                    // Every userList entry whose sk user id matches any returned id is dropped,
                    // and the rest keep their order. For example, users A, B and C with B returned
                    // leave A and C.
                    ArrayList<MemberBean> data_list = data.getParcelableArrayListExtra("list_data");

                    if (null != data_list) {
                        ArrayList<OutreachMembersBean> ids = new ArrayList<>();
                        // The label lets a match jump straight to the next user instead of only
                        // leaving the inner loop, so matched users are never added to the kept
                        // list.
                        label1:
                        for (OutreachMembersBean dataBean : userList) {
                            for (MemberBean memberBean : data_list) {
                                if (dataBean.getSkUserId().equals(memberBean.id)) {
                                    continue label1;
                                }
                            }
                            ids.add(dataBean);
                        }
                        userList.clear();
                        userList.addAll(ids);
                        // 重新更新群成员
                        mMemberAdapter.notifyDataSetChanged();
                        mGroupMemberNumber.setText(userList.size() + "人");
                    }


                    break;
                case REQUEST_EDIT_GROUP_NAME:
                    // The name from the edit screen is shown here, and createNewGroup later reads
                    // it back as the group name.
                    String name = data.getStringExtra("name");
                    mGroupNameTextView.setText(name);
                    break;
            }
        }
    }

    private void createNewGroup() {
        // At least two entries are needed: the current user plus one picked member.
        if (userList == null || userList.size() < 2) {
            showToast("请选择人员");
            return;
        }
        boolean flag = false;
        for (OutreachMembersBean bean : userList) {
            // A member with neither org id nor post id counts as external (type 2); any other
            // member is internal (type 1). The types are written onto the shared beans before the
            // remaining checks, so they stay set even if a later check fails.
            if (TextUtils.isEmpty(bean.getOrgId()) && TextUtils.isEmpty(bean.getPostId())) {
                flag = true;
                bean.type = 2;

            } else {
                bean.type = 1;
            }
        }
        // A request is sent only if it has at least one external member.
        if (!flag) {
            showToast("请至少选择一个外部人员");
            return;
        }

        // Attempts within one second of the last attempt that reached this point are ignored.
        // lastTime is stamped before the name and reason checks, so an attempt rejected for a
        // missing name or reason also starts the one-second window.
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();
        String mGroupName = mGroupNameTextView.getText().toString();

        if (TextUtils.isEmpty(mGroupName)) {
            showToast("请设置群名称！");
            return;
        }
        String reason = et_input.getText().toString();

        if (TextUtils.isEmpty(reason)) {
            showToast("请输入建群理由");
            return;
        }

        createGroupChat(this, extcontactLibId, postId, mGroupName, reason, userList);
    }

    long lastTime = 0;

    /**
     * Sends the library id, group name, post id, reason and the member beans, with their assigned
     * types, in one POST. On success it shows a confirmation and closes the screen. On error it
     * shows the server's message and the screen stays open.
     */
    public void createGroupChat(Context mContext, String extcontactLibId, String postId, String groupName, String reason, List<OutreachMembersBean> list) {
        Map<String, Object>
                paramsMap = new HashMap<>();
        paramsMap.put("extcontactLibId", extcontactLibId);
        paramsMap.put("groupName", groupName);
        paramsMap.put("postId", postId);
        paramsMap.put("reason", reason);

        paramsMap.put("userList", list);
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/createGroup", paramsMap, new RxCallback(OutReachRoomCreateActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("已申请群聊");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);

            }
        });
    }


    private void updateDeleteBack(String roomId) {
    }
}
