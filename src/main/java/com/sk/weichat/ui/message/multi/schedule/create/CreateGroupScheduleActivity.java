/*
 * Screen for creating or editing a group schedule: the user types a topic, picks a start time and
 * chooses related members, and the save button hands off to CreateGroupSchedulePresenter. The
 * presenter owns the schedule model and the member list. The activity writes the topic and time
 * straight into that model and reads the list every time it draws the member grid. Member changes
 * come back through onActivityResult and go to the presenter, which then calls refreshMembers to
 * redraw the grid and the count. If the intent carries an existing schedule model, the presenter
 * enters edit mode and the activity pre-fills the topic and time.
 */
package com.sk.weichat.ui.message.multi.schedule.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.syderen.contacts.activity.GroupMemberAddActivity;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.RoundImageView;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.multi.schedule.create.model.GroupScheduleModel;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Date;

public class CreateGroupScheduleActivity extends BaseNActivity implements CreateGroupScheduleView, AdapterView.OnItemClickListener {
    /**
     * Request code for the member-removal screen, whose result is the list of members to drop.
     */
    private static final int REQUEST_MEMBER_DEL = 103;
    /**
     * Request code for the member list opened from the selected-members row; onActivityResult has
     * no case for it, so its result is not acted on.
     */
    private static final int REQUEST_MEMBER_SHOW = 104;

    /**
     * Intent extra key holding the group room id, which is passed to the presenter and to the
     * member-add screen.
     */
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";

    /**
     * Intent extra key for an existing GroupScheduleModel; when it is present the page edits that
     * schedule instead of creating a new one.
     */
    public static final String KEY_GROUP_SCHEDULE_MODEL = "KEY_GROUP_SCHEDULE_MODEL";

    TextView tvTitle;
    TextView tvTitleRight;
    FrameLayout layoutTitleRightText;
    EditText etTopic;
    TextView tvAlreadyChooseNum;
    GridView gvMeetMember;
    TextView tvSelRemindTime;

    private MemberAdapter mMemberAdapter;

    private CreateGroupSchedulePresenter mCreateGroupSchedulePresenter;


    /**
     * Both codes are handled the same way in onActivityResult: the returned list replaces the
     * whole member selection.
     */
    private static final int REQUEST_INVITE_GROUP = 100;
    private static final int REQUEST_ADD_MANAGER = 102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setTitle("群日程");
        layoutTitleRightText.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // Rapid repeat taps are filtered, so a double tap does not send two save requests.
        tvTitleRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mCreateGroupSchedulePresenter.saveSchedule();
            }
        });
        // Copies every edit into the presenter's model so saveSchedule reads the current topic.
        // The watcher only reads the presenter field when text changes. That first happens after
        // the presenter is built below, including the edit-mode setText.
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCreateGroupSchedulePresenter.getGroupScheduleModel().setTopic(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A null model extra puts the presenter in create mode (type 0). A non-null one puts it in
        // edit mode (type 1) and seeds the member list from that model.
        mCreateGroupSchedulePresenter = new CreateGroupSchedulePresenter(this,
                getIntent().getStringExtra(KEY_ROOM_ID), getIntent().<GroupScheduleModel>getParcelableExtra(KEY_GROUP_SCHEDULE_MODEL));

        mMemberAdapter = new MemberAdapter();
        gvMeetMember.setOnItemClickListener(this);
        gvMeetMember.setAdapter(mMemberAdapter);

        // Shows the number of chosen members; for example, three members give 已选择3人.
        tvAlreadyChooseNum.setText("已选择" + mCreateGroupSchedulePresenter.getMembers().size() + "人");

        // Edit mode pre-fills from the existing schedule. The stored start time ends in the ":00"
        // seconds suffix that the picker path appends, so its last three characters are cut before
        // display. Setting the topic fires the watcher, which writes the same topic back into the
        // model; the cursor is then moved to the end.
        if (mCreateGroupSchedulePresenter.getType() == 1) {
            tvSelRemindTime.setText(mCreateGroupSchedulePresenter.getGroupScheduleModel().getStartTime().substring(0, mCreateGroupSchedulePresenter.getGroupScheduleModel().getStartTime().length() - 3));
            etTopic.setText(mCreateGroupSchedulePresenter.getGroupScheduleModel().getTopic());
            etTopic.setSelection(mCreateGroupSchedulePresenter.getGroupScheduleModel().getTopic().length());
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        layoutTitleRightText = (FrameLayout) findViewById(R.id.layout_title_right_text);
        etTopic = (EditText) findViewById(R.id.et_topic);
        tvAlreadyChooseNum = (TextView) findViewById(R.id.tv_already_choose_num);
        gvMeetMember = (GridView) findViewById(R.id.gv_meet_member);
        tvSelRemindTime = (TextView) findViewById(R.id.tv_sel_remind_time);
        // The picker shows month, day, hour and minute and hides year and seconds, following the
        // pickerview flag order year, month, day, hour, minute, second. The label gets the
        // formatted time, while the model gets it with ":00" appended, which the edit-mode
        // pre-fill strips again.
        tvSelRemindTime.setOnClickListener(v -> {
            new TimePickerBuilder(CreateGroupScheduleActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String selTime = TimeUtils.sk_format_1.format(date);
                    tvSelRemindTime.setText(selTime);
                    mCreateGroupSchedulePresenter.getGroupScheduleModel().setStartTime(selTime + ":00");
                }
            }).setType(new boolean[]{false, true, true, true, true, false}).build().show();
        });
        // Opens the member screen with ACTION_MEMBER_TYPE 1 to list the current selection under a
        // custom title.
        findViewById(R.id.ll_show_sel_members).setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra("list_data", mCreateGroupSchedulePresenter.getMembers());
            intent.putExtra("ACTION_MEMBER_TYPE", 1);
            intent.putExtra("TYPE_CUSTOM_TITLE", "关联人员");
            startActivityForResult(intent, REQUEST_MEMBER_SHOW);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_group_schedule;
    }

    @Override
    public void showProgress(String s) {
        super.showProgress(s);
        tvTitleRight.setEnabled(false);
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
        tvTitleRight.setEnabled(true);
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last two grid cells are the add and delete tiles (see MemberAdapter.getCount), so
        // positions are matched from the end; taps on member cells do nothing.
        if (position == mMemberAdapter.getCount() - 2) {//群成员内联系人
            // Passes a copy of the current selection as the already-chosen list.
            ArrayList<MemberBean> existDatas = new ArrayList<>();
            for (int i = 0; i < mCreateGroupSchedulePresenter.getMembers().size(); i++) {
                existDatas.add(mCreateGroupSchedulePresenter.getMembers().get(i));
            }
            GroupMemberAddActivity.launch(this, mCreateGroupSchedulePresenter.getRoomId(), existDatas, "关联人员");
        } else if (position == mMemberAdapter.getCount() - 1) {//删除
            // The delete screen receives a copy of the current selection and returns the subset to
            // remove.
            ArrayList<MemberBean> datas = new ArrayList<>();
            for (int i = 0; i < mCreateGroupSchedulePresenter.getMembers().size(); i++) {
                datas.add(mCreateGroupSchedulePresenter.getMembers().get(i));
            }
            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra("list_data", datas);
            intent.putExtra("TYPE_CUSTOM_TITLE", "删除关联人员");
            startActivityForResult(intent, REQUEST_MEMBER_DEL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data leaves the selection unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_INVITE_GROUP:
            case REQUEST_ADD_MANAGER:// 选中从通讯录中带回的群成员
                ArrayList<MemberBean> addBeans =  data.getParcelableArrayListExtra("list_data");
                mCreateGroupSchedulePresenter.addMembersFromResult(addBeans);
                break;
            // The returned list holds members to remove; the presenter drops every current member
            // whose id matches one in it.
            case REQUEST_MEMBER_DEL:// 返回修改群成员列表
                ArrayList<MemberBean> removeBeans = data.getParcelableArrayListExtra("list_data");
                mCreateGroupSchedulePresenter.deleteMembers(removeBeans);
                break;
        }
    }

    @Override
    public void refreshMembers() {
        mMemberAdapter.notifyDataSetChanged();
        tvAlreadyChooseNum.setText("已选择" + mCreateGroupSchedulePresenter.getMembers().size() + "人");
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Grid of at most six cells: up to four members followed by an add tile and a delete tile.
     * Member data is read straight from the presenter's list on every call.
     */
    public class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Worked example: 2 members give 4 cells, with members at 0 and 1, add at 2 and delete
            // at 3. 7 members give 9, which is capped to 6, so only the first four members show
            // and the tiles sit at 4 and 5. With no members there are just the two tiles.
            int n = mCreateGroupSchedulePresenter.getMembers().size() + 2;
            if (n > 6) {
                n = 6;
            }
            return n;
        }

        @Override
        public MemberBean getItem(int position) {
            // Tile positions have no member and return null, which getView uses to skip member
            // binding.
            if (position >= (getCount() - 2)) {
                return null;
            }
            return mCreateGroupSchedulePresenter.getMembers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.gwy_item_group_member,
                        null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MemberBean member = getItem(position);
            if (member != null) {
                // The first member cell gets the owner badge and background. Other cells clear
                // both, because views are recycled.
                if (position == 0) {
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.member_avatar.setBackgroundResource(R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }
                // The final flag is derived from member.sex and is true for any value other than
                // 1.
                AvatarHelper.getInstance().displayAvatar(member.name, member.id,
                        holder.member_avatar, true, member.sex != 1);
                holder.member_name.setText(member.name);
            }
            // Tile cells reset everything a recycled member view may carry: badge, background,
            // pending avatar load and name. Clearing the Glide request keeps a late avatar load
            // from replacing the add or delete icon.
            if (position == getCount() - 2 || position == getCount()
                    - 1) {

                holder.owner_icon.setVisibility(View.INVISIBLE);
                holder.member_avatar.setBackgroundDrawable(null);
                Glide.with(convertView.getContext()).clear(holder.member_avatar);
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

            public ViewHolder(View convertView) {
                member_avatar = (RoundImageView) convertView.findViewById(R.id.member_avatar);
                owner_icon = convertView.findViewById(R.id.owner_icon);
                member_name = (TextView) convertView.findViewById(R.id.member_name);
            }
        }
    }
}
