/*
 * Shows the members of one meeting and drives the host-transfer and invite flows for it. initView
 * must run first to build the views and the row adapter; updateUI then stores the meeting detail,
 * refills the shared member list, sets the invite and setting entries' visibility and requests the
 * meeting settings. The settings response can hide the invite entry when the meeting is locked and
 * sets every member's mute flag. Inviting fetches an exclusion list, opens a contact picker, drops
 * excluded picks in onActivityResult and posts the rest.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.bean.MeetingSettingBean;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.base.BaseFragment;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.imageutil.ImageUtil;
import com.selmeria.widget.GLDialog;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeettingMembersFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private static final int RESULT_FOR_ADD_MEMBER = 0x01;

    TextView tv_member_num;
    ListView listview_member;
    /**
     * The adapter holds this same list, so updateUI clears and refills it in place instead of
     * assigning a new list; a new list would leave the adapter showing the old rows.
     */
    List<MeettingMemberBean> memberListData = new ArrayList<>();
    ReuseAdapter mAdapter;
    TextView tv_member_invite;
    TextView tv_member_setting;
    MeettingDetailBean detailBean;
    /**
     * Host taken from the meeting detail; null until updateUI runs. Rows and isHost identify the
     * host by comparing skUserId values.
     */
    MeettingMemberBean hostBean;
    MeetingSettingBean data;
    /**
     * Ids returned by the cant/invite request and compared against each picked member's gwyUserId;
     * while still null, no picked member is filtered out.
     */
    List<String> listCantInviteUsers;

    @Override
    public int getLayoutId() {
        return R.layout.gwy_fragment_metting_members;
    }

    @Override
    public void initView(View rootView) {
        tv_member_num = rootView.findViewById(R.id.tv_member_num);
        listview_member = rootView.findViewById(R.id.listview_member);
        tv_member_invite = rootView.findViewById(R.id.tv_member_invite);
        tv_member_setting = rootView.findViewById(R.id.tv_member_setting);
        tv_member_invite.setOnClickListener(this);
        tv_member_setting.setOnClickListener(this);

        // convert runs on every bind of a reused row view, so the toggles' state, text and click
        // listeners are set again each time and each click acts on the item currently bound.
        mAdapter = new ReuseAdapter<MeettingMemberBean>(getActivity(),R.layout.gwy_item_meeting_member_set,memberListData) {
            @Override
            public void convert(int position, MeettingMemberBean item, ViewHolder helper) {
                helper.setText(R.id.tv_name,item.getName());
                ImageView view = (ImageView) helper.getView(R.id.iv_avatar);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Prefer the friend's avatar, fall back to the room member's avatar
                Friend friend = FriendDao.getInstance().getFriend(CoreManager.getUserId(), item.getSkUserId());
                String url = null;
                if(friend==null){
                }
                else{
                    url = friend.getPortraitUrl();
                }
                if(TextUtils.isEmpty(url)){
                    RoomMember member = RoomMemberDao.getInstance().getMember(item.getSkUserId());
                    if(member!=null){
                        url = member.getPortraitUrl();
                    }
                    if(TextUtils.isEmpty(url)){
                        view.setImageResource(R.drawable.ic_avator_person);
                    }
                    else{
                        ImageUtil.load(MyApplication.getContext(),view,url,R.drawable.ic_avator_person);
                    }
                }
                else{
                    ImageUtil.load(MyApplication.getContext(),view,url,R.drawable.ic_avator_person);
                }

                CheckedTextView cb_voice_onoff = (CheckedTextView) helper.getView(R.id.cb_voice_onoff);
                CheckedTextView cb_host_onoff = (CheckedTextView) helper.getView(R.id.cb_host_onoff);
                // isMute is written by getData from the meeting's full-mute setting.
                cb_voice_onoff.setChecked(item.isMute);
                // The host row hides the voice toggle and shows a checked, labelled host toggle;
                // every other row resets both toggles, so a reused view that last showed the host
                // does not keep the host state.
                if(hostBean!=null && hostBean.getSkUserId().equals(item.getSkUserId())){
                    helper.setText(R.id.tv_msg,"主持人");
                    cb_voice_onoff.setVisibility(View.GONE);
                    cb_host_onoff.setVisibility(View.VISIBLE);
                    cb_host_onoff.setChecked(true);
                    cb_host_onoff.setText("主持人");
                }
                else{
                    helper.setText(R.id.tv_msg,"");
                    cb_voice_onoff.setVisibility(View.VISIBLE);
                    cb_host_onoff.setVisibility(View.VISIBLE);
                    cb_host_onoff.setChecked(false);
                    cb_host_onoff.setText("");
                }

                cb_voice_onoff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        voiceOnoff(item,cb_voice_onoff);
                    }
                });
                cb_host_onoff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hostOnoff(item);
                    }
                });
            }
        };
        listview_member.setAdapter(mAdapter);
    }

    /**
     * Only the current host can hand over the role; for anyone else the tap does nothing. The
     * request is sent only from the dialog's right button.
     */
    private void hostOnoff(MeettingMemberBean item) {
        if(!isHost()){
            return;
        }
        GLDialog.build(getActivity())
                .setTitle("转让主持人")
                .setMsg("您是否将主持人转让给"+item.getName())
                .setLeftButton("取消", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .setRightButton("确定", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        hostOnoff2(item);
                    }
                })
                .show();
    }

    /**
     * Sends the conference id and the target's skUserId as form fields. On success hostBean is not
     * changed here, so the list is only redrawn and the host row stays the same until the next
     * updateUI.
     */
    private void hostOnoff2(MeettingMemberBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("conferenceId",detailBean.getId());
        paramMap.put("userId",bean.getSkUserId());
        HttpManager.doPostForm("ideal-new-org/api/conference/host/change/request", paramMap, new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showToast("成功");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i,String s) {
                showToast(s);
            }
        });
    }

    private void voiceOnoff(MeettingMemberBean bean,CheckedTextView textView) {
        showToast("功能暂未上线");
    }


    /**
     * False before updateUI has run or when the detail has no host; otherwise true only when the
     * host's skUserId equals the logged-in user's.
     */
    public boolean isHost(){
        if(hostBean==null){
            return false;
        }
        return hostBean.getSkUserId().equals(UserInfoBean.getInstance().getSkUserId());
    }

    /**
     * Requires initView to have run, since it uses the views and the adapter. A null detail is
     * still stored but leaves the list as it was. Example: three required members give a count
     * label of 3. The invite visibility set here can be changed again once getData's response
     * arrives.
     */
    public void updateUI(MeettingDetailBean detailBean){
        this.detailBean = detailBean;
        if(detailBean==null){
            return;
        }

        memberListData.clear();
        hostBean = detailBean.getHost();
        List<MeettingMemberBean> mustMember = detailBean.getMustMember();
        if(mustMember!=null){
            memberListData.addAll(mustMember);
        }
        tv_member_num.setText("成员("+memberListData.size()+")");
        mAdapter.notifyDataSetChanged();
        checkMemberInvite();
        if(isHost()){
            tv_member_setting.setVisibility(View.VISIBLE);
        }
        else{
            tv_member_setting.setVisibility(View.GONE);
        }

        getData(detailBean.getId());
    }

    /**
     * Visibility changes only for meetings whose name contains the marker text; for other meetings
     * the invite entry keeps its current visibility. An organizer flag of 1 shows the entry, any
     * other value hides it.
     */
    public void checkMemberInvite(){
        // 若为“私人会议室”，需要判断当前用户的会议邀请权限，若组织者身份为true则展示“成员邀请”入口
        if(detailBean.getName().contains("私人会议室")){
            if(detailBean.getIfOrganizer()==1){
                tv_member_invite.setVisibility(View.VISIBLE);
            }
            else{
                tv_member_invite.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_member_invite) {
            // The picker opens only after the exclusion list has loaded; if the request fails,
            // only a toast appears.
            getCantInviteList(detailBean.getId());
        } else if (id == R.id.tv_member_setting) {
            showToast("功能暂未上线");
        }
    }

    public void getCantInviteList(String id){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id",id);
        HttpManager.doGet("ideal-new-org/api/conference/cant/invite", paramMap, new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Replaces any earlier exclusion list; the picker is opened with TYPE 5 and its
                // result comes back in onActivityResult.
                listCantInviteUsers = rxResult.getList(String[].class);
                Intent intent = new Intent(getActivity(), ContactSelectMemberActivity.class);
                intent.putExtra("TYPE", 5);
                startActivityForResult(intent, RESULT_FOR_ADD_MEMBER);
            }

            @Override
            public void onError(int i,String s) {
                showToast(s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a cancelled picker are ignored.
        if (requestCode == RESULT_FOR_ADD_MEMBER && resultCode == Activity.RESULT_OK) {
            if(data == null){
                return;
            }
            List<MemberBean> list = data.getParcelableArrayListExtra("list_data");
            if (list != null && list.size() > 0) {
                List<MeettingMemberBean> selectInviteeUsers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    MemberBean bean = list.get(i);
                    // Excluded picks are only logged. Example: three picked members, one of whose
                    // gwyUserId is in the list, lead to two invitees being posted; if every pick
                    // is excluded, an empty list is still posted.
                    if(listCantInviteUsers!=null && listCantInviteUsers.contains(bean.gwyUserId)){
                        LogX.e("---已邀请或已加入会议---");
                    }
                    else{
                        MeettingMemberBean memberBean = new MeettingMemberBean();
                        memberBean.setName(bean.name);
                        // The picker's id becomes skUserId and its gwyUserId becomes userId on the
                        // invitee.
                        memberBean.setSkUserId(bean.id);
                        memberBean.setUserId(bean.gwyUserId);
                        selectInviteeUsers.add(memberBean);
                    }
                }
                inviteMembers(selectInviteeUsers);
            }
        }
    }

    /**
     * Invitations are keyed by the detail's recordId, not by the conference id; nothing is sent
     * before a detail has been set.
     */
    public void inviteMembers(List<MeettingMemberBean> list){
        if(detailBean==null){
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("inviteeUsers",list);
        paramMap.put("recordId",detailBean.getRecordId());
        HttpManager.doPost("ideal-new-org/api/conference/invite/apply", paramMap, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showToast("已邀请");
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Loads the same settings as the settings screen. A locked meeting hides the invite entry
     * whatever the organizer flag; otherwise checkMemberInvite runs again to restore it.
     */
    public void getData(String id){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("conferenceId",id);
        HttpManager.doGet("ideal-new-org/api/conference/set/get", paramMap, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                data = rxResult.getData(MeetingSettingBean.class);
                if(data!=null){
                    if(data.isLock()){
                        tv_member_invite.setVisibility(View.GONE);
                    }
                    else{
                        checkMemberInvite();
                    }
                    // Every member gets the same mute value, e.g. full mute on checks the voice
                    // toggle on all rows; with no members nothing is redrawn.
                    if(memberListData!=null && memberListData.size()>0){
                        for(MeettingMemberBean bean:memberListData){
                            if(data.isFullMute()){
                                bean.isMute = true;
                            }
                            else{
                                bean.isMute = false;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }
}
