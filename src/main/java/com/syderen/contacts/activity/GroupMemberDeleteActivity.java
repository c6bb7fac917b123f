/*
 * Shows a list of contacts or group members, narrows it by search text, and lets the user pick
 * some of them. onCreate finds the views and then calls initView, which reads the mode, room id
 * and optional member list from the intent and fills the list. It fetches the members from the
 * server when a room id is given but no list was passed, and then adapts the title and action bar
 * to the mode. Three lists are shared across the class: the full list, the filtered list the
 * adapter shows, and the selection built by row taps. The confirm button goes through
 * delGroupMembers, which either returns the selection to the caller or sends a bulk-removal
 * request through delGroupMember.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.contacts.bean.MemberBean;
import com.selmeria.common.retrofit.client.converter.GsonUtil;
import com.selmeria.common.utils.AlertHelper;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.EventGroupStatus;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.Constants;
import com.sk.weichat.view.HeadView;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberDeleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TYPE holds one of the TYPE_* modes, GROUP_ID holds the room whose members are managed, and
     * TYPE_CUSTOM_TITLE, when non-empty, replaces every default title set in onCreate and
     * initWithType.
     */
    public static final String TYPE = "ACTION_MEMBER_TYPE";                // 列表形式。删除好友、选择联系人、
    public static final String GROUP_ID = "group_id";                      // 群聊ID
    public static final String TYPE_CUSTOM_TITLE = "TYPE_CUSTOM_TITLE";    // 自定义title

    // 可进入该页面的功能模块
    public static final int TYPE_DELETE = 0;                                // 删除
    public static final int TYPE_SHOW_ALREADY_SEL_LIST = 1;                 // 已加入列表 - 显示
    public static final int TYPE_SINGLE_CHOOSE = 2;                         // 单选

    private ListView mGroupMemberList;
    private ConversationAdapter mMyContactAdapter;
    /**
     * Read once in initView and checked again in getView for every row, so it decides both the
     * screen layout and how a row reacts to taps.
     */
    private int mType;
    private String mRoomId;
    private String mCustomTitle;

    /**
     * Full source list. initView replaces this initial instance with the intent's list_data array,
     * or with a new empty list when that extra is absent, and getGroupMember clears and refills
     * it.
     */
    private ArrayList<MemberBean> mContactList = new ArrayList<>();
    /**
     * Backing list of the adapter, always a subset of mContactList in the same order, rebuilt by
     * showFilterView.
     */
    private ArrayList<MemberBean> mShowContactList = new ArrayList<>();
    /**
     * Members the user picked. In delete mode it tracks each bean's isChecked flag, and in
     * single-choose mode it receives the tapped bean just before it is returned.
     */
    private ArrayList<MemberBean> mContactSelectList = new ArrayList<>();
    private TextView mOkTv;
    private RelativeLayout mRlAction;
    private TextView tv_back;
    private FrameLayout mSearchBtn;
    private EditText etSearchKey;

    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_contact_member_delete);
        mGroupMemberList = (ListView) findViewById(R.id.group_member_list);
        mOkTv = (TextView) findViewById(R.id.agree_tv);
        tv_back = (TextView) findViewById(R.id.tv_back);
        mSearchBtn = (FrameLayout) findViewById(R.id.search_btn);
        mRlAction = (RelativeLayout) findViewById(R.id.rl_action);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // The assignment inside the condition also stores the title in mCustomTitle, which
        // initWithType checks later.
        if (TextUtils.isEmpty(mCustomTitle = getIntent().getStringExtra(TYPE_CUSTOM_TITLE))) {
            tv_title.setText("删除联系人");
        } else {
            tv_title.setText(mCustomTitle);
        }

        // This is the same view as tv_back. Its text is cleared here and set again below from the
        // preTitle extra.
        TextView backText = (TextView) findViewById(R.id.tv_back);
        backText.setText("");
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchBtn.setVisibility(View.VISIBLE);
        mOkTv.setOnClickListener(this);

        // Filtering runs again after every edit, so the list always matches the box's current
        // text.
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFilterView(s.toString());
            }
        });
        // Uses the preTitle extra when present and an empty label when it is not.
        backText.setText(TextUtils.isEmpty(getIntent().getStringExtra("preTitle")) ? "" : getIntent().getStringExtra("preTitle"));

        // Runs last because initView needs the list view and search box found above.
        initView();

    }

    /**
     * Matching is a case-sensitive substring test via String.contains. For example, the key "an"
     * keeps "Zhang" but not "ANNA". An empty key copies the whole list back.
     */
    private void showFilterView(String searchString) {
        mShowContactList.clear();
        if (TextUtils.isEmpty(searchString)) {
            mShowContactList.addAll(mContactList);
        } else {
            for (MemberBean friend : mContactList) {
                if (friend.name.contains(searchString)) {
                    mShowContactList.add(friend);
                }
            }
        }
        mMyContactAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Falls back to TYPE_DELETE when the caller sets no mode.
        mType = getIntent().getIntExtra(TYPE, TYPE_DELETE);
        mRoomId = getIntent().getStringExtra(GROUP_ID);
        mContactList = getIntent().getParcelableArrayListExtra("list_data");
        if (mContactList == null) {
            mContactList = new ArrayList<MemberBean>();
        }
        mMyContactAdapter = new ConversationAdapter();
        mGroupMemberList.setAdapter(mMyContactAdapter);
        // Applies any text already in the search box right away, instead of waiting for the next
        // edit.
        showFilterView(etSearchKey.getText().toString());


        // A list passed in through the intent takes priority, and the server is asked only when a
        // room id is given and nothing was passed.
        if (!TextUtils.isEmpty(mRoomId) && mContactList.size() == 0) {
            // 如果群聊不为空并且 list为空 请求server获取数据
            getGroupMember();
        }

        initWithType();
    }

    /**
     * 根据类型更新界面
     */
    private void initWithType() {
        // Any other mode value leaves the title from onCreate and keeps the action bar visible.
        switch (mType) {
            case TYPE_DELETE:
                if (TextUtils.isEmpty(mCustomTitle)) {
                    tv_title.setText("删除联系人");
                }
                break;
            case TYPE_SHOW_ALREADY_SEL_LIST:
                if (TextUtils.isEmpty(mCustomTitle)) {
                    // Counts the full list as it stands now. For example, three passed members
                    // give "已选择3人".
                    tv_title.setText("已选择" + mContactList.size() + "人");
                }
                // Both non-delete modes hide the rl_action bar.
                mRlAction.setVisibility(View.GONE);
                break;
            case TYPE_SINGLE_CHOOSE:
                if (TextUtils.isEmpty(mCustomTitle)) {
                    tv_title.setText("选择联系人");
                }
                mRlAction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新底栏显示
     */
    private void updateBottomView() {
        // For example, two checked rows show "确定(2)".
        mOkTv.setText(String.format("确定(%d)", mContactSelectList.size()));
    }


    /**
     * 获取群成员
     */
    private void getGroupMember() {
        // Asks for the first page only: joinTime 0 and at most Constants.MUC_MEMBER_PAGE_SIZE
        // members.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mRoomId);
        params.put("joinTime", String.valueOf(0));
        params.put("pageSize", Constants.MUC_MEMBER_PAGE_SIZE);
        HttpUtils.get().url(coreManager.getConfig().ROOM_GET)
                .params(params)
                .build()
                .execute(new BaseCallback<MucRoom>(MucRoom.class) {

                    @Override
                    public void onResponse(ObjectResult<MucRoom> result) {
                        // Nothing changes unless Result.checkSuccess accepts the response. An
                        // empty member list also leaves the current list as it is.
                        if (Result.checkSuccess(mContext, result)) {
                            final List<MucRoomMember> mMembers = result.getData().getMembers();
                            if (mMembers.size() > 0) {
                                final List<RoomMember> roomMembers = new ArrayList<>();
                                // The list is cleared before it is rebuilt, so a repeated response
                                // does not add duplicate rows.
                                mContactList.clear();
                                for (int i = 0; i < mMembers.size(); i++) {
                                    MucRoomMember member = mMembers.get(i);
                                    RoomMember roomMember = new RoomMember();
                                    roomMember.setRoomId(mRoomId);
                                    roomMember.setUserId(member.getUserId());
                                    roomMember.setUserName(member.getNickName());
                                    // The card name falls back to the nickname when the member has
                                    // no remark name.
                                    if (TextUtils.isEmpty(member.getRemarkName())) {
                                        roomMember.setCardName(member.getNickName());
                                    } else {
                                        roomMember.setCardName(member.getRemarkName());
                                    }
                                    roomMember.setRole(member.getRole());
                                    roomMember.setPortraitUrl(member.getPortraitUrl());
                                    roomMember.setCreateTime(member.getCreateTime());
                                    roomMembers.add(roomMember);

                                    MemberBean bean = new MemberBean();
                                    bean.id = member.getUserId();
                                    bean.name = member.getNickName();
                                    bean.sex = member.getSex();
                                    bean.url = member.getPortraitUrl();

                                    // Every member is saved to the database, but only those whose
                                    // RoomMember is not invisible appear in the list.
                                    if (!roomMember.isInvisible()) {
                                        mContactList.add(bean);
                                    }
                                }

                                // The database writes run off the UI thread through AsyncUtils.
                                // They include invisible members.
                                AsyncUtils.doAsync(this, context -> {
                                    for (int i = 0; i < roomMembers.size(); i++) {
                                        RoomMemberDao.getInstance().saveSingleRoomMember(mRoomId, roomMembers.get(i));
                                    }
                                });

                                // Stores the createTime of the last member in the returned page
                                // through RoomInfoActivity.saveMucLastRoamingTime.
                                RoomInfoActivity.saveMucLastRoamingTime(coreManager.getSelf().getUserId(), mRoomId, mMembers.get(mMembers.size() - 1).getCreateTime(), false);

                                // Rebuilds the filtered list so the current search key also
                                // applies to the freshly loaded members.
                                showFilterView(etSearchKey.getText().toString());
                                mMyContactAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast, and the list keeps whatever it
                        // held before.
                        ToastUtil.showErrorNet(getApplicationContext());
                    }
                });
    }

    private void delGroupMembers() {
        // With nothing selected, the user gets a toast and no confirmation dialog.
        if (mContactSelectList.size() == 0) {
            showToast("请选择群成员");
            return;
        }

        AlertHelper.getAlert(null, "确定要删除吗？", GroupMemberDeleteActivity.this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Without a room id nothing is sent to the server. The selected beans go
                        // back to the caller as the list_data result.
                        if (TextUtils.isEmpty(mRoomId)) {
                            //没有群id时，直接返回数据
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("list_data", mContactSelectList);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Collects the user ids of the selected beans in selection order for
                            // the removal request.
                            ArrayList<String> userList = new ArrayList<>();
                            for (MemberBean o : mContactSelectList) {
                                userList.add(o.id);
                            }
                            delGroupMember(userList);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();


    }

    private void delGroupMember(final ArrayList<String> userList) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mRoomId);
        // The ids travel as one JSON array string, for example ["u1","u2"].
        params.put("userIds", GsonUtil.buildGson().toJson(userList));
        // The progress dialog opened here is dismissed in both the success and the error callback.
        DialogHelper.showDefaulteMessageProgressDialog(this);
        HttpUtils.get().url(coreManager.getConfig().ROOM_MEMBER_DELETE_MULTI).params(params)
                .build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                DialogHelper.dismissProgressDialog();
                if (Result.checkSuccess(mContext, result)) {
                    Toast.makeText(mContext, R.string.remove_success, Toast.LENGTH_SHORT).show();
                    // Posts EventGroupStatus with code 10001 and the removed ids on the default
                    // EventBus, for any subscriber to pick up.
                    EventBus.getDefault().post(new EventGroupStatus(10001, userList));
                    // The page closes only on success. After a failure it stays open with the
                    // selection intact so the user can retry.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                DialogHelper.dismissProgressDialog();
                ToastUtil.showErrorNet(mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is registered with this listener, so this id check is the only
        // path into delGroupMembers from here.
        if (v.getId() == R.id.agree_tv) {
            delGroupMembers();
        }
    }


    /**
     * Caches the row's child views and is kept in the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        HeadView avatar;
        TextView name;

        CheckBox selectCheckBox;
        LinearLayout ll_body;

        public ViewHolder(View view) {
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.name);
            selectCheckBox = view.findViewById(R.id.select_checkbox);
            ll_body = view.findViewById(R.id.ll_body);
        }
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Positions index the filtered list, not mContactList.
            return mShowContactList.size();
        }

        @Override
        public MemberBean getItem(int position) {
            return mShowContactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when the list has no recycled view to reuse.
            if (convertView == null) {
                convertView = View.inflate(GroupMemberDeleteActivity.this, R.layout.gwy_item_forward_member, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MemberBean recent = getItem(position);


            // The last flag is false only when the member's sex value is 1.
            AvatarHelper
                    .getInstance()
                    .displayAvatar(
                            recent.url,
                            recent.name,
                            recent.gwyUserId,
                            viewHolder.avatar.getHeadImage(),
                            true,
                            recent.sex != 1);
            viewHolder.name.setText(recent.name);
            // The checked state lives on the bean, so it survives row recycling and changes to the
            // search key.
            viewHolder.selectCheckBox.setChecked(recent.isChecked);

            switch (mType) {
                case TYPE_DELETE:
                    viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the flag and updating the selection together keeps the two
                            // in step. notifyDataSetChanged then redraws the checkbox and
                            // updateBottomView refreshes the count.
                            recent.isChecked = !recent.isChecked;
                            if (recent.isChecked) {
                                mContactSelectList.add(recent);
                            } else {
                                mContactSelectList.remove(recent);
                            }
                            updateBottomView();
                            notifyDataSetChanged();

                        }
                    });
                    break;
                case TYPE_SHOW_ALREADY_SEL_LIST:
                    // Rows in this mode only display members and set no click handler of their
                    // own.
                    viewHolder.selectCheckBox.setVisibility(View.GONE);
                    break;
                case TYPE_SINGLE_CHOOSE:
                    viewHolder.selectCheckBox.setVisibility(View.GONE);
                    viewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped bean is added to the selection and returned at once as
                            // list_data, and the page closes without asking for confirmation.
                            mContactSelectList.add(recent);
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("list_data", mContactSelectList);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    break;
            }

            return convertView;
        }
    }
}
