/*
 * Shows one live-room application to an approver and sends the approver's decision. onCreate reads
 * the "stepId" extra, binds the views and sets up the listeners, then calls
 * requestFunctionAlAreaApproveDetail to fill the form and build the decision choices. Picking a
 * choice goes through inflateApprove, which sets status and, for 同意, calls
 * requestFuntionAreaApprovePostList to load and preselect the broadcast range. The range is held
 * twice and kept in step: as chips in mLayoutFlow, each tagged with its id, and as five id lists
 * (orgs, departments, posts, work groups, users). The picker dialogs rebuild both, and chip
 * deletion prunes the lists. requestFunctionalAreaApprove posts status, the suggestion text and
 * those lists.
 */
package com.selmeria.affair.living;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.ChoiceApprovalBean;
import com.selmeria.affair.entity.DeptPowerDTO;
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean;
import com.selmeria.affair.entity.LiveRoomInfo;
import com.selmeria.affair.entity.LiveRoomTagVO;
import com.selmeria.affair.entity.OrgListBean;
import com.selmeria.affair.entity.PostDTOList;
import com.selmeria.affair.entity.PostList;
import com.selmeria.affair.entity.TempBean;
import com.selmeria.affair.entity.WorkGroupList;
import com.selmeria.affair.widget.ObjectDialog;
import com.selmeria.affair.widget.ObjectDialogOld;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.flowlayout.FlowLayout;
import com.selmeria.downloader.DownloadListener;
import com.selmeria.downloader.Downloader;
import com.selmeria.downloader.FailReason;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.imageutil.ImageUtil;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.FileUtil;
import com.sk.weichat.util.HttpUtil;
import com.sk.weichat.video.ChatVideoPreviewActivity;
import com.sk.weichat.view.ChatImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getContentViewId supplies the layout id to the base class. All state is held in fields of this
 * instance and shared by the click listeners, the three HTTP callbacks and the download callbacks:
 * the range lists, status, mBean and path.
 */
public class LiveRoomApprovalActivity extends BaseNActivity {

    /**
     * mTvApprovelReson also opens the decision picker. Its text is the chosen choice's name, and
     * inflateApprove reads that text back to pick the status.
     */
    private AppCompatTextView mTvApplyName, mTvTittle, mTvLiveType, mTvLiveTime, mTvLiveMode, mTvHostUserName, mTvLiveTopic, mTvApplyReason,
            mTvAddmore, mTvApprovelReson, mTvOtherType, mTvReasonName;
    private ImageView mIvStart;
    private AppCompatImageView mIvPosterUrl;
    private RelativeLayout mChatWarpView;
    private ChatImageView mVideo;
    private FlowLayout mLayoutFlow, layout_flow_tag;
    private Button mBtSubmit;
    private LinearLayout mLlRange;
    /**
     * approveStepId comes from the intent extra "stepId" and is sent with each of the three
     * requests. orgId1 is the org id of the first range entry; empty means flat department mode,
     * and any other value means org-grouped mode.
     */
    private String approveStepId, orgId1;
    /**
     * Local file of the recorded video, written only by the download completion callbacks. Until
     * it is set, the preview is started with the remote URL.
     */
    private String path;

    private EditText mEtSuggestion;
    /**
     * Alias for this instance, used inside the anonymous listeners for the popup window and the
     * image loader.
     */
    private LiveRoomApprovalActivity activity = this;
    /**
     * Name and id pairs rebuilt by the dialog callbacks alongside the chips. Which picks are added
     * here differs between the two dialog branches.
     */
    private List<TempBean> mTempIdList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_room_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直播间申请事务表-审批");
        approveStepId = getIntent().getStringExtra("stepId");

        mTvApplyName = findViewById(R.id.tv_apply_name);
        mTvTittle = findViewById(R.id.tv_tittle);
        mTvLiveType = findViewById(R.id.tv_liveType);
        mTvLiveMode = findViewById(R.id.tv_liveMode);
        mTvLiveTime = findViewById(R.id.tv_liveTime);
        mTvHostUserName = findViewById(R.id.tv_hostUserName);
        mIvPosterUrl = findViewById(R.id.iv_posterUrl);
        mTvLiveTopic = findViewById(R.id.tv_liveTopic);
        mTvApplyReason = findViewById(R.id.tv_applyReason);
        mTvApprovelReson = findViewById(R.id.tv_approvel_reson);
        mTvOtherType = findViewById(R.id.tv_other_type);
        mChatWarpView = findViewById(R.id.chat_warp_view);
        mVideo = findViewById(R.id.chat_jcvideo);
        mIvStart = findViewById(R.id.iv_start);

        // mLayoutFlow holds the editable range chips, each with a delete icon. layout_flow_tag
        // holds read-only tag chips.
        mLayoutFlow = findViewById(R.id.layout_flow);
        layout_flow_tag = findViewById(R.id.layout_flow_tag);
        mTvAddmore = findViewById(R.id.tv_addmore);
        mBtSubmit = findViewById(R.id.bt_submit);
        mLlRange = findViewById(R.id.ll_range);
        mTvReasonName = findViewById(R.id.tv_reason_name);
        mEtSuggestion = findViewById(R.id.et_suggestion);

        // Submit validates and posts; the work happens in requestFunctionalAreaApprove.
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFunctionalAreaApprove();
            }
        });

        // The dialog type follows the mode set by the last range load. An empty orgId1 opens
        // ObjectDialogOld over the flat mList. Otherwise ObjectDialog opens and its callback walks
        // the grouped postList. The dialogs record picks as isChecked flags on the beans, and each
        // callback reads those flags back.
        mTvAddmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(orgId1)) {
                    // The dialog is built before the emptiness check but is shown only when mList
                    // has entries.
                    ObjectDialogOld objectDialog = new ObjectDialogOld(LiveRoomApprovalActivity.this, mList, new ObjectDialogOld.OnListener() {
                        @Override
                        public void onListener() {
                            // Clearing everything first makes the callback a full rebuild, so
                            // after confirming, the chips and ids match exactly what is checked.
                            // An item unchecked in the dialog loses both its chip and its id.
                            // rangeOrgIds is not touched in this branch.
                            rangeDepartmentIds.clear();
                            rangePostIds.clear();
                            workGroupIds.clear();
                            userIds.clear();
                            mTempIdList.clear();
                            mLayoutFlow.removeAllViews();
                            for (int i = 0; i < mList.size(); i++) {
                                DeptPowerDTO dept = mList.get(i);
                                // A checked department stands for its posts, so posts are scanned
                                // only when the department itself is unchecked. Example:
                                // department D is checked and its post P is checked; only D's id
                                // goes into rangeDepartmentIds.
                                if (dept.isChecked) {
                                    rangeDepartmentIds.add(dept.getDepartmentId());
                                    addFlow(dept.getDepartmentName(), dept.getDepartmentId());
                                    TempBean tempBean = new TempBean();
                                    tempBean.setName(dept.getDepartmentName());
                                    tempBean.setId(dept.getDepartmentId());
                                    mTempIdList.add(tempBean);
                                } else {
                                    List<PostList> postLists = dept.getPostList();
                                    if ((postLists != null) && (!postLists.isEmpty())) {
                                        for (int j = 0; j < postLists.size(); j++) {
                                            PostList postList = postLists.get(j);
                                            if (postList.isChecked()) {
                                                rangePostIds.add(postList.getPostId());
                                                // Post chips and their mTempIdList entries are
                                                // labelled "postName-userName".
                                                addFlow(postList.getPostName() + "-" + postList.getUserName(), postList.getPostId());
                                                TempBean tempBean = new TempBean();
                                                tempBean.setName(postList.getPostName() + "-" + postList.getUserName());
                                                tempBean.setId(postList.getPostId());
                                                mTempIdList.add(tempBean);
                                            }
                                        }
                                    }
                                }

                                // Work groups are scanned whatever the department's check state,
                                // so a checked department and a checked work group under it both
                                // end up in the lists.
                                List<WorkGroupList> workGroupLists = dept.getWorkGroupList();
                                if ((workGroupLists != null) && (!workGroupLists.isEmpty())) {
                                    for (int j = 0; j < workGroupLists.size(); j++) {
                                        WorkGroupList workGroupList = workGroupLists.get(j);

                                        // A checked work group stands for its members; members are
                                        // scanned only when the group is unchecked.
                                        if (workGroupList.isChecked()) {
                                            workGroupIds.add(workGroupList.getWorkGroupId());
                                            addFlow(workGroupList.getWorkGroupName(), workGroupList.getWorkGroupId());
                                            TempBean tempBean = new TempBean();
                                            tempBean.setName(workGroupList.getWorkGroupName());
                                            tempBean.setId(workGroupList.getWorkGroupId());
                                            mTempIdList.add(tempBean);
                                        } else {
                                            List<PostDTOList> postDTOLists = workGroupList.getPostDTOList();
                                            for (int k = 0; k < postDTOLists.size(); k++) {
                                                PostDTOList postData = postDTOLists.get(k);
                                                if (postData.isChecked()) {
                                                    TempBean tempBean = new TempBean();
                                                    tempBean.setName(postData.getUserName());
                                                    // A member with no post id is sent by user id;
                                                    // otherwise its post id goes into userIds. userIds
                                                    // can therefore mix both kinds of id. The chip tag
                                                    // is the same value, so deleting the chip removes
                                                    // exactly that entry.
                                                    if (TextUtils.isEmpty(postData.getPostId())) {
                                                        userIds.add(postData.getUserId());
                                                        tempBean.setId(postData.getUserId());
                                                        addFlow(postData.getUserName(), postData.getUserId());
                                                    } else {
                                                        userIds.add(postData.getPostId());
                                                        tempBean.setId(postData.getPostId());
                                                        addFlow(postData.getUserName(), postData.getPostId());
                                                    }
                                                    mTempIdList.add(tempBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, 0);
                    if (mList != null && !mList.isEmpty()) {
                        objectDialog.show();
                    } else {
                        // Toast text: department information is empty.
                        ToastUtils.showShort("部门信息为空！");
                    }
                } else {
                    // Grouped mode walks postList, the org groups built by
                    // requestFuntionAreaApprovePostList. The department entries in those groups
                    // are the same objects taken from mList, so check flags set through mList show
                    // up here.
                    ObjectDialog objectDialog = new ObjectDialog(LiveRoomApprovalActivity.this, mList, new ObjectDialog.OnListener() {
                        @Override
                        public void onListener() {
                            rangeDepartmentIds.clear();
                            rangeOrgIds.clear();
                            rangePostIds.clear();
                            workGroupIds.clear();
                            userIds.clear();
                            mTempIdList.clear();
                            mLayoutFlow.removeAllViews();

                            for (int i = 0; i < postList.size(); i++) {
                                OrgListBean org = postList.get(i);
                                // A checked org stands for all its departments. Below that,
                                // departments, posts and work groups follow the same rules as in
                                // flat mode. In this branch only work-group and member picks are
                                // written to mTempIdList; org, department and post picks get chips
                                // and ids only.
                                if (org.isChecked()) {
                                    rangeOrgIds.add(org.getOrgId());
                                    addFlow(org.getOrgName(), org.getOrgId());
                                } else {
                                    List<DeptPowerDTO> list = org.getDepartdemetList();
                                    if (list != null && !list.isEmpty()) {
                                        for (int j = 0; j < list.size(); j++) {
                                            DeptPowerDTO dept = list.get(j);
                                            if (dept.isChecked) {
                                                rangeDepartmentIds.add(dept.getDepartmentId());
                                                addFlow(dept.getDepartmentName(), dept.getDepartmentId());
                                            } else {
                                                List<PostList> postLists = dept.getPostList();
                                                if ((postLists != null) && (!postLists.isEmpty())) {
                                                    for (int k = 0; k < postLists.size(); k++) {
                                                        PostList postList = postLists.get(k);
                                                        if (postList.isChecked()) {
                                                            rangePostIds.add(postList.getPostId());
                                                            addFlow(postList.getPostName() + "-" + postList.getUserName(), postList.getPostId());
                                                        }
                                                    }
                                                }
                                            }

                                            List<WorkGroupList> workGroupLists = dept.getWorkGroupList();
                                            if ((workGroupLists != null) && (!workGroupLists.isEmpty())) {
                                                for (int k = 0; k < workGroupLists.size(); k++) {
                                                    WorkGroupList workGroupList = workGroupLists.get(k);
                                                    if (workGroupList.isChecked()) {
                                                        workGroupIds.add(workGroupList.getWorkGroupId());
                                                        addFlow(workGroupList.getWorkGroupName(), workGroupList.getWorkGroupId());

                                                        TempBean tempBean = new TempBean();
                                                        tempBean.setName(workGroupList.getWorkGroupName());
                                                        tempBean.setId(workGroupList.getWorkGroupId());
                                                        mTempIdList.add(tempBean);
                                                    } else {
                                                        List<PostDTOList> postDTOLists = workGroupList.getPostDTOList();
                                                        for (int l = 0; l < postDTOLists.size(); l++) {
                                                            PostDTOList postData = postDTOLists.get(l);
                                                            if (postData.isChecked()) {
                                                                TempBean tempBean = new TempBean();
                                                                tempBean.setName(postData.getUserName());
                                                                if (TextUtils.isEmpty(postData.getPostId())) {
                                                                    userIds.add(postData.getUserId());
                                                                    tempBean.setId(postData.getUserId());
                                                                    addFlow(postData.getUserName(), postData.getUserId());
                                                                } else {
                                                                    userIds.add(postData.getPostId());
                                                                    tempBean.setId(postData.getPostId());
                                                                    addFlow(postData.getUserName(), postData.getPostId());
                                                                }
                                                                mTempIdList.add(tempBean);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }, 0);
                    if (postList != null && !postList.isEmpty()) {
                        objectDialog.show();
                    } else {
                        // Toast text: company information is empty.
                        ToastUtils.showShort("公司信息为空！");
                    }
                }
            }
        });
        // Opens the video preview. It uses the downloaded file when path exists; otherwise it
        // passes the remote URL and starts a background download.
        mChatWarpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPath = path;
                Intent intent = new Intent(LiveRoomApprovalActivity.this, ChatVideoPreviewActivity.class);
                //本地路径
                if (!FileUtil.isExist(path)) {
                    if (!FileUtil.isExist(newPath)) {
                        // The remote URL is both the download source and the path handed to the
                        // preview now. The download only affects later clicks, by setting path.
                        // Each click made while path is missing queues another addDownload call.
                        newPath = mBean.getLiveRoomInfo().getRecordFileUrl();
                        Downloader.Companion.getInstance().addDownload(newPath, new DownloadListener() {
                            @Override
                            public void onStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onComplete(String imageUri, String file, View view) {
                                // Completion swaps the thumbnail to the local file and stores
                                // path, so the next click takes the local branch.
                                mIvStart.setImageResource(R.drawable.jc_click_play_selector);
                                AvatarHelper.getInstance().displayVideoThumb(file, mVideo);
                                path = file;
                            }

                            @Override
                            public void onCancelled(String imageUri, View view) {

                            }

                            @Override
                            public void onFailed(String imageUri, FailReason failReason, View view) {
                                // On failure only the play icon is reset and path stays unset, so
                                // the next click again uses the remote URL and retries the
                                // download.
                                mIvStart.setImageResource(R.drawable.jc_click_play_selector);
                            }
                        });
                    }
                } else {
                    newPath = path;
                }
                // ChatVideoPreviewActivity reads the file or URL from the "video_file_path" extra.
                intent.putExtra("video_file_path", newPath);
                startActivity(intent);
            }
        });

        // Decision picker. Its options come from list, which is filled when the detail loads;
        // before that the popup has no entries.
        mTvApprovelReson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLPopWindow glPopWindow = new GLPopWindow(activity, list, new GLPopAdapter.GLPopCallback() {
                    @Override
                    public void callback(int paramInt) {
                        // paramInt indexes list in the order the options were added, and the
                        // chosen label drives inflateApprove.
                        String reason = list.get(paramInt).getShowName();
                        inflateApprove(reason);
                    }
                });
                if (activity != null) {
                    glPopWindow.showPopupWindow(activity.getWindow().getDecorView());
                }
            }
        });
        // The detail request is started last, after every view is bound, because its callback
        // writes into those views.
        requestFunctionAlAreaApproveDetail();
    }

    /**
     * Maps a choice label to status and layout: 同意 → 1, 向上提交 → 0, 拒绝 → 2, 退回 → 3. Any other text
     * leaves status unchanged. The range row and chips are visible only for 同意.
     */
    private void inflateApprove(String reason) {
        mTvApprovelReson.setText(reason);
        if (TextUtils.equals("同意", reason)) {
            mLlRange.setVisibility(View.VISIBLE);
            mTvReasonName.setText("审批原因");
            mLayoutFlow.setVisibility(View.VISIBLE);
            status = 1;
            // Each pick of 同意 reloads the range, and that load clears and preselects again, so
            // range edits made earlier are discarded.
            requestFuntionAreaApprovePostList();
        } else {
            mLlRange.setVisibility(View.GONE);
            mLayoutFlow.setVisibility(View.GONE);
            // Compares the text set just above, so this is the same test as comparing reason.
            if (TextUtils.equals("向上提交", mTvApprovelReson.getText().toString())) {
                // The input label reads 申请事由 for an upward submission and 审批原因 for every other
                // decision.
                mTvReasonName.setText("申请事由");
                status = 0;
            } else {
                mTvReasonName.setText("审批原因");
                if (TextUtils.equals("拒绝", mTvApprovelReson.getText().toString())) {
                    status = 2;
                } else if (TextUtils.equals("退回", mTvApprovelReson.getText().toString())) {
                    status = 3;
                }
            }
        }
    }

    /**
     * A suggestion is required for every status; a range is required only for status 1. Either
     * failed check shows a toast and sends nothing.
     */
    private void requestFunctionalAreaApprove() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approveStepId", approveStepId);
        // status is written into the map before validation, but an early return drops the map
        // unsent.
        params.put("status", status);
        String suggestion = mEtSuggestion.getText().toString();
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtils.showShort("请输入申请事由或审批原因");
            return;
        }
        params.put("suggestion", suggestion);
        // Example: with status 1 and all five lists empty, the user gets a toast and no request is
        // made. One id in any single list is enough to pass.
        if (status == 1) {
            if (rangeDepartmentIds.isEmpty() && workGroupIds.isEmpty() && rangePostIds.isEmpty() && userIds.isEmpty() && rangeOrgIds.isEmpty()) {
                ToastUtils.showShort("请选择直播范围");
                return;
            }
        } else {
            // Non-agree decisions send five empty lists. These are the same fields the chips
            // mirror, so the range ids are gone even though mLayoutFlow, hidden by inflateApprove,
            // may still hold chip views.
            rangeDepartmentIds.clear();
            workGroupIds.clear();
            rangePostIds.clear();
            userIds.clear();
            rangeOrgIds.clear();
        }
        // The map holds references to the live lists, not copies made here.
        params.put("rangeDepartmentIds", rangeDepartmentIds);
        params.put("workGroupIds", workGroupIds);
        params.put("rangePostIds", rangePostIds);
        params.put("userIds", userIds);
        params.put("rangeOrgIds", rangeOrgIds);
        // Success closes the screen. On error the chips are removed only when the id lists were
        // cleared above; otherwise chips and ids are kept and sent again on the next submit.
        HttpManager.doPost("ideal-new-org/api/org/functionalAreaApprove/approve", params, new RxCallback(LiveRoomApprovalActivity.this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                ToastUtils.showShort("提交成功！");
                LiveRoomApprovalActivity.this.finish();
            }

            @Override
            public void onError(int i, String s) {
                if (status != 1) {
                    mLayoutFlow.removeAllViews();
                }
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Detail response, set when the detail request succeeds. The preview click also reads its
     * recordFileUrl, and the field is null until that response arrives.
     */
    private LiveRoomApprovalDetailBean mBean;

    private void requestFunctionAlAreaApproveDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approveStepId", approveStepId);
        // Fills the form and builds the decision options from the approval detail for
        // approveStepId.
        HttpManager.doGet("ideal-new-org/api/org/functionalAreaApprove/approveDetail", params, new RxCallback(LiveRoomApprovalActivity.this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mBean = rxResult.getData(LiveRoomApprovalDetailBean.class);
                // Clearing first keeps a repeated load from duplicating the options.
                list.clear();
                if (mBean != null) {
                    AppCompatImageView ivYes = findViewById(R.id.iv_yes_check);
                    AppCompatImageView ivNo = findViewById(R.id.iv_no_check);
                    // getLiveRoomInfo() may be null here and for the tags below. The null
                    // check further down guards the field display after it.
                    boolean aPublic = mBean.getLiveRoomInfo() != null && mBean.getLiveRoomInfo().isPublic();
                    // The two check icons show whether the room is public; a missing live-room
                    // info counts as not public.
                    if (aPublic) {
                        ivYes.setImageResource(R.mipmap.icon_gray_checked);
                        ivNo.setImageResource(R.mipmap.icon_gray_unchecked);
                    } else {
                        ivYes.setImageResource(R.mipmap.icon_gray_unchecked);
                        ivNo.setImageResource(R.mipmap.icon_gray_checked);
                    }
                    mBean.isIfUp();
                    ChoiceApprovalBean agreeChoice = new ChoiceApprovalBean("同意");
                    ChoiceApprovalBean refuseChoice = new ChoiceApprovalBean("拒绝");
                    ChoiceApprovalBean returnChoice = new ChoiceApprovalBean("退回");
                    ChoiceApprovalBean submitUpChoice = new ChoiceApprovalBean("向上提交");
                    // Public rooms get no 同意 option. The order is always [同意,] 拒绝, 退回, 向上提交.
                    if (!aPublic) {
                        list.add(agreeChoice);
                    }
                    list.add(refuseChoice);
                    list.add(returnChoice);
                    list.add(submitUpChoice);
                    // Default choice: public rooms start on the last option, 向上提交, with status 0;
                    // others start on the first, 同意, with status 1, which triggers the range
                    // request. Example: for a public room list has 3 entries, so index 2 gives
                    // 向上提交.
                    if (aPublic) {
                        inflateApprove(list.get(list.size() - 1).getShowName());
                    } else {
                        inflateApprove(list.get(0).getShowName());
                    }

                    List<LiveRoomTagVO> tagList = mBean.getLiveRoomInfo() == null ? null : mBean.getLiveRoomInfo().getLiveRoomTagDTOS();
                    if (tagList != null && !tagList.isEmpty()) {
                        for (LiveRoomTagVO tagVO : tagList) {
                            // Each tag becomes a read-only chip tagged with its id; tags with an
                            // empty name are skipped by addFlowTag.
                            addFlowTag(tagVO.getTagName(), tagVO.getId());
                        }
                    }
                    // Shows "user-org/department/post". A null part appears as the text "null"
                    // through string concatenation.
                    mTvApplyName.setText(mBean.getLaunchUserName() + "-" + mBean.getLaunchOrgName() + "/" + mBean.getLaunchDepartmentName() + "/" + mBean.getLaunchPostName());
                    if (mBean.getLiveRoomInfo() == null) return;
                    LiveRoomInfo info = mBean.getLiveRoomInfo();
                    mTvTittle.setText(info.getTitle());
                    // liveType 1 to 4 maps to training, activity, conference and other. Any other
                    // value leaves the text as laid out.
                    int liveType = info.getLiveType();
                    if (liveType == 1) {
                        mTvLiveType.setText("培训");
                    } else if (liveType == 2) {
                        mTvLiveType.setText("活动");
                    } else if (liveType == 3) {
                        mTvLiveType.setText("大会");
                    } else if (liveType == 4) {
                        mTvLiveType.setText("其他");
                    }
                    // Mode 1 is a live broadcast with a poster image; mode 2 is a recording with a
                    // video attachment. Only these two modes change the views.
                    int liveMode = info.getLiveMode();
                    if (liveMode == 1) {
                        mTvLiveMode.setText("直播");
                        mTvOtherType.setText("海报");
                        mIvPosterUrl.setVisibility(View.VISIBLE);
                        mChatWarpView.setVisibility(View.GONE);
                        // The poster URL is parsed as a Uri, and icon_attach_default is passed for
                        // when the image cannot be shown.
                        ImageUtil.load(activity, mIvPosterUrl, Uri.parse(info.getPosterUrl()), com.selmeria.common.R.drawable.icon_attach_default);
                        mTvLiveTime.setText(info.getLiveTime());
                    } else if (liveMode == 2) {
                        mTvLiveMode.setText("录播");
                        mTvOtherType.setText("附件");
                        mIvPosterUrl.setVisibility(View.GONE);
                        mChatWarpView.setVisibility(View.VISIBLE);
                        // A recording shows "start-end" instead of a single live time.
                        mTvLiveTime.setText(info.getRecordStartTime() + "-" + info.getRecordEndTime());
                        String localVideoPath = info.getRecordFileUrl();
                        // recordFileUrl is first tested as a local file. If no such file exists,
                        // an online thumbnail is shown.
                        if (!FileUtil.isExist(localVideoPath)) {
                            AvatarHelper.getInstance().asyncDisplayOnlineVideoThumb(info.getRecordFileUrl(), mVideo);
                            // The automatic download runs only on Wi-Fi. Otherwise the video is
                            // fetched only when the preview is clicked.
                            if (HttpUtil.isConnectedWifi(LiveRoomApprovalActivity.this)) {
                                Downloader.Companion.getInstance().addDownload(localVideoPath, new DownloadListener() {
                                    @Override
                                    public void onStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onComplete(String imageUri, String file, View view) {
                                        mIvStart.setImageResource(R.drawable.jc_click_play_selector);
                                        AvatarHelper.getInstance().displayVideoThumb(file, mVideo);
                                        path = file;
                                    }

                                    @Override
                                    public void onCancelled(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onFailed(String imageUri, FailReason failReason, View view) {
                                        mIvStart.setImageResource(R.drawable.jc_click_play_selector);
                                    }
                                });
                            }
                        } else {
                            // The local file is used directly, so path stays as it is and the
                            // preview click falls back to this same URL.
                            AvatarHelper.getInstance().displayVideoThumb(localVideoPath, mVideo);
                            mIvStart.setImageResource(R.drawable.jc_click_play_selector);
                        }
                    }
                    mTvHostUserName.setText(info.getHostUserName());
                    mTvLiveTopic.setText(info.getLiveTopic());
                    mTvApplyReason.setText(info.getApplyReason());
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Range entries from the PostList request, replaced on each response. The picker dialogs read
     * it and set its check flags.
     */
    private List<DeptPowerDTO> mList = new ArrayList<>();
    /**
     * The five id lists that submit sends. Each id also has a chip in mLayoutFlow tagged with it,
     * and chip deletion removes the id from all five lists.
     */
    List<String> rangeOrgIds = new ArrayList<>();
    List<String> rangeDepartmentIds = new ArrayList<>();
    List<String> workGroupIds = new ArrayList<>();
    List<String> rangePostIds = new ArrayList<>();
    List<String> userIds = new ArrayList<>();
    /**
     * Starts at 1, so a submit made before the detail loads is treated as 同意 and requires a range.
     */
    private int status = 1;

    /**
     * Loads the selectable range for this step and preselects a default range. The mode is chosen
     * from orgId1 of the first entry.
     */
    private void requestFuntionAreaApprovePostList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approveStepId", approveStepId);
        HttpManager.doGet("ideal-new-org/api/org/functionalAreaApprove/approveRange/PostList", params, new RxCallback(LiveRoomApprovalActivity.this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mList = rxResult.getList(DeptPowerDTO[].class);
                // The group lists are cleared even when the response is empty. In that case the
                // early return keeps the previous chips and id lists.
                postList.clear();
                postListTemp.clear();
                if (mList == null || mList.isEmpty()) return;
                // The first entry's org id decides the mode for the whole list.
                orgId1 = mList.get(0).getOrgId();
                mLayoutFlow.removeAllViews();
                rangeDepartmentIds.clear();
                rangePostIds.clear();
                workGroupIds.clear();
                userIds.clear();
                // Flat mode preselects each department that has at least one post, giving it a
                // chip and an id. Departments without posts are left unselected.
                if (TextUtils.isEmpty(orgId1)) {
                    for (int i = 0; i < mList.size(); i++) {
                        DeptPowerDTO dept = mList.get(i);
                        List<WorkGroupList> workGroupLists = dept.getWorkGroupList();
                        List<PostList> postLists = dept.getPostList();
                        if ((postLists != null) && (!postLists.isEmpty())) {
                            addFlow(dept.getDepartmentName(), dept.getDepartmentId());
                            rangeDepartmentIds.add(dept.getDepartmentId());
                        }
                        if (workGroupLists != null && !workGroupLists.isEmpty()) {
                        }

                    }
                } else {
                    // group the departments by their organization
                    for (int i = 0; i < mList.size(); i++) {
                        DeptPowerDTO dept = mList.get(i);
                        String orgId = dept.getOrgId();
                        // Example trace with departments A (org1), B (org2) and C (org1). A
                        // creates O1{A}. B differs from O1 and adds O2{B}. C matches O1, giving
                        // O1{A,C}, and also differs from O2, adding a second org1 group {C}. The
                        // dedupe below then leaves O1{A,C}, O2{B}.
                        if (postList.isEmpty()) {
                            OrgListBean org = new OrgListBean();
                            org.setOrgId(orgId);
                            org.setOrgName(dept.getOrgName());
                            org.getDepartdemetList().add(dept);
                            postList.add(org);
                        } else {
                            // The loop reads a snapshot from before this department, so groups
                            // added during this pass are not compared again.
                            for (int j = 0; j < postListTemp.size(); j++) {
                                if (TextUtils.equals(orgId, postListTemp.get(j).getOrgId())) {
                                    postList.get(j).getDepartdemetList().add(dept);
                                } else {
                                    OrgListBean org = new OrgListBean();
                                    org.setOrgId(orgId);
                                    org.setOrgName(dept.getOrgName());
                                    org.getDepartdemetList().add(dept);
                                    postList.add(org);
                                }
                            }
                        }
                        // The snapshot is refreshed after each department so the next department
                        // sees every group so far.
                        postListTemp.clear();
                        postListTemp.addAll(postList);
                    }
                    // drop later entries with an organization already listed
                    for (int i = 0; i < postList.size(); i++) {
                        // Scans from the end so that removing index j does not shift the indexes
                        // still to be visited.
                        for (int j = postList.size() - 1; j > i; j--) {
                            if (TextUtils.equals(postList.get(i).getOrgId(), postList.get(j).getOrgId())) {
                                postList.remove(j);
                            }
                        }
                    }
                    // Org mode preselects every org group, giving it a chip and an id in
                    // rangeOrgIds. The other lists stay as cleared above.
                    rangeOrgIds.clear();
                    if (postList != null && !postList.isEmpty()) {
                        for (OrgListBean org : postList) {
                            addFlow(org.getOrgName(), org.getOrgId());
                            rangeOrgIds.add(org.getOrgId());
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Decision options shown by the picker, rebuilt on each detail load.
     */
    List<ChoiceApprovalBean> list = new ArrayList<>();

    /**
     * Adds a removable chip whose tag is the id. An empty name adds no chip; callers add the id to
     * their list separately, so the id can be in a list without a chip.
     */
    private void addFlow(String name, String tag) {
        if (!TextUtils.isEmpty(name)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_flow_org, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            view.setTag(tag);
            // Delete strips every occurrence of the tag's id from all five lists. Example:
            // rangeDepartmentIds [d1, d1, d2] with tag d1 becomes [d2]. Bean check flags and
            // mTempIdList are not changed, so confirming a dialog again rebuilds the chip if its
            // item is still checked.
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                String idTag = view.getTag().toString();
                // Each list is copied and the copy is edited while looping over the original,
                // because removing from a list during its own for-each throws
                // ConcurrentModificationException.
                List<String> rangeDepartmentIdES = new ArrayList<>();
                rangeDepartmentIdES.addAll(rangeDepartmentIds);
                for (String id : rangeDepartmentIds) {
                    if (TextUtils.equals(id, idTag)) {
                        rangeDepartmentIdES.remove(id);
                    }
                }
                rangeDepartmentIds.clear();
                rangeDepartmentIds.addAll(rangeDepartmentIdES);

                List<String> rangeOrgES = new ArrayList<>();
                rangeOrgES.addAll(rangeOrgIds);
                for (String id : rangeOrgIds) {
                    if (TextUtils.equals(id, idTag)) {
                        rangeOrgES.remove(id);
                    }
                }
                rangeOrgIds.clear();
                rangeOrgIds.addAll(rangeOrgES);

                List<String> rangePostES = new ArrayList<>();
                rangePostES.addAll(rangePostIds);
                for (String id : rangePostIds) {
                    if (TextUtils.equals(id, idTag)) {
                        rangePostES.remove(id);
                    }
                }
                rangePostIds.clear();
                rangePostIds.addAll(rangePostES);

                List<String> rangeWorkGroupES = new ArrayList<>();
                rangeWorkGroupES.addAll(workGroupIds);
                for (String id : workGroupIds) {
                    if (TextUtils.equals(id, idTag)) {
                        rangeWorkGroupES.remove(id);
                    }
                }
                workGroupIds.clear();
                workGroupIds.addAll(rangeWorkGroupES);

                List<String> userIdES = new ArrayList<>();
                userIdES.addAll(userIds);
                for (String id : userIds) {
                    if (TextUtils.equals(id, idTag)) {
                        userIdES.remove(id);
                    }
                }
                userIds.clear();
                userIds.addAll(userIdES);
                // The chip is removed only after all five lists are pruned.
                mLayoutFlow.removeView(view);
            });
            mLayoutFlow.addView(view);
        }
    }

    /**
     * Read-only chip for a room tag. It has no delete action and is never sent with the decision.
     */
    private void addFlowTag(String name, String tag) {
        if (!TextUtils.isEmpty(name)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_flow_tag, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            view.setTag(tag);
            layout_flow_tag.addView(view);
        }
    }

    /**
     * Org groups in grouped mode, built from mList; postListTemp is the per-department snapshot
     * used while grouping.
     */
    private List<OrgListBean> postList = new ArrayList<>();
    List<OrgListBean> postListTemp = new ArrayList<>();
}
