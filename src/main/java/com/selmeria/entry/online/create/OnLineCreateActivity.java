/*
 * Collects a live-stream application and hands it to a presenter that holds all the form state.
 * Typed text, picked times, the type, the identity and the cover are written straight into the
 * presenter's model as the user edits them. Members and the organisation range are chosen on other
 * screens and come back through onActivityResult, and then the grid and chip row are redrawn from
 * presenter state. The presenter reaches back into the screen through the OnLineCreateView
 * methods, such as refresh, changeHost, showPostSelect, showIdentity, showMessage and closePage.
 */
package com.selmeria.entry.online.create;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.meetting.create.SimpleTextWatcher;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.create.sel.model.OrgBean;
import com.selmeria.entry.online.model.OnlineTypeModel;
import com.selmeria.glide.GlideRoundTransform;
import com.selmeria.selector.ImageSelUtil;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * Serves as its own click, grid-item, view-callback and gallery-result listener, so each user
 * action comes back into one of this class's methods.
 */
public class OnLineCreateActivity extends BaseNActivity
        implements AdapterView.OnItemClickListener, OnLineCreateView, OnResultCallbackListener<LocalMedia>, View.OnClickListener {

    EditText etOnlineName;
    TextView tvAlreadyChooseNum;
    LinearLayout llShowSelMembers;
    GridView gvOnlineMember;
    EditText etMeetTopic;
    TextView tvOnlineHold;
    TextView tvOnlineIdentity;
    Button btnCreateOnline;
    FlexboxLayout flOrg;
    EditText etBeginTime;
    EditText etEndTime;
    ImageView ivCoverSel;
    TextView tvOnlineType;
    /**
     * Created in initView and holds the members, selected organisations, identities and model; the
     * adapter reads it on every count, so it must exist before the adapter is attached.
     */
    private OnLineCreatePresenter mOnLineCreatePresenter;
    private MemberAdapter mMemberAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_create;
    }

    private static final int REQUEST_INVITE_GROUP = 100;// 邀请成员
    private static final int REQUEST_ADD_MANAGER = 102;// 添加参与人
    private static final int REQUEST_MEMBER_DEL = 103;// 删除参与人
    /**
     * No case in onActivityResult matches this code, so a result coming back under it changes
     * nothing here.
     */
    private static final int REQUEST_MEMBER_SHOW = 104;// 查看成员
    private static final int REQUEST_MEMBER_SEL_SINGLE = 105;
    /**
     * Matched in onActivityResult to rebuild the organisation chips from the range screen's
     * answer.
     */
    private static final int REQUEST_SEL_ORG = 106;// 选择组织

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请直播");

        initView();

    }


    private void initView() {
        etOnlineName = (EditText) findViewById(R.id.et_online_name);
        tvAlreadyChooseNum = (TextView) findViewById(com.selmeria.affair.R.id.tv_already_choose_num);
        llShowSelMembers = (LinearLayout) findViewById(com.selmeria.affair.R.id.ll_show_sel_members);
        gvOnlineMember = (GridView) findViewById(R.id.gv_online_member);
        etMeetTopic = (EditText) findViewById(R.id.et_meet_topic);
        tvOnlineHold = (TextView) findViewById(R.id.tv_online_hold);
        tvOnlineIdentity = (TextView) findViewById(R.id.tv_online_identity);
        btnCreateOnline = (Button) findViewById(R.id.btn_create_online);
        flOrg = (FlexboxLayout) findViewById(R.id.fl_org);
        etBeginTime = (EditText) findViewById(R.id.et_begin_time);
        etEndTime = (EditText) findViewById(R.id.et_end_time);
        ivCoverSel = (ImageView) findViewById(R.id.iv_cover_sel);
        tvOnlineType = (TextView) findViewById(R.id.tv_online_type);

        btnCreateOnline.setOnClickListener(this);
        llShowSelMembers.setOnClickListener(this);
        flOrg.setOnClickListener(this);
        tvOnlineIdentity.setOnClickListener(this);
        etBeginTime.setOnClickListener(this);
        etEndTime.setOnClickListener(this);
        ivCoverSel.setOnClickListener(this);
        tvOnlineType.setOnClickListener(this);

        // The organisation id comes from the launching intent; getStringExtra gives null when that
        // extra is absent, and the presenter is built either way.
        mOnLineCreatePresenter = new OnLineCreatePresenter(this, getIntent().getStringExtra("mOrgId"));

        mMemberAdapter = new MemberAdapter();
        gvOnlineMember.setOnItemClickListener(this);
        // The presenter was created above, so getCount can already read the member list when the
        // grid first lays out.
        gvOnlineMember.setAdapter(mMemberAdapter);
        // Counts the whole member list, including the first entry that the grid draws with the
        // owner badge.
        tvAlreadyChooseNum.setText("已选择" + mOnLineCreatePresenter.getMembers().size() + "人");
        changeHost(mOnLineCreatePresenter.getOnLineCreateModel().getOrganizer().getName());

        // Every keystroke copies the full field text into the model, so the model always matches
        // what is on screen without a separate save step.
        etOnlineName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mOnLineCreatePresenter.getOnLineCreateModel().setName(s.toString());
            }
        });

        etMeetTopic.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mOnLineCreatePresenter.getOnLineCreateModel().setTopic(s.toString());
            }
        });

        //不限
        refreshOrgInfo(0, null);
    }

    @Override
    public void onClick(View v) {
        // Picks the action by view id; a click on a view not listed here does nothing.
        int id = v.getId();
        // This id comes from com.selmeria.affair.R because the view was found with that id in
        // initView.
        if (id == com.selmeria.affair.R.id.ll_show_sel_members) {
            // Opens the member list with the full list, first member included, unlike the add and
            // delete paths in onItemClick that leave it out.
            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra("list_data", mOnLineCreatePresenter.getMembers());
            intent.putExtra("ACTION_MEMBER_TYPE", 1);
            intent.putExtra("TYPE_CUSTOM_TITLE", "参与人");
            startActivityForResult(intent, REQUEST_MEMBER_SHOW);
        } else if (id == R.id.btn_create_online) {
            mOnLineCreatePresenter.createOnline();
        } else if (id == R.id.fl_org) {
            // The current selection goes along so the range screen can open with it; the answer is
            // handled under REQUEST_SEL_ORG.
            ARouter.getInstance().build("/online/create/sel/lucyrange")
                    .withSerializable("EXTRA_SELECTED", mOnLineCreatePresenter.getSelOrgBeans())
                    .navigation(this, REQUEST_SEL_ORG);
        } else if (id == R.id.tv_online_identity) {
            mOnLineCreatePresenter.postSelect();
        } else if (id == R.id.et_begin_time) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The string built here is what the model stores, so this format decides what
                    // the presenter later sends, not just what the field shows.
                    String format = TimeUtils.sk_format_1.format(date);
                    mOnLineCreatePresenter.getOnLineCreateModel().setApplyBeginTime(format);
                    etBeginTime.setText(format);
                }
            });
            //只显示年-月-日-时-分，不显示秒
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false}).build().show();
        } else if (id == R.id.et_end_time) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Same path as the begin time; the two values are set on their own and nothing
                    // here compares them.
                    String format = TimeUtils.sk_format_1.format(date);
                    mOnLineCreatePresenter.getOnLineCreateModel().setApplyEndTime(format);
                    etEndTime.setText(format);
                }
            });
            //只显示年-月-日-时-分，不显示秒
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false}).build().show();
        } else if (id == R.id.iv_cover_sel) {
            // Passing this as the callback routes the picked image to onResult, or to onCancel if
            // the user backs out.
            ImageSelUtil.openGallery(this, true, true, this);
        } else if (id == R.id.tv_online_type) {
            // Hides the soft keyboard first so the popup anchored to the type field is not
            // covered.
            if (KeyBoardHelper.isShowing(this)) {
                KeyBoardHelper.hideKeyBoard(this);
            }
            new GLPopWindow(this, mOnLineCreatePresenter.getOnlineTypeModels(), new GLPopAdapter.GLPopCallback() {
                @Override
                public void callback(int position) {
                    // The position indexes the same list handed to the popup, so re-reading it
                    // from the presenter keeps the two aligned while that list stays unchanged.
                    OnlineTypeModel onlineTypeModel = mOnLineCreatePresenter.getOnlineTypeModels().get(position);
                    mOnLineCreatePresenter.getOnLineCreateModel().setType(onlineTypeModel.type);
                    tvOnlineType.setText(onlineTypeModel.getShowName());
                }
            }).showPopupWindow(tvOnlineType);
        }
    }

    @Override
    public void changeHost(String name) {
        tvOnlineHold.setText(name);
    }

    @Override
    public void showPostSelect() {
        // A null or empty identity list gives a toast instead of an empty popup.
        if (mOnLineCreatePresenter.getMyIdentityBeanList() != null
                && !mOnLineCreatePresenter.getMyIdentityBeanList().isEmpty()) {
            if (KeyBoardHelper.isShowing(this)) {
                KeyBoardHelper.hideKeyBoard(this);
            }
            new GLPopWindow(this, mOnLineCreatePresenter.getMyIdentityBeanList(), new GLPopAdapter.GLPopCallback() {
                @Override
                public void callback(int position) {
                    mOnLineCreatePresenter.setMySelectMyIdentityBean(mOnLineCreatePresenter.getMyIdentityBeanList().get(position));
                    // Reads the stored choice back through the presenter, and the label is set
                    // only when that read gives a non-null value.
                    if (mOnLineCreatePresenter.getMySelectMyIdentityBean() != null) {
                        showIdentity(mOnLineCreatePresenter.getMySelectMyIdentityBean().getShowName());
                    }
                }
            }).showPopupWindow(tvOnlineIdentity);
        } else {
            showMessage("无岗位");
        }

    }

    @Override
    public void showIdentity(String name) {
        tvOnlineIdentity.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no data leaves members and organisations exactly
        // as they were.
        if (resultCode == RESULT_OK
                && data != null) {
            switch (requestCode) {
                case REQUEST_INVITE_GROUP://邀请成员
                case REQUEST_ADD_MANAGER:
                    // Both request codes carry back a member list under the same key, and the
                    // presenter merges it into its own list.
                    ArrayList<MemberBean> mUsers = data.getParcelableArrayListExtra("list_data");
                    mOnLineCreatePresenter.addMembersFromResult(mUsers);

                    break;
                case REQUEST_MEMBER_DEL:
                    ArrayList<MemberBean> mDelUsers = data.getParcelableArrayListExtra("list_data");
                    mOnLineCreatePresenter.deleteMembers(mDelUsers);
                    break;

                case REQUEST_SEL_ORG: {
                    // When the extra is missing the value defaults to 1, so the code takes the
                    // branch for a specific selection and reads the set below.
                    int selResultType = data.getIntExtra("RESULT_TYPE", 1);
                    if (selResultType == 0) {
                        //不限
                        refreshOrgInfo(selResultType, null);
                    } else {
                        // The set is taken back as a Serializable and cast, which keeps the order
                        // in which the range screen built it.
                        LinkedHashSet<OrgBean> orgBeans = (LinkedHashSet<OrgBean>) data.getSerializableExtra("RESULT_ORG_INFO");
                        refreshOrgInfo(selResultType, orgBeans);
                    }
                }
                break;
            }
        }
    }


    /**
     * Rebuilds the chip row from scratch each time, so old chips never remain next to new ones.
     * Type 0 shows a single placeholder and clears the presenter's set. Any other type stores the
     * given set and adds one text view per organisation, each with a trailing separator: two
     * organisations A and B give "A、" and "B、".
     */
    public void refreshOrgInfo(int selResultType, LinkedHashSet<OrgBean> orgBeans) {

        //每次都清除掉
        flOrg.removeAllViews();
        //不限
        if (selResultType == 0) {
            TextView tv = new TextView(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setTextColor(Color.parseColor("#4C495B"));
            tv.setText("不限");
            flOrg.addView(tv);

            // Clears the set the presenter already holds in place rather than replacing it, so a
            // later range selection sends an empty set.
            mOnLineCreatePresenter.getSelOrgBeans().clear();
        } else {
            mOnLineCreatePresenter.setSelOrgBeans(orgBeans);

            for (OrgBean orgBean : orgBeans) {
                TextView tv = new TextView(this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                tv.setTextColor(Color.parseColor("#4C495B"));
                tv.setText(orgBean.name + "、");
                flOrg.addView(tv);
            }
        }

    }

    /**
     * The last two grid cells are add and delete; with three members the count is 5, so position 3
     * adds and position 4 deletes, and a tap on a member cell does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == mMemberAdapter.getCount() - 2) {// 跳转到选择联系人界面
            // Copies every member except index 0, so the first member is never offered to the
            // contact picker and so cannot be removed there.
            ArrayList<MemberBean> mUsers = new ArrayList<>();
            if (mOnLineCreatePresenter.getMembers().size() > 1) {
                for (int i = 1; i < mOnLineCreatePresenter.getMembers().size(); i++) {
                    mUsers.add(mOnLineCreatePresenter.getMembers().get(i));
                }
            }

            Intent intent = new Intent(this, ContactSelectMemberActivity.class);
            intent.putExtra("TYPE", 5);
            intent.putExtra("TYPE_TITLE", "参与人");
            intent.putParcelableArrayListExtra("list_data", mUsers);
            startActivityForResult(intent, REQUEST_ADD_MANAGER);

        } else if (position == mMemberAdapter.getCount() - 1) {// 删除参与人
            // Builds the same list without index 0, so the delete screen cannot remove the first
            // member either.
            ArrayList<MemberBean> mUsers = new ArrayList<>();
            if (mOnLineCreatePresenter.getMembers().size() > 1) {
                for (int i = 1; i < mOnLineCreatePresenter.getMembers().size(); i++) {
                    mUsers.add(mOnLineCreatePresenter.getMembers().get(i));
                }
            }

            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra("list_data", mUsers);
            intent.putExtra("TYPE_CUSTOM_TITLE", "删除参与人");
            startActivityForResult(intent, REQUEST_MEMBER_DEL);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

    @Override
    public void refresh() {
        mMemberAdapter.notifyDataSetChanged();
        tvAlreadyChooseNum.setText("已选择" + mOnLineCreatePresenter.getMembers().size() + "人");
    }


    /**
     * Draws the members followed by an add cell and a delete cell, read live from the presenter's
     * list.
     */
    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The total is capped at 6, so at most four members show; with five members the count
            // 7 drops to 6, positions 4 and 5 become add and delete, and the fifth member is not
            // drawn.
            int count = mOnLineCreatePresenter.getMembers().size() + 2;
            return count > 6 ? 6 : count;
        }

        @Override
        public MemberBean getItem(int position) {
            // The two trailing positions have no member behind them, which is how getView and
            // onItemClick tell them apart from member cells.
            if (position >= getCount() - 2) {
                return null;
            } else {
                return mOnLineCreatePresenter.getMembers().get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses a recycled cell and its holder when one is given, so each view lookup runs
            // only once per cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(OnLineCreateActivity.this).inflate(com.selmeria.affair.R.layout.gwy_item_group_member,
                        null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MemberBean user = getItem(position);
            if (user != null) {
                // The first member gets the hat badge and owner background; other members must
                // clear them, because a recycled cell may still carry them.
                if (position == 0) {
                    // 群主
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.owner_icon.setBackgroundResource(com.selmeria.affair.R.drawable.ic_hat_group_manager);
                    holder.member_avatar.setBackgroundResource(com.selmeria.affair.R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }
                // The last argument is true for any sex value other than 1.
                AvatarHelper.getInstance().displayAvatar(user.name, user.id, holder.member_avatar, true, user.sex != 1);
                holder.member_name.setText(user.name);
            }

            // The add and delete cells reset the badge, background and name because the recycled
            // cell may have shown a member before.
            if (position == getCount() - 2 || position == getCount() - 1) {
                holder.owner_icon.setVisibility(View.INVISIBLE);
                holder.member_avatar.setBackgroundDrawable(null);
                if (position == getCount() - 2) {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(com.selmeria.affair.R.drawable.add_member_icon));
                } else {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(com.selmeria.affair.R.drawable.delete_member_icon));
                }
                holder.member_name.setText("");
            }
            return convertView;
        }

        /**
         * Caches the avatar, badge and name views of one inflated cell.
         */
        class ViewHolder {
            RoundImageView member_avatar;
            View owner_icon;
            TextView member_name;

            public ViewHolder(View v) {
                member_avatar = (RoundImageView) v.findViewById(com.selmeria.affair.R.id.member_avatar);
                owner_icon = v.findViewById(com.selmeria.affair.R.id.owner_icon);
                member_name = (TextView) v.findViewById(com.selmeria.affair.R.id.member_name);
            }
        }
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first picked item is used; a null or empty result leaves both the cover preview
        // and the presenter unchanged.
        if (result != null && !result.isEmpty()) {
            LocalMedia localMedia = result.get(0);
            // The image is center-cropped and drawn with a corner radius of 4, and the same real
            // path is then given to the presenter as the local cover.
            Glide.with(this).load(localMedia.getRealPath()).centerCrop().transform(new GlideRoundTransform(this, 4)).into(ivCoverSel);
            mOnLineCreatePresenter.setCoverLocalUrl(localMedia.getRealPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
