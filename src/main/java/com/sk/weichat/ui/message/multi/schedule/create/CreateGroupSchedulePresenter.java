/*
 * Holds the state behind the create/edit schedule screen and sends it to the server. It keeps the
 * room id, the schedule model and a mutable member list that the activity reads directly. Member
 * edits replace or filter that list and then ask the view to refresh. Saving validates the input,
 * converts members to MemberModel, and posts an add or an update request depending on whether an
 * existing model was passed in. Progress, messages and page close are reported back through
 * CreateGroupScheduleView.
 */
package com.sk.weichat.ui.message.multi.schedule.create;

import android.text.TextUtils;

import com.syderen.contacts.bean.MemberBean;
import com.selmeria.http.GsonUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.multi.schedule.create.model.GroupScheduleModel;
import com.sk.weichat.ui.message.multi.schedule.create.model.MemberModel;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CreateGroupSchedulePresenter {

    private CreateGroupScheduleView mCreateGroupScheduleView;

    private String mRoomId;

    /**
     * Live list shared with the activity's adapter through getMembers. It is mutated in place
     * (cleared and refilled), so the adapter sees every change.
     */
    private ArrayList<MemberBean> mMemberList = new ArrayList<>();

    private GroupScheduleModel mGroupScheduleModel;

    /**
     * 0 means create and 1 means edit; it is set once in the constructor from whether a model was
     * supplied.
     */
    private int mType = 0;

    public CreateGroupSchedulePresenter(CreateGroupScheduleView view, String rooId, GroupScheduleModel scheduleModel) {
        mCreateGroupScheduleView = view;

        mRoomId = rooId;

        if (scheduleModel != null) {
            mType = 1;
            mGroupScheduleModel = scheduleModel;
            // Converts stored members to MemberBean: userId goes to gwyUserId and skUserId goes to
            // id. saveSchedule maps them back the same way.
            for (MemberModel model : scheduleModel.getMembers()) {
                MemberBean memberBean = new MemberBean();
                memberBean.gwyUserId = model.getUserId();
                memberBean.name = model.getName();
                memberBean.id = model.getSkUserId();
                mMemberList.add(memberBean);
            }
        } else {
            mGroupScheduleModel = new GroupScheduleModel();
        }
    }


    /**
     * Keeps only members whose id matches none in the given list. Example: current A, B, C with
     * list [B] leaves A, C. A null list does nothing; an empty one keeps everyone but still
     * refreshes.
     */
    public void deleteMembers(ArrayList<MemberBean> list) {
        if (list != null) {
            ArrayList<MemberBean> newList = new ArrayList<>();
            for (MemberBean bean : mMemberList) {
                boolean find = false;
                type:
                for (MemberBean removed : list) {
                    if (bean.id.equals(removed.id)) {
                        find = true;
                        break type;
                    }
                }
                if (!find) {
                    newList.add(bean);
                }
            }
            mMemberList.clear();
            mMemberList.addAll(newList);
            mCreateGroupScheduleView.refreshMembers();
        }
    }

    /**
     * Replaces the selection with the returned list rather than appending to it. A null or empty
     * result is ignored, so the selection cannot be emptied this way.
     */
    public void addMembersFromResult(List<MemberBean> list) {
        if (list != null && list.size() > 0) {
            mMemberList.clear();
            mMemberList.addAll(list);
            mCreateGroupScheduleView.refreshMembers();
        }
    }


    /**
     * Checks the topic, then the members, then the start time, and shows the message for the first
     * one missing.
     */
    private boolean checkSchedule() {
        if (TextUtils.isEmpty(mGroupScheduleModel.getTopic())) {
            mCreateGroupScheduleView.showMessage("请添加主题");
            return false;
        }
        if (mMemberList.isEmpty()) {
            mCreateGroupScheduleView.showMessage("请添加关联人");
            return false;
        }
        if (TextUtils.isEmpty(mGroupScheduleModel.getStartTime())) {
            mCreateGroupScheduleView.showMessage("请选择时间");
            return false;
        }

        return true;
    }


    public void saveSchedule() {
        if (!checkSchedule()) {
            return;
        }
        // Members are converted on each save and stored back into the model, so the members JSON
        // sent below reflects the current selection.
        List<MemberModel> modelList = new ArrayList<>();
        MemberModel memberModel = null;
        for (MemberBean bean : mMemberList) {
            memberModel = new MemberModel();
            memberModel.setName(bean.name);
            memberModel.setSkUserId(bean.id);
            memberModel.setUserId(bean.gwyUserId);
            modelList.add(memberModel);
        }
        mGroupScheduleModel.setMembers(modelList);
        Map<String, String> params = new HashMap<>();
        // Access token of the signed-in user, read from CoreManager.
        params.put("access_token", CoreManager.getInstance(MyApplication.getApplication()).getSelfStatus().accessToken);
        params.put("roomId", mRoomId);
        params.put("startTime", mGroupScheduleModel.getStartTime());
        params.put("topic", mGroupScheduleModel.getTopic());
        params.put("members", GsonUtil.buildGson().toJson(mGroupScheduleModel.getMembers()));

        String url = CoreManager.getInstance(MyApplication.getApplication()).getConfig().ROOM_SCHEDULE_ADD;
        // Edit mode sends the schedule id and uses the update endpoint; create mode uses the add
        // endpoint without an id.
        if (mType == 1) {
            params.put("id", mGroupScheduleModel.getId());
            url = CoreManager.getInstance(MyApplication.getApplication()).getConfig().ROOM_SCHEDULE_UPDATE;
            mCreateGroupScheduleView.showProgress("正在修改日程...");
        } else {
            mCreateGroupScheduleView.showProgress("正在创建日程...");
        }
        HttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        mCreateGroupScheduleView.dismissProgress();
                        // Result code 1 means success: the create or edit message is shown and the
                        // page closes. Any other code shows the server's message and leaves the
                        // page open.
                        if (result.getResultCode() == 1) {
                            if (mType == 1) {
                                mCreateGroupScheduleView.showMessage("修改成功");
                            } else {
                                mCreateGroupScheduleView.showMessage("创建成功");
                            }
                            mCreateGroupScheduleView.closePage();
                        } else {
                            mCreateGroupScheduleView.showMessage(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Progress is dismissed on failure too, which also re-enables the save
                        // button in the activity.
                        mCreateGroupScheduleView.dismissProgress();
                        mCreateGroupScheduleView.showMessage("网络异常");
                    }
                });
    }

    public GroupScheduleModel getGroupScheduleModel() {
        return mGroupScheduleModel;
    }

    public ArrayList<MemberBean> getMembers() {
        return mMemberList;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public int getType() {
        return mType;
    }
}
