/*
 * Backs a screen for creating or editing a meeting: it holds the meeting model and an editable
 * member list, turns view events such as role picks, member edits, type picks and duration picks
 * into model changes, and posts the result to the server. The constructor decides the mode: a null
 * model starts a new meeting led by the current user, while a passed-in model is edited in place.
 * Member edits stay in a separate list until save or submit validates the model, copies the
 * members into it and posts it as JSON to the update or add endpoint, reporting back through the
 * view.
 */
package com.syderen.meetting.create;

import android.content.Context;
import android.text.TextUtils;

import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.meetting.create.model.ConferenceRuleDTO;
import com.syderen.meetting.create.model.CreateTypeModel;
import com.syderen.meetting.create.model.MeetCreateModel;
import com.syderen.meetting.create.model.ModifyMeetModel;
import com.selmeria.bean.KeyValue;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.SimpleGLItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MeetCreatePresenter {
    private MeetCreateView        mMeetCreateView;
    private MeetCreateModel       mMeetCreateModel;
    /**
     * Editable member list; save and submit rebuild the model's required-member list from it, so
     * what this list holds at that moment is what gets sent.
     */
    private ArrayList<MemberBean> mMemberList           = new ArrayList<>();
    private List<CreateTypeModel> mCreateTypeModels;
    /**
     * Selectable meeting types from the server, cached by fetchType and indexed by
     * setConferenceType.
     */
    private List<CreateTypeModel> mTypeValues;
    /**
     * Duration labels in picker order; the picked index, not a number of minutes, is what gets
     * stored as the model's duration.
     */
    private List<String>          mTypeTimes;
    private KeyValue              mCancelKeyValue       = new KeyValue("CANCEL", "取消");
    /**
     * Becomes true once a duration is picked, and is true from the start in modify mode;
     * checkDatas refuses to proceed while it is false.
     */
    private boolean               timeHasSet = false;

    public MeetCreatePresenter(MeetCreateView meetCreateView, ModifyMeetModel model,
                               List<MemberBean> contacts, String groupId) {
        mMeetCreateView = meetCreateView;
        // A null model means a new meeting, so the current user fills the organizer, host,
        // recorder and chairman roles.
        if (model == null) {
            MemberBean self = new MemberBean();
            self.id = UserInfoBean.getInstance().getSkUserId();
            self.name = UserInfoBean.getInstance().getUserName();
            self.gwyUserId = UserInfoBean.getInstance().getUserId();
            self.type = -1;

            mMeetCreateModel = new MeetCreateModel();
            MeettingMemberBean selfMember = MeettingMemberBean.newInstance(
                    UserInfoBean.getInstance().getSkUserId(),
                    UserInfoBean.getInstance().getUserId(),
                    UserInfoBean.getInstance().getUserName());
            mMeetCreateModel.setOrganizer(selfMember);
            mMeetCreateModel.setHost(selfMember);
            mMeetCreateModel.setChronicler(selfMember);
            mMeetCreateModel.setChairMan(selfMember);
            mMeetCreateModel.setConferenceForm(1);
            // Rule kind 1 is the non-recurring choice in the circle-rule list below.
            mMeetCreateModel.setConferenceRuleDTO(new ConferenceRuleDTO(1, null, null));

            // With contacts, the meeting becomes a group meeting tied to groupId and the list
            // holds only those contacts; without them, the list starts with just the current user.
            if (contacts != null) {
                mMemberList.addAll(contacts);
                mMeetCreateModel.setGroupConference(1);
                mMeetCreateModel.setGroupRoomId(groupId);
            } else {
                addMember(self);
            }
        } else {
            //this model is modify
            mMeetCreateModel = model;
            ((ModifyMeetModel) mMeetCreateModel).setStartTime(model.getStartTime());
            // An existing meeting already carries a duration, so the duration check in checkDatas
            // passes without a new pick.
            timeHasSet = true;
            // The required-member list must hold at least one entry here; its first entry takes
            // the organizer's user id.
            model.getMustMember().get(0).setUserId(model.getOrganizer().getUserId());
            // Required members are copied back into the editable list, mapping skUserId to id and
            // userId to gwyUserId, which is the reverse of the mapping that save and submit use.
            for (MeettingMemberBean memberBean : model.getMustMember()) {
                MemberBean bean = new MemberBean();
                bean.id = memberBean.getSkUserId();
                bean.name = memberBean.getName();
                bean.gwyUserId = memberBean.getUserId();
                mMemberList.add(bean);
            }

            // A missing rule is replaced with the non-recurring default, so the model carries a
            // rule in both modes.
            if (mMeetCreateModel.getConferenceRuleDTO() == null) {
                mMeetCreateModel.setConferenceRuleDTO(new ConferenceRuleDTO(1, null, null));
            }
        }

        mTypeTimes = new ArrayList<>();
        mTypeTimes.add("30分钟");
        mTypeTimes.add("1小时");
        mTypeTimes.add("2小时");
        mTypeTimes.add("3小时");
        mTypeTimes.add("4小时");
        mTypeTimes.add("5小时");
    }

    /**
     * True only for the edit path, because the new-meeting path builds a plain MeetCreateModel.
     */
    public boolean isModifyMode(){
        return mMeetCreateModel instanceof ModifyMeetModel;
    }

    /**
     * Validates the model, copies the member list into it as required members and posts the whole
     * model as JSON to the update endpoint. On success the page closes; otherwise the server's
     * message or the error text is shown. The view must also be a Context, because it is cast to
     * one for the callback.
     */
    public void save() {
        // checkDatas returns true on failure and has already shown the reason.
        if (checkDatas()) {
            return;
        }

        mMeetCreateView.showProgress("保存中...");
        List<MeettingMemberBean> meettingMemberlist = new ArrayList<MeettingMemberBean>();
        for (MemberBean memberBean : mMemberList) {
            MeettingMemberBean meettingMemberBean = MeettingMemberBean.newInstance(
                    memberBean.id, memberBean.gwyUserId, memberBean.name);
            meettingMemberlist.add(meettingMemberBean);
        }
        mMeetCreateModel.setMustMember(meettingMemberlist);

        HttpManager.doPostJson("ideal-new-org/api/conference/update",
                               GsonUtil.buildGson().toJson(mMeetCreateModel),
                               new RxCallback((Context) mMeetCreateView, false) {
                                   @Override
                                   public void onSuccess(RxResult rxResult) {
                                       mMeetCreateView.dismissProgress();
                                       if (rxResult.isSuccess()) {
                                           mMeetCreateView.showMessage("保存成功...");
                                           mMeetCreateView.closePage();
                                       } else {
                                           mMeetCreateView.showMessage(rxResult.getMessage());
                                       }
                                   }

                                   @Override
                                   public void onError(int errorCode, String errorMsg) {
                                       mMeetCreateView.dismissProgress();
                                       mMeetCreateView.showMessage(errorMsg);
                                   }
                               });
    }

    /**
     * Follows the same flow as save but posts to the add endpoint, so it creates the meeting
     * instead of updating it.
     */
    public void submit() {
        if (checkDatas()) {
            return;
        }

        mMeetCreateView.showProgress("创建中...");
        List<MeettingMemberBean> meettingMemberlist = new ArrayList<MeettingMemberBean>();
        for (MemberBean memberBean : mMemberList) {
            MeettingMemberBean meettingMemberBean = MeettingMemberBean.newInstance(
                    memberBean.id, memberBean.gwyUserId, memberBean.name);
            meettingMemberlist.add(meettingMemberBean);
        }
        mMeetCreateModel.setMustMember(meettingMemberlist);

        HttpManager.doPostJson("ideal-new-org/api/conference/add",
                               GsonUtil.buildGson().toJson(mMeetCreateModel),
                               new RxCallback((Context) mMeetCreateView, false) {
                                   @Override
                                   public void onSuccess(RxResult rxResult) {
                                       mMeetCreateView.dismissProgress();
                                       if (rxResult.isSuccess()) {
                                           mMeetCreateView.showMessage("创建成功...");
                                           mMeetCreateView.closePage();
                                       } else {
                                           mMeetCreateView.showMessage(rxResult.getMessage());
                                       }
                                   }

                                   @Override
                                   public void onError(int errorCode, String errorMsg) {
                                       mMeetCreateView.dismissProgress();
                                       mMeetCreateView.showMessage(errorMsg);
                                   }
                               });
    }

    /**
     * Checks the name, the name length, the topic, the type, the start time and the duration, in
     * that order. The first failure shows its message and returns true, so callers stop. Example:
     * a 21-character name passes the empty check and then fails the length check.
     */
    private boolean checkDatas() {
        if (TextUtils.isEmpty(mMeetCreateModel.getName())) {
            mMeetCreateView.showMessage("请输入会议名称");
            return true;
        }

        if (mMeetCreateModel.getName().length() > 20) {
            mMeetCreateView.showMessage("会议名称不能超过20个字符");
            return true;
        }
        if (TextUtils.isEmpty(mMeetCreateModel.getTopic())) {
            mMeetCreateView.showMessage("请输入主题内容");
            return true;
        }
        if (TextUtils.isEmpty(mMeetCreateModel.getConferenceType())) {
            mMeetCreateView.showMessage("请选择会议类型");
            return true;
        }
        if (TextUtils.isEmpty(mMeetCreateModel.getStartTime())){
            mMeetCreateView.showMessage("请选择开始时间");
            return true;
        }
        if(!timeHasSet){
            mMeetCreateView.showMessage("请选择时长");
            return true;
        }
        return false;
    }

    /**
     * Fixed labels for the conference form picker, with online audio/video first and offline
     * second.
     */
    public List<String> getConferenceFromStringList() {
        List<String> fromList = new ArrayList<String>();
        fromList.add("线上音视频会议");
        fromList.add("线下会议");
        return fromList;
    }

    /**
     * Each label carries its recurrence code, so the chosen value can be read straight from the
     * picked item.
     */
    public List<SimpleGLItemBean> getConferenceCircleRuleStringList() {
        List<SimpleGLItemBean> fromList = new ArrayList<SimpleGLItemBean>();
        
        //循环类别（1：不循环、2：每天、3：每周、4：每双周、5：每月）
        fromList.add(new SimpleGLItemBean("不循环",1));
        fromList.add(new SimpleGLItemBean("每天循环",2));
        fromList.add(new SimpleGLItemBean("每周循环",3));
        fromList.add(new SimpleGLItemBean("每双周循环",4));
        fromList.add(new SimpleGLItemBean("每月循环",5));
        return fromList;
    }

    /**
     * Stores the picker index as the duration and returns its label; for example, index 2 stores 2
     * and returns the two-hour label. The index must fall within the six entries.
     */
    public String setTimeDuration(int index) {
        timeHasSet = true;
        mMeetCreateModel.setDuration(index);
        return mTypeTimes.get(index);
    }

    /**
     * Works only after fetchType has filled mTypeValues. It stores and returns the type's name, so
     * the model keeps a type name rather than an id.
     */
    public String setConferenceType(int index) {
        mMeetCreateModel.setConferenceType(mTypeValues.get(index).getName());
        return mTypeValues.get(index).getName();
    }

    /**
     * Reuses the cached types when present, so the server is queried only until a non-empty list
     * has arrived.
     */
    public void fetchType() {
        if (mTypeValues != null && !mTypeValues.isEmpty()) {
            mMeetCreateView.showSelectType(mTypeValues);
            return;
        }
        mMeetCreateView.showProgress("加载中...");
        HttpManager.doGet("ideal-new-org/api/conference/type", new HashMap<>(),
                          new RxCallback((Context) mMeetCreateView, false) {

                              @Override
                              public void onSuccess(RxResult rxResult) {
                                  mMeetCreateView.dismissProgress();
                                  if (rxResult.isSuccess()) {
                                      mCreateTypeModels = rxResult.getList(CreateTypeModel[].class);

                                      mTypeValues = new ArrayList<>();
                                      for (CreateTypeModel model : mCreateTypeModels) {
                                          // Entries with this one name are left out of the
                                          // selectable types, while the full response stays in
                                          // mCreateTypeModels.
                                          if ("其它".equals(model.getName())) {
                                              
                                          }else{
                                              mTypeValues.add(model);
                                          }
                                      }
                                      mMeetCreateView.showSelectType(mTypeValues);
                                  } else {
                                      mMeetCreateView.showMessage(rxResult.getMessage());
                                  }
                              }

                              @Override
                              public void onError(int errorCode, String errorMsg) {
                                  mMeetCreateView.dismissProgress();
                                  mMeetCreateView.showMessage(errorMsg);
                              }

                          });
    }


    /**
     * Builds a fresh member bean from the picked contact, using the same field mapping as save,
     * sets it on the model and updates the label in the view; the member list itself is unchanged.
     */
    public void changeHost(MemberBean member) {
        MeettingMemberBean bean = new MeettingMemberBean();
        bean.setName(member.name);
        bean.setUserId(member.gwyUserId);
        bean.setSkUserId(member.id);

        mMeetCreateModel.setHost(bean);
        mMeetCreateView.changeHost(member.name);
    }

    /**
     * Same pattern as changeHost, applied to the recorder role.
     */
    public void changeChronicer(MemberBean member) {
        MeettingMemberBean bean = new MeettingMemberBean();
        bean.setName(member.name);
        bean.setUserId(member.gwyUserId);
        bean.setSkUserId(member.id);

        mMeetCreateModel.setChronicler(bean);
        mMeetCreateView.changeChronicer(member.name);
    }

    /**
     * Same pattern as changeHost, applied to the chairman role.
     */
    public void changeChairMan(MemberBean member) {
        MeettingMemberBean bean = new MeettingMemberBean();
        bean.setName(member.name);
        bean.setUserId(member.gwyUserId);
        bean.setSkUserId(member.id);

        mMeetCreateModel.setChairMan(bean);
        mMeetCreateView.changeChairman(member.name);
    }

    /**
     * Removes every member whose id matches any id in submitBeanList by rebuilding the list
     * through a temporary copy; for example, members A, B, C with B submitted leaves A, C. A null
     * argument does nothing and skips the refresh.
     */
    public void deleteMembers(ArrayList<MemberBean> submitBeanList){
        if(submitBeanList!=null){
            ArrayList<MemberBean> tempList = new ArrayList<MemberBean>();
            for (MemberBean hasmemberBean : mMemberList) {
                boolean hasDelete = false;
                for (MemberBean submitMemberBean : submitBeanList) {
                    if(hasmemberBean.id.equals(submitMemberBean.id)){
                        hasDelete = true;
                        break;
                    }
                }

                if(!hasDelete){
                    tempList.add(hasmemberBean);
                }
            }
            mMemberList.clear();
            mMemberList.addAll(tempList);
            mMeetCreateView.refresh();
        }
    }
    
    /**
     * Replaces the whole list with result; a null or empty result leaves the list untouched
     * instead of clearing it.
     */
    public void addMembersFromNewResult(List<MemberBean> result){
        if(result !=null && result.size()>0){
            mMemberList.clear();
            mMemberList.addAll(result);
            mMeetCreateView.refresh();
        }
    }

    /**
     * 重新调整顺序，组织者第一
     * @param result
     */
    public void addMembersFromResult(List<MemberBean> result){
        if(result != null && result.size() > 0){
            Iterator<MemberBean> iterator = result.iterator();
            MemberBean organ = null;
            List<MemberBean> newList = new ArrayList<>();
            while(iterator.hasNext()){
                MemberBean next = iterator.next();
                // Only the last entry that matches the organizer is kept as organ, and earlier
                // matches are dropped from the new list.
                if(next.gwyUserId == getMeetCreateModel().getOrganizer().getUserId()){
                    organ = next;
                } else {
                    newList.add(next);
                }
            }
            // With no match, the result order is kept and no organizer is inserted.
            if(organ!=null){
                newList.add(0, organ);
            }
            mMemberList.clear();
            mMemberList.addAll(newList);
            mMeetCreateView.refresh();
        }
    }
    public int getMemberSize() {
        return mMemberList.size();
    }

    /**
     * Does not check for duplicates and does not refresh the view.
     */
    public void addMember(MemberBean memberBean) {
        mMemberList.add(memberBean);
    }

    public void addAllMembers(List<MemberBean> list) {
        mMemberList.addAll(list);
    }

    public MemberBean getMember(int positon) {
        return mMemberList.get(positon);
    }

    public MeetCreateModel getMeetCreateModel() {
        return mMeetCreateModel;
    }

    /**
     * Returns the live list, so changes made by a caller affect what save and submit send.
     */
    public ArrayList<MemberBean> getMembers() {
        return mMemberList;
    }

    public List<String> getTypeTimes() {
        return mTypeTimes;
    }
    
}
