/*
 * Builds a new group before it exists on the server. userList holds the logged-in user at index 0,
 * drawn with the owner mark, followed by the members passed in the "list_data" extra. The grid
 * shows members plus an add tile and a remove tile. Each tile opens a selection screen with every
 * member except index 0, and its result either replaces the list behind the owner or filters out
 * the returned ids. The group name comes back from EditActivity. Submit checks the members, a
 * one-second repeat gap and the name before handing the ids after index 0 to
 * IMsdkMain.createGroupChat.
 */
package com.syderen.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.contacts.bean.MemberBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.common.view.TitleView;
import com.selmeria.common.view.XCRoundRectImageView;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomCreateActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TitleView.TitleListener {

    public static final String TAG = "RoomCreateActivity";
    public static final String ACTION_CREATE_GROUP_USERS = "ACTION_CREATE_GROUP_USERS";

    /**
     * Request codes matched in onActivityResult. The add tile uses REQUEST_ADD_MANAGER, and
     * REQUEST_INVITE_GROUP shares its branch.
     */
    private final static int REQUEST_INVITE_GROUP = 100;
    private final static int REQUEST_EDIT_GROUP_NAME = 101;
    private final static int REQUEST_ADD_MANAGER = 102;
    private final static int REQUEST_MEMBER_DEL = 103;

    private LinearLayout mGroupMemberBtn;

    private GridView mGroupMemberGrid;
    private XCRoundRectImageView mGroupAvatar;

    private TextView mGroupMemberNumber;
    private TextView mGroupNameTextView;
    private Button btn_submit;

    private MemberAdapter mMemberAdapter;

    /**
     * Index 0 is taken as the current user throughout; the selection screens and the ids sent on
     * submit skip it.
     */
    ArrayList<MemberBean> userList = new ArrayList<>();

    /**
     * Time of the last accepted submit tap, in milliseconds, used for the one-second repeat guard
     * in createNewGroup.
     */
    long lastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_room_create);

        if (getIntent() != null) {
            // getParcelableArrayListExtra gives null when the extra is absent, hence the fallback
            // list below.
            userList = getIntent().getParcelableArrayListExtra("list_data");
        }

        if (userList == null) {
            userList = new ArrayList<>();
        }
        // The owner entry is prepended only when a UserInfoBean instance exists, and it gets type
        // -1.
        if (UserInfoBean.getInstance()!=null){
            MemberBean bean = new MemberBean();
            bean.id = UserInfoBean.getInstance().getSkUserId();
            bean.name = UserInfoBean.getInstance().getUserName();
            bean.type = -1;
            userList.add(0, bean);
        }


        mGroupAvatar = findViewById(R.id.group_avatar);

        mGroupNameTextView = findViewById(R.id.group_name);

        mGroupMemberBtn =  findViewById(R.id.group_member_btn);

        mGroupMemberNumber =  findViewById(R.id.group_member_number);
        mGroupMemberGrid =  findViewById(R.id.group_member_grid);
        btn_submit = findViewById(R.id.btn_submit);

        mGroupNameTextView.setOnClickListener(this);
        btn_submit.setOnClickListener(this);


        initView();
    }

    private void initView() {
        setTitle("");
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

        // The count includes the owner entry, so one picked contact shows as 2.
        mGroupMemberNumber.setText(userList.size() + "人");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.group_name) {
            // The edited name comes back as the "name" extra under REQUEST_EDIT_GROUP_NAME.
            Intent intent = new Intent(this, EditActivity.class);
            startActivityForResult(intent, REQUEST_EDIT_GROUP_NAME);
        } else if (i == R.id.group_member_btn) {
        } else if (i == R.id.btn_submit) {
            createNewGroup();
        } else if (i == R.id.group_avatar) {
        }
    }

    private void gotoPicSelect() {
        Intent i = new Intent(this, MultiImageSelectorActivity.class);
        i.putExtra("show_camera", true);
        i.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        i.putExtra("isHide", true);
        startActivityForResult(i, 2);
        this.overridePendingTransition(R.anim.in_right, R.anim.out_left);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last two grid positions are the add and remove tiles, wherever the cap in getCount
        // puts them. With 3 users the count is 5, so position 3 adds and position 4 removes.
        if (position == mMemberAdapter.getCount() - 2) {// 点击添加成员
            ArrayList<MemberBean> addData = new ArrayList<>();
            // Index 0, the owner, is left out of the list handed to the picker, so the picker sees
            // only the other members.
            if (userList.size() > 1) {
                for (int i = 1; i < userList.size(); i++) {
                    addData.add(userList.get(i));
                }
            }

            Intent intentInviteMember = new Intent(this, ContactSelectMemberActivity.class);
            // TYPE 5 and the current non-owner members go to the picker, whose returned list
            // arrives under REQUEST_ADD_MANAGER.
            intentInviteMember.putExtra("TYPE", 5);
            intentInviteMember.putParcelableArrayListExtra("list_data", addData);
            startActivityForResult(intentInviteMember, REQUEST_ADD_MANAGER);

        } else if (position == mMemberAdapter.getCount() - 1) {// 点击删除成员

            ArrayList<MemberBean> removeData = new ArrayList<>();
            if (userList.size() > 1) {
                for (int i = 1; i < userList.size(); i++) {
                    removeData.add(userList.get(i));
                }
            }
            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra("list_data", removeData);
            startActivityForResult(intent, REQUEST_MEMBER_DEL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so the list stays as it was.
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        switch (requestCode) {


            case REQUEST_EDIT_GROUP_NAME: {// 修改群名
                String groupName = data.getStringExtra("name");
                mGroupNameTextView.setText(groupName);
                break;
            }
            case REQUEST_INVITE_GROUP://联系人
            case REQUEST_ADD_MANAGER://手动添加联系人
            {// 邀请好友时,刷新数据
                ArrayList<MemberBean> list_data = data.getParcelableArrayListExtra("list_data");

                // An empty or missing result keeps the current members. Otherwise the list is
                // rebuilt as the owner followed by the returned members, and a new adapter is set.
                if (list_data != null && list_data.size() > 0) {
                    userList.clear();

                    MemberBean bean = new MemberBean();
                    bean.id = UserInfoBean.getInstance().getSkUserId();
                    bean.name = UserInfoBean.getInstance().getUserName();
                    bean.type = -1;
                    userList.add(0, bean);

                    userList.addAll(list_data);
                    mMemberAdapter = new MemberAdapter();
                    mGroupMemberGrid.setAdapter(mMemberAdapter);
                    mGroupMemberNumber.setText(userList.size() + "人");
                }
                break;
            }
            case REQUEST_MEMBER_DEL: {// 删除成员
                ArrayList<MemberBean> delData = data.getParcelableArrayListExtra("list_data");
                // Keeps each member whose id appears in none of the returned entries; the labelled
                // continue skips the add as soon as one id matches. For example, [owner, a, b, c]
                // with b returned becomes [owner, a, c].
                if (delData != null) {
                    ArrayList<MemberBean> newData = new ArrayList<>();
                    outer:
                    for (MemberBean member : userList) {
                        for (MemberBean delMember : delData) {
                            if (member.id.equals(delMember.id)) {
                                continue outer;//当前的id与删除的id一致 结束循环
                            }
                        }
                        newData.add(member);
                    }
                    userList.clear();
                    userList.addAll(newData);
                    mMemberAdapter.notifyDataSetChanged();
                    mGroupMemberNumber.setText(userList.size() + "人");
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    private void updateDeleteBack(String type) {


    }

    /**
     * Adapts userList to the grid, with member tiles first and the add and remove tiles in the
     * last two positions.
     */
    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds two action tiles and caps the total at 6. For example, 3 users give 5 tiles (3
            // members), and 10 users give 6 tiles, so only the first 4 members show.
            int count = userList.size() + 2;
            if (count > 6) {
                count = 6;
            }
            return count;
        }

        @Override
        public MemberBean getItem(int position) {
            // The last two positions have no member and return null, which getView uses to draw
            // the action tiles.
            if (position >= getCount() - 2) {
                return null;
            } else {
                return userList.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused through the holder stored in the tag, so each branch below resets
            // the owner mark and background that an earlier position may have set.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(RoomCreateActivity.this).inflate(R.layout.gwy_item_group_member, null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MemberBean member = getItem(position);

            if (member != null) {
                // Position 0 is the owner entry, drawn with the hat icon and the owner background.
                if (position == 0) {
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.owner_icon.setBackgroundResource(R.drawable.ic_hat_group_manager);
                    holder.member_avatar.setBackgroundResource(R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }

                AvatarHelper.getInstance().displayAvatar(member.name, member.id, holder.member_avatar, true,member.sex!=1);

                holder.member_name.setText(member.name);
            } else {
                holder.owner_icon.setVisibility(View.INVISIBLE);
                holder.member_avatar.setBackgroundDrawable(null);

                // The second-to-last position is the add tile and the last is the remove tile,
                // matching onItemClick.
                if (position == getCount() - 2) {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.add_member_icon));
                } else {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.delete_member_icon));
                }
                holder.member_name.setText("");
            }
            return convertView;
        }

        /**
         * Caches the three child views of one grid item, so findViewById runs only when the item
         * is inflated.
         */
        class ViewHolder {

            RoundImageView member_avatar;
            View owner_icon;
            TextView member_name;

            public ViewHolder(View itemView) {
                member_avatar = (RoundImageView) itemView.findViewById(R.id.member_avatar);
                owner_icon = itemView.findViewById(R.id.owner_icon);
                member_name = (TextView) itemView.findViewById(R.id.member_name);
            }
        }
    }

    private void createNewGroup() {
        // Fewer than 2 entries means no one was picked besides the owner.
        if (userList == null || userList.size() < 2) {
            showToast("请选择人员");
            return;
        }


        // Taps less than 1000 ms after the last accepted one are dropped. lastTime is set before
        // the name check, so a tap rejected for a missing name still starts a new one-second
        // window.
        if ((System.currentTimeMillis() - lastTime) < 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();

        String groupName = mGroupNameTextView.getText().toString();

        if (TextUtils.isEmpty(groupName)) {
            showToast("请设置群名称！");
            return;
        }

        List<String> selectIds = new ArrayList<>();
        // Starts at 1 so the owner's own id is not sent with the selected members.
        for (int i = 1; i < userList.size(); i++) {
            selectIds.add(userList.get(i).id);
        }

        // Creating the group is left to IMsdkMain.createGroupChat, which gets this activity,
        // coreManager, the selected ids, the name and fixed numeric options.
        IMsdkMain.createGroupChat(this, coreManager, selectIds, groupName, "", 0, 1, 0, 1, 1);

    }
}
