/*
 * Lists a group's schedules for one day and offers create, modify and delete to users with role 1
 * or 2. onCreate reads the room id, role, optional start time and schedule id from the intent. It
 * sets the title and the presenter's search day, and wires the title to a date picker. onResume
 * asks the presenter to load the list; when the presenter calls showScheduleList, the inner
 * adapter redraws from the presenter's list and the view jumps to the requested schedule. Both
 * classes share that list, which stays null until the first successful load.
 */
package com.sk.weichat.ui.message.multi.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.multi.schedule.create.model.GroupScheduleModel;
import com.sk.weichat.ui.message.multi.schedule.create.model.MemberModel;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.HeadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GroupScheduleListActivity extends BaseNActivity implements GroupScheduleListView {

    /**
     * Intent extra with a schedule id; after each load, the list scrolls to the first item with
     * this id.
     */
    public static final String KEY_SCHEDULE_ID = "KEY_SCHEDULE_ID";
    /**
     * Intent extra with a start time in TimeUtils.f_format; its date chooses the day shown first.
     */
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    /**
     * Intent extra with the user's role; when it is missing the role is 3, which canModify treats
     * as read-only.
     */
    public static final String KEY_ROOM_ROLE = "KEY_ROOM_ROLE";

    private GroupScheduleListPresenter mGroupScheduleListPresenter;
    private GroupScheduleAdaptor mGroupScheduleAdaptor;

    /**
     * Kept for the whole life of the page, so every reload, including after a delete or a date
     * change, scrolls back to this schedule if it is still listed.
     */
    private String mScheduleId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_schedule;
    }

    TextView tvTitle;
    ListView lvGroupSchedule;
    ImageView ivTitleRight;

    /**
     * Short title format without the year, used for the first day shown and for picked dates in
     * the current year.
     */
    private SimpleDateFormat ss_format = new SimpleDateFormat("MM月dd日");
    /**
     * Full title format with the year, used only for picked dates in another year.
     */
    private SimpleDateFormat s_format = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = findViewById(R.id.tv_title);
        lvGroupSchedule = findViewById(R.id.lv_group_schedule);
        ivTitleRight = findViewById(R.id.iv_title_right);

        mGroupScheduleListPresenter = new GroupScheduleListPresenter(this,getIntent().getStringExtra(KEY_ROOM_ID),getIntent().getIntExtra(KEY_ROOM_ROLE,3));

        String startTime = getIntent().getStringExtra(KEY_START_TIME);
        mScheduleId = getIntent().getStringExtra(KEY_SCHEDULE_ID);
        // With a start time the page opens on that day, and without one it opens on today; the
        // title uses the short format in both cases.
        if(!TextUtils.isEmpty(startTime)){
            try {
                Date date = TimeUtils.f_format.parse(startTime);
                setTitle(ss_format.format(date));
                mGroupScheduleListPresenter.setSearchTime(TimeUtils.s_format.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            Date date = new Date(System.currentTimeMillis());
            setTitle(ss_format.format(date));
            mGroupScheduleListPresenter.setSearchTime(TimeUtils.s_format.format(date));
        }

        // The calendar icon at the right of the title marks it as the control that opens the date
        // picker.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_calendar_white,0);
        tvTitle.setCompoundDrawablePadding(10);

        // Only roles 1 and 2 get the add button, which opens the create page for this room.
        if(mGroupScheduleListPresenter.canModify()){
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setImageResource(R.drawable.icon_member_add);
            ivTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/group/schedule/create")
                            .withString("KEY_ROOM_ID", mGroupScheduleListPresenter.getRoomId())
                            .navigation();
                }
            });
        }

        View emptyView = findViewById(R.id.emptyview);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.icon_relax);
        tv_empty.setText("暂无日程安排");
        // The ListView shows this placeholder whenever the adapter count is 0, including before
        // the first load while the list is still null.
        lvGroupSchedule.setEmptyView(emptyView);

        mGroupScheduleAdaptor = new GroupScheduleAdaptor();
        lvGroupSchedule.setAdapter(mGroupScheduleAdaptor);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerBuilder(GroupScheduleListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Date current = new Date(System.currentTimeMillis());
                        // Date.getYear counts years since 1900, so comparing it only checks for
                        // the same calendar year: a date picked in the current year gets the short
                        // title, and a date in any other year gets the full one.
                        String ss = date.getYear()==current.getYear()?ss_format.format(date):s_format.format(date);
                        setTitle(ss);
                        // The search day is stored before the reload, so getScheduleList posts the
                        // newly picked date.
                        mGroupScheduleListPresenter.setSearchTime(TimeUtils.s_format.format(date));
                        mGroupScheduleListPresenter.getScheduleList();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the create or
        // modify page.
        mGroupScheduleListPresenter.getScheduleList();
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showScheduleList() {
        // The adapter reads the presenter's list directly, so a notification is all it needs after
        // the presenter replaces that list.
        mGroupScheduleAdaptor.notifyDataSetChanged();
        if(!TextUtils.isEmpty(mScheduleId)){
            if(mGroupScheduleListPresenter.getGroupScheduleModels()!=null){
                for (int i=0;i<mGroupScheduleListPresenter.getGroupScheduleModels().size();i++){
                    // The loop stops at the first match; with no match, the scroll position stays
                    // as it was.
                    if(mGroupScheduleListPresenter.getGroupScheduleModels().get(i).getId().equals(mScheduleId)){
                        lvGroupSchedule.setSelection(i);
                        return;
                    }
                }
            }

        }
    }

    public class GroupScheduleAdaptor extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list, which is the case before any successful load, counts as empty.
            return mGroupScheduleListPresenter.getGroupScheduleModels()==null?0:mGroupScheduleListPresenter.getGroupScheduleModels().size();
        }

        @Override
        public GroupScheduleModel getItem(int position) {
            return mGroupScheduleListPresenter.getGroupScheduleModels().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder =null;
            // Rows are recycled: a reused view keeps its ViewHolder in its tag, so every field
            // below is set again for each position.
            if(convertView==null){
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.list_item_group_schedule,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GroupScheduleModel groupScheduleModel = getItem(position);
            holder.tvScheduleTopic.setText(groupScheduleModel.getTopic());
            try {
                Date startTime = TimeUtils.f_format.parse(groupScheduleModel.getStartTime());
                String ss = TimeUtils.hm_formater.format(startTime);
                // Only the hour and minute of the start time are shown; a start time that fails to
                // parse leaves this text as it was.
                holder.tvRemindTime.setText("提醒时间 " +ss);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(groupScheduleModel.getMembers()!=null&&!groupScheduleModel.getMembers().isEmpty()){
                holder.tvConnectMembers.setText("关联人员("+groupScheduleModel.getMembers().size()+")");
                holder.llMembersContainer.setVisibility(View.VISIBLE);
                // Avatars left from a recycled row are removed before this schedule's members are
                // added.
                holder.llMembers.removeAllViews();
                // Members are also copied into MemberBean objects, so the tap handler can pass
                // them to the member page.
                ArrayList<MemberBean> members = new ArrayList<>();
                boolean isFirst = true;
                for (MemberModel memberModel : groupScheduleModel.getMembers()){
                    MemberBean memberBean = new MemberBean();
                    memberBean.gwyUserId = memberModel.getUserId();
                    memberBean.name = memberModel.getName();
                    memberBean.id = memberModel.getSkUserId();
                    members.add(memberBean);

                    View memberView = getLayoutInflater().inflate(R.layout.fl_item_member,null);
                    HeadView head_view = memberView.findViewById(R.id.iv_avatar);
                    TextView tv_name = memberView.findViewById(R.id.tv_name);
                    tv_name.setText(memberModel.getName());
                    AvatarHelper.getInstance().displayAvatar(memberModel.getName(),memberModel.getSkUserId(),head_view.getHeadImage(),true,memberBean.sex != 1);
                    holder.llMembers.addView(memberView);
                    ViewGroup.LayoutParams layoutParams = memberView.getLayoutParams();
                    // Every avatar keeps its full size through flex shrink 0; the first one gets
                    // no start margin, and each later one gets a 20dp gap before it.
                    if(isFirst){
                        if(layoutParams instanceof FlexboxLayout.LayoutParams) {
                            ((FlexboxLayout.LayoutParams) layoutParams).setFlexShrink(0.0f);
                        }
                        isFirst = false;
                    }else {
                        if(layoutParams instanceof FlexboxLayout.LayoutParams){
                            ((FlexboxLayout.LayoutParams) layoutParams).setFlexShrink(0.0f);
                            ((FlexboxLayout.LayoutParams) layoutParams).setMarginStart(DensityUtil.dip2px(getBaseContext(),20));
                        }
                    }
                }
                holder.llMembersContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupScheduleListActivity.this, GroupMemberDeleteActivity.class);
                        // list_data carries this row's members to GroupMemberDeleteActivity,
                        // together with the member type and a custom title.
                        intent.putExtra("list_data", members);
                        intent.putExtra("ACTION_MEMBER_TYPE",1);
                        intent.putExtra("TYPE_CUSTOM_TITLE","关联人员");
                        startActivityForResult(intent, 0);
                    }
                });
            }else {
                holder.llMembersContainer.setVisibility(View.GONE);
            }

            // Status 0 rows get edit buttons for roles 1 and 2 and an in-progress label for other
            // roles; status 1 and 2 rows always get a label and no buttons. Any other status
            // leaves both views as they were.
            switch (groupScheduleModel.getStatus()){
                case 0:
                    if(!mGroupScheduleListPresenter.canModify()){
                        holder.llModify.setVisibility(View.GONE);
                        holder.tvEndLabel.setVisibility(View.VISIBLE);
                        holder.tvEndLabel.setText("进行中");
                        // This break leaves the switch early, so read-only users skip the button
                        // setup below.
                        break;
                    }
                    holder.llModify.setVisibility(View.VISIBLE);
                    holder.tvEndLabel.setVisibility(View.GONE);

                    // Listeners are set again on every bind, so a recycled row acts on the
                    // schedule at this position.
                    holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGroupScheduleListPresenter.delete(groupScheduleModel.getId());
                        }
                    });

                    holder.btnModify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The create page gets the room id and the whole schedule as a
                            // parcelable.
                            ARouter.getInstance().build("/group/schedule/create")
                                    .withString("KEY_ROOM_ID", mGroupScheduleListPresenter.getRoomId())
                                    .withParcelable("KEY_GROUP_SCHEDULE_MODEL", groupScheduleModel)
                                    .navigation(GroupScheduleListActivity.this);
                        }
                    });

                    break;
                case 1:
                    holder.llModify.setVisibility(View.GONE);
                    holder.tvEndLabel.setVisibility(View.VISIBLE);
                    holder.tvEndLabel.setText("已结束");
                    break;
                case 2:
                    holder.llModify.setVisibility(View.GONE);
                    holder.tvEndLabel.setVisibility(View.VISIBLE);
                    holder.tvEndLabel.setText("已删除");
                    break;
            }
            return convertView;
        }
        /**
         * Caches the row's child views, so recycled rows skip findViewById.
         */
        public class ViewHolder{
            TextView tvScheduleTopic;
            TextView tvRemindTime;
            TextView tvConnectMembers;
            LinearLayout llMembersContainer;
            FlexboxLayout llMembers;
            Button btnDelete;
            Button btnModify;
            TextView tvEndLabel;
            LinearLayout llModify;

            ViewHolder(View view){
                tvScheduleTopic = view.findViewById(R.id.tv_schedule_topic);
                tvRemindTime = view.findViewById(R.id.tv_remind_time);
                tvConnectMembers = view.findViewById(R.id.tv_connect_members);
                llMembersContainer = view.findViewById(R.id.ll_members_container);
                llMembers = view.findViewById(R.id.ll_members);
                btnDelete = view.findViewById(R.id.btn_delete);
                btnModify = view.findViewById(R.id.btn_modify);
                tvEndLabel = view.findViewById(R.id.tv_end_label);
                llModify = view.findViewById(R.id.ll_modify);
            }
        }
    }
}
