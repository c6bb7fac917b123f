/*
 * Builds a webcast application, validates it, optionally uploads a cover image, and posts it as
 * JSON. Form state lives in one OnLineCreateModel that the view edits through
 * getOnLineCreateModel(). The presenter fills in the organizer, the chosen identity, the required
 * members and the selected org ids before sending. The member list and the identity list are held
 * here and changed through presenter calls, each followed by a view callback. The view passed in
 * must also be a Context, because it is cast to Context for every HTTP callback.
 */
package com.selmeria.entry.online.create;

import android.content.Context;
import android.text.TextUtils;

import com.syderen.attendance.bean.MyIdentityBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.online.create.sel.model.OrgBean;
import com.selmeria.entry.online.model.OnLineCreateModel;
import com.selmeria.entry.online.model.OnlineTypeModel;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.SelectTransmitMemberBean;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.mucfile.UploadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class OnLineCreatePresenter {
    /**
     * Required attendees for the application; the constructor puts the current user first.
     */
    private ArrayList<MemberBean> mMemberList = new ArrayList<>();

    private OnLineCreateView mOnLineCreateView;

    private MyIdentityBean mySelectMyIdentityBean;

    private OnLineCreateModel mOnLineCreateModel;
    /**
     * Sent as "orgId" when loading the user's identities.
     */
    private String mOrgID;
    /**
     * Only each entry's orgId is submitted, in the set's insertion order; setSelOrgBeans replaces
     * the whole set.
     */
    private LinkedHashSet<OrgBean> mSelOrgBeans = new LinkedHashSet<>();//选择的抽奖范围

    private List<OnlineTypeModel> mOnlineTypeModels = new ArrayList<>();//直播类型

    /**
     * Cache for the identity picker; postSelect requests the server only while this is empty.
     */
    private List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();
    /**
     * Local path of the cover image; empty means applyOnline runs without an upload.
     */
    private String mCoverLocalUrl = "";

    public OnLineCreatePresenter(OnLineCreateView mOnLineCreateView, String mOrgID) {
        this.mOrgID = mOrgID;
        this.mOnLineCreateView = mOnLineCreateView;

        MemberBean me = new MemberBean();
        me.id = UserInfoBean.getInstance().getSkUserId();
        me.name = UserInfoBean.getInstance().getUserName();
        me.gwyUserId = UserInfoBean.getInstance().getUserId();
        // addMembersFromResult builds the same self entry with type -1.
        me.type = -1;
        this.mMemberList.add(me);
        this.mOnLineCreateModel =new OnLineCreateModel();
        // The organizer is always the current user, built from the same ids as the self member
        // entry.
        MeettingMemberBean meettingMemberBean = MeettingMemberBean.newInstance(
                UserInfoBean.getInstance().getSkUserId(),
                UserInfoBean.getInstance().getUserId(),
                UserInfoBean.getInstance().getUserName());

        this.mOnLineCreateModel.setOrganizer(meettingMemberBean);

        // Four fixed types with ids 0 to 3; checkData rejects any type below 0.
        mOnlineTypeModels.add(new OnlineTypeModel(0, "行政"));
        mOnlineTypeModels.add(new OnlineTypeModel(1, "专业技能"));
        mOnlineTypeModels.add(new OnlineTypeModel(2, "职场礼仪"));
        mOnlineTypeModels.add(new OnlineTypeModel(3, "生活艺术"));


    }

    /**
     * Copies org, department and post fields into the model; the argument must be non-null.
     * checkData later needs a non-empty org name, so an identity without one still fails
     * validation.
     */
    public void setMySelectMyIdentityBean(MyIdentityBean mySelectMyIdentityBean) {

        this.mySelectMyIdentityBean = mySelectMyIdentityBean;
        this.mOnLineCreateModel.setApplyOrgId(this.mySelectMyIdentityBean.getOrgId());
        this.mOnLineCreateModel.setApplyOrgName(this.mySelectMyIdentityBean.getOrgName());
        this.mOnLineCreateModel.setApplyDepartmentId(this.mySelectMyIdentityBean.getDepartmentId());
        this.mOnLineCreateModel.setApplyDepartmentName(this.mySelectMyIdentityBean.getDepartmentName());
        this.mOnLineCreateModel.setApplyPostId(this.mySelectMyIdentityBean.getPostId());
        this.mOnLineCreateModel.setApplyPostName(this.mySelectMyIdentityBean.getPostName());
    }

    public ArrayList<MemberBean> getMembersExcludeGroup() {
        ArrayList<MemberBean> members = new ArrayList<>();

        // The list is cast through a raw ArrayList so it can be read as SelectTransmitMemberBean
        // for isGroup; members whose isGroup is false are cast back to MemberBean.
        for (SelectTransmitMemberBean mMember : (ArrayList<SelectTransmitMemberBean>) (ArrayList) mMemberList) {
            if (!mMember.isGroup) {
                members.add((MemberBean) mMember);
            }
        }
        return members;
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one prompt shows at a
     * time. For example, an empty name and no identity show only the name prompt.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mOnLineCreateModel.getName())) {
            mOnLineCreateView.showMessage("请输入直播名称");
            return false;
        }
        if (TextUtils.isEmpty(mOnLineCreateModel.getApplyOrgName())) {
            mOnLineCreateView.showMessage("请选择身份");
            return false;
        }
        if (mOnLineCreateModel.getType() < 0) {
            mOnLineCreateView.showMessage("请选择直播类型");
            return false;
        }
        if (TextUtils.isEmpty(mOnLineCreateModel.getApplyBeginTime())) {
            mOnLineCreateView.showMessage("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mOnLineCreateModel.getApplyEndTime())) {
            mOnLineCreateView.showMessage("请选择结束时间");
            return false;
        }

        if (TextUtils.isEmpty(mOnLineCreateModel.getTopic())) {
            mOnLineCreateView.showMessage("请输入主题内容");
            return false;
        }
        return true;
    }


    public void createOnline() {

        if (!checkData()) {
            return;
        }
        // Progress stays visible until a callback dismisses it, across both the upload and the
        // submit.
        mOnLineCreateView.showProgress("正在创建直播申请...");

        // With no cover path the upload step is skipped and the model keeps whatever coverUrl it
        // already has.
        if (TextUtils.isEmpty(mCoverLocalUrl)) {
            applyOnline();
        } else {
            UploadingHelper.upfile(
                    CoreManager.getSelfStatus(MyApplication.getApplication()).accessToken,
                    CoreManager.getSelf(MyApplication.getApplication()).getUserId(),
                    new File(mCoverLocalUrl),
                    new UploadingHelper.OnUpFileListener() {
                        @Override
                        public void onSuccess(String uploadUrl, String fileId) {
                            // The cover URL must be set before applyOnline serializes the model.
                            mOnLineCreateModel.setCoverUrl(uploadUrl);
                            applyOnline();
                        }

                        @Override
                        public void onFailure(String error, String fileId) {
                            // A failed upload stops the flow; nothing is submitted.
                            mOnLineCreateView.dismissProgress();
                            mOnLineCreateView.showMessage(error);
                        }
                    }
            );
        }

    }

    /**
     * Rebuilds the attendee list and the org id list from current state on every attempt, so edits
     * made after a failed attempt are included. The whole model is then sent as JSON.
     */
    private void applyOnline() {
        List<MeettingMemberBean> mMust = new ArrayList<>();
        for (MemberBean mMemberBean : mMemberList) {
            mMust.add(
                    MeettingMemberBean.newInstance(mMemberBean.id, mMemberBean.gwyUserId, mMemberBean.name)
            );
        }
        this.mOnLineCreateModel.setMustMember(mMust);

        List<String> mIds = new ArrayList<>();
        for (OrgBean mOrgBean : this.mSelOrgBeans) {
            mIds.add(mOrgBean.orgId);
        }
        this.mOnLineCreateModel.setSelectOrgIds(mIds);

        HttpManager.doPostJson("ideal-new-org/api/webCast/apply", GsonUtil.buildGson().toJson(this.mOnLineCreateModel),
                new RxCallback((Context) mOnLineCreateView, false) {
                    @Override
                    public void onSuccess(RxResult result) {
                        mOnLineCreateView.dismissProgress();

                        // On success the page closes. On a server-side rejection it stays open
                        // with the server's message, so the user can retry.
                        if (result.isSuccess()) {
                            mOnLineCreateView.showMessage("创建成功...");
                            mOnLineCreateView.closePage();
                        } else {
                            mOnLineCreateView.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mOnLineCreateView.dismissProgress();
                        mOnLineCreateView.showMessage(message);
                    }
                });
    }

    /**
     * Keeps every member whose id matches no id in the argument, comparing with equals, so each
     * current member needs a non-null id. For example, [me, A, B] with [A] becomes [me, B]. A null
     * argument does nothing; otherwise refresh runs even if nothing was removed.
     */
    public void deleteMembers(ArrayList<MemberBean> members) {
        if (members != null) {
            ArrayList<MemberBean> mSrc = new ArrayList<>();
            for (MemberBean srcBean : mMemberList) {
                boolean isFind = false;
                for (MemberBean beyonbean : members) {
                    if (srcBean.id.equals(beyonbean.id)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    mSrc.add(srcBean);
                }
            }
            mMemberList.clear();
            mMemberList.addAll(mSrc);
            mOnLineCreateView.refresh();
        }
    }

    /**
     * Replaces the whole list with a new self entry followed by the result as given. A null or
     * empty result leaves the list and the view untouched.
     */
    public void addMembersFromResult(List<MemberBean> result) {
        if (result != null && result.size() > 0) {
            mMemberList.clear();

            MemberBean me = new MemberBean();
            me.id = UserInfoBean.getInstance().getSkUserId();
            me.name = UserInfoBean.getInstance().getUserName();
            me.gwyUserId = UserInfoBean.getInstance().getUserId();
            me.type = -1;
            mMemberList.add(0, me);
            mMemberList.addAll(result);
            mOnLineCreateView.refresh();
        }
    }



    /**
     * Shows the identity picker straight away when identities are cached. Otherwise it loads them
     * and then shows the picker, but an empty server list leaves the cache empty and the next call
     * requests again.
     */
    public void postSelect() {
        if (myIdentityBeanList != null && myIdentityBeanList.size() > 0) {
            mOnLineCreateView.showPostSelect();
        } else {
            mOnLineCreateView.showProgress("正在加载数据...");

            Map<String, Object> params = new HashMap<>();
            params.put("orgId", mOrgID);
            HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", params,
                    new RxCallback((Context) mOnLineCreateView, false) {
                        @Override
                        public void onSuccess(RxResult result) {

                            myIdentityBeanList = result.getList(MyIdentityBean[].class);

                            mOnLineCreateView.dismissProgress();
                            mOnLineCreateView.showPostSelect();
                        }

                        @Override
                        public void onError(int code, String message) {
                            mOnLineCreateView.dismissProgress();
                            mOnLineCreateView.showMessage(message);
                        }
                    });
        }
    }


    /**
     * Returns the live list, so the view's changes to it are what applyOnline submits.
     */
    public ArrayList<MemberBean> getMembers() {
        return mMemberList;
    }

    public List<MyIdentityBean> getMyIdentityBeanList() {
        return myIdentityBeanList;
    }


    public MyIdentityBean getMySelectMyIdentityBean() {
        return mySelectMyIdentityBean;
    }

    public OnLineCreateModel getOnLineCreateModel() {
        return mOnLineCreateModel;
    }

    public List<OnlineTypeModel> getOnlineTypeModels() {
        return mOnlineTypeModels;
    }

    /**
     * Returns the live set; LucyRangeActivity's result is expected to come back through
     * setSelOrgBeans.
     */
    public LinkedHashSet<OrgBean> getSelOrgBeans() {
        return mSelOrgBeans;
    }

    public void setCoverLocalUrl(String coverLocalUrl) {
        this.mCoverLocalUrl = coverLocalUrl;
    }

    public void setSelOrgBeans(LinkedHashSet<OrgBean> selOrgBeans) {
        this.mSelOrgBeans = selOrgBeans;
    }
}
