/*
 * Builds and submits a leave request from days picked on a multi-select calendar. On start it
 * loads the user's identities for the organisation. Choosing one, or getting exactly one back,
 * fetches that post's shift standard and the leave types, and both are handed to the
 * AskLeaveModeView that supplies the leave details. Submitting checks the dates, the identity and
 * those details, uploads any local photos, then calls commitApply. commitApply groups the sorted
 * days into consecutive runs and posts one copy of the details per run, together with applicant,
 * approver and attachment fields.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendLeaveTypeBean;
import com.syderen.attendance.bean.AttendOtherSetBean;
import com.syderen.attendance.bean.MyIdentityBean;
import com.syderen.attendance.view.schedule.AskLeaveModeView;
import com.syderen.attendance.view.schedule.entity.AskLeaveApplyBean;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.ScheduleDate;
import com.selmeria.attendance.fragment.AttendHelperFragment;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.entity.User;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.LigaturePainter;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 请假申请
 */
public class AskLeaveApplyActivity extends BaseNActivity implements OnCalendarChangedListener, View.OnClickListener {
    private static final String TAG = "AskLeaveApplyActivity";
    /**
     * Replaced in onCreate by the "mOrgId" extra, so it becomes null rather than empty when the
     * caller omits it. It is sent as orgId when loading identities and passed to the helper
     * dialog.
     */
    String mOrgId = "";
    /**
     * Set to today in the constructor; onCalendarChange moves it to a picked day only when that
     * day is not in the past and falls in a different month.
     */
    private LocalDate mDateTime;
    private List<ScheduleDate> mScheduleDates;
    private Miui10Calendar mCalendarView;
    ImageView iv_arrow;
    LinearLayout layout_periods;//班制
    TextView tv_office_time;
    EditText et_remark;
    TextView tv_post_name;
    PhotoFragment mPhotoFragment;
    AttendGroupSetBean mAttendGroupSetBean;
    Button btn_submit;
    /**
     * Identity the user chose, or the one auto-picked when only one exists; submit stops while it
     * is null, and commitApply reads every applicant and approver field from it.
     */
    MyIdentityBean selectMyIdentityBean;
    /**
     * Cache of identities from the server; postSelect fetches again only while it is null or
     * empty.
     */
    List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();
    List<AttendLeaveTypeBean> mAttendLeaveTypeList=new ArrayList();
    /**
     * Created in initAttendMode; the network callbacks push the shift standard and leave types
     * into it, and its leave details become the template for each submitted run.
     */
    AskLeaveModeView viewScheduleComposeMode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ask_leave;
    }


    /**
     * Starts the screen without expecting a result; orgId is the organisation whose identities are
     * loaded.
     */
    public static void gotoActivity(Activity activity,String orgId){
        Intent intent = new Intent(activity, AskLeaveApplyActivity.class);
        intent.putExtra("mOrgId",orgId);
        activity.startActivity(intent);
    }


    public AskLeaveApplyActivity() {
        mDateTime = LocalDate.now();
        mScheduleDates = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            mOrgId = getIntent().getStringExtra("mOrgId");
        }
        setPreTitle("");
        setTitle("请假申请");
        // The right title text opens the helper dialog for mOrgId and the current user.
        getTitleView().showRightText("辅助信息");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                viewHelperInfo();
            }
        });
        initView();
    }

    public void viewHelperInfo(){
        AttendHelperFragment.newInstance(mOrgId, "", User.getInstance().id,null,false)
                .show(getSupportFragmentManager(), "AttendHelperFragment");
    }

    protected void initView() {
        iv_arrow = findViewById(R.id.iv_arrow);
        mCalendarView = findViewById(R.id.calendar);
        mCalendarView.setCalendarPainter(new LigaturePainter(this));
        mCalendarView.setOnCalendarChangedListener(this);
        // Multiple selection lets the user pick scattered days; commitApply later merges the
        // adjacent ones into runs.
        mCalendarView.setCheckMode(CheckModel.MULTIPLE);
        mCalendarView.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState calendarState) {
                // Keeps the arrow icon in step with each state change the calendar reports: up
                // while the month view is open, down in week view.
                if (calendarState.getValue() == CalendarState.MONTH.getValue()) {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_up);
                } else if (calendarState.getValue() == CalendarState.WEEK.getValue()) {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });

        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between month and week views; any other state is left as it is.
                if (mCalendarView.getCalendarState() == CalendarState.MONTH) {
                    mCalendarView.toWeek();
                } else if (mCalendarView.getCalendarState() == CalendarState.WEEK) {
                    mCalendarView.toMonth();
                }
            }
        });

        tv_office_time = findViewById(R.id.tv_office_time);
        tv_post_name = findViewById(R.id.tv_post_name);
        layout_periods = findViewById(R.id.layout_periods);
        et_remark = findViewById(R.id.et_remark);
        btn_submit = findViewById(R.id.btn_submit);
        tv_post_name.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        initPictureSelect();
        // Order matters: initAttendMode must create viewScheduleComposeMode before postSelect,
        // because the network callbacks that postSelect starts call setters on it.
        initAttendMode();
        postSelect();
    }

    private void initPictureSelect() {
        mPhotoFragment = new PhotoFragment();
        // At most five attachment images can be picked.
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "请假证明");
        mPhotoFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.attachment_layout, mPhotoFragment,
                PhotoFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        LogX.e("---onClick---");
        if (id == R.id.tv_post_name) {
            postSelect();

        } else if (id == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * Called once from initView and again on each tap of the post name. The first call fetches
     * identities; later calls show the picker once the list is non-empty.
     */
    private void postSelect() {
        //身份选择
        if(myIdentityBeanList != null && myIdentityBeanList.size() > 0){
            showPostSelect();
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("orgId",mOrgId);
            HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity"
                    ,params
                    , new RxCallback(this, false) {
                        @Override
                        public void onSuccess(RxResult rxResult) {
                            LogUtils.d(TAG, rxResult.data);
                            // May replace the list with null or an empty list; in either case the
                            // next tap fetches again.
                            myIdentityBeanList = rxResult.getList(MyIdentityBean[].class);
                            // Auto-selects only when exactly one identity comes back; with
                            // several, nothing is selected until the user taps the post name and
                            // picks one from the popup.
                            if (myIdentityBeanList != null && myIdentityBeanList.size()==1){
                                selectMyIdentityBean = myIdentityBeanList.get(0);
                                if (selectMyIdentityBean != null){
                                    tv_post_name.setText(selectMyIdentityBean.getShowName());
                                    //获取打卡标准（班制）
                                    loadCompanySetting(selectMyIdentityBean.getOrgId(),selectMyIdentityBean.getPostId());
                                    //请假类型
                                    getAttendLeaveTypeList(selectMyIdentityBean.getOrgId());
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            LogUtils.i(TAG, message);
                        }
                    });
        }
    }

    public void showPostSelect() {
        // Guards direct calls; postSelect only reaches here with a non-empty list.
        if (myIdentityBeanList == null || myIdentityBeanList.size()==0){
            showToast("无岗位");
            return;
        }
        new GLPopWindow(this, myIdentityBeanList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int index) {
                // The popup is built from myIdentityBeanList, so the index reads from that same
                // list. Picking again reloads the shift standard and leave types for the new
                // identity.
                selectMyIdentityBean = myIdentityBeanList.get(index);
                if (selectMyIdentityBean != null){
                    tv_post_name.setText(selectMyIdentityBean.getShowName());
                    //获取打卡标准（班制）
                    loadCompanySetting(selectMyIdentityBean.getOrgId(),selectMyIdentityBean.getPostId());
                    getAttendLeaveTypeList(selectMyIdentityBean.getOrgId());
                }
            }
        }).showPopupWindow(tv_post_name);
    }

    private void loadCompanySetting(String orgId, String postId) {
        // Both ids are required; without them no request is made and the shift label keeps its
        // previous state.
        if(TextUtils.isEmpty(orgId) || TextUtils.isEmpty(postId)){
            LogX.e("loadCompanySetting 参数错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orgId",orgId);
        params.put("postId",postId);
        HttpManager.doGet("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId"
                , params
                , new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                mAttendGroupSetBean = rxResult.getData(AttendGroupSetBean.class);
                // The shift label is shown only when the server supplies non-empty display text;
                // otherwise it is hidden. The bean is then passed to the mode view even when it is
                // null.
                if (mAttendGroupSetBean != null && !TextUtils.isEmpty(mAttendGroupSetBean.getShowInfo())){
                    tv_office_time.setText(mAttendGroupSetBean.getShowInfo());
                    tv_office_time.setVisibility(View.VISIBLE);
                }else{
                    tv_office_time.setVisibility(View.GONE);
                }
                viewScheduleComposeMode.setmAttendGroupSetBean(mAttendGroupSetBean);
            }

            @Override
            public void onError(int errorCode, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    private void getAttendLeaveTypeList(String orgId) {
        if(TextUtils.isEmpty(orgId)){
            LogX.e("getAttendLeaveTypeList 参数错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orgId",orgId);
        HttpManager.doGet("ideal-new-attend/api/attendSet/getAttendOtherSetList"
                , params
                , new RxCallback(this, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        LogUtils.d(TAG, rxResult.data);
                        AttendOtherSetBean attendOtherSetBean = rxResult.getData(AttendOtherSetBean.class);
                        // A null body leaves the previous leave-type list in place, both here and
                        // in the mode view.
                        if (attendOtherSetBean != null){
                            mAttendLeaveTypeList = attendOtherSetBean.getAttendLeaveTypeDTOS();
                            viewScheduleComposeMode.setmAttendLeaveTypeList(mAttendLeaveTypeList);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        LogUtils.i(TAG, message);
                    }
                });
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate selectedDate, DateChangeBehavior dateChangeBehavior) {
        // Past days are ignored here.
        if (selectedDate.isBefore(LocalDate.now())) {
            return;
        }
        if (mDateTime.getMonthOfYear() != selectedDate.getMonthOfYear()) {
            mDateTime = selectedDate;
        }
    }


    private void initAttendMode(){
        // Clears the container first so only one mode view is attached.
        layout_periods.removeAllViews();
        viewScheduleComposeMode = new AskLeaveModeView(this);
        View rootview = viewScheduleComposeMode.getRootView();
        layout_periods.addView(rootview);
        layout_periods.setVisibility(View.VISIBLE);
    }


    /**
     * Checks run in order: at least one checked day, then a chosen identity, then the leave
     * details from the mode view. The last check returns here without a message. Photo upload and
     * posting follow only when all three pass.
     */
    private void submit() {

        if(CollectionUtils.isEmpty(mCalendarView.getTotalCheckedDateList())){
            showToast("请选择请假日期");
            return;
        }

        if (selectMyIdentityBean == null){
            showToast("请选择身份");
            return;
        }

        if (viewScheduleComposeMode.getScheduleValue() == null){
            return;
        }
        // uploadPicture ends in commitApply on every path except an upload error.
        uploadPicture();

    }

    /**
     * uploadDatas is the attachment list from getPictureArray, or null when there is nothing to
     * attach.
     */
    private void commitApply(List uploadDatas) {
        if (uploadDatas == null) {
            uploadDatas = new ArrayList<>();
        }
        // Read again because these values serve as the template for every run built below.
        AskLeaveApplyBean items = viewScheduleComposeMode.getScheduleValue();
        if(items == null){
            return;
        }
        Map<String, Object> params = new HashMap<>();

        //审批
        params.put("attachmentList", uploadDatas);
        // Approver fields come from the identity's parent org, department and post.
        params.put("approveOrgId", selectMyIdentityBean.getParentOrgId());
        params.put("approveOrgName", selectMyIdentityBean.getParentOrgName());
        params.put("approveDepartmentId", selectMyIdentityBean.getParentDepartmentId());
        params.put("approveDepartmentName", selectMyIdentityBean.getParentDepartmentName());
        params.put("approvePostId", selectMyIdentityBean.getParentPostId());
        params.put("approvePostName", selectMyIdentityBean.getParentPostName());
        //申请人
        params.put("orgId", selectMyIdentityBean.getOrgId());
        params.put("orgName", selectMyIdentityBean.getOrgName());
        params.put("departmentId", selectMyIdentityBean.getDepartmentId());
        params.put("departmentName", selectMyIdentityBean.getDepartmentName());
        params.put("postId", selectMyIdentityBean.getPostId());
        params.put("postName", selectMyIdentityBean.getPostName());
        params.put("userId", selectMyIdentityBean.getUserId());
        params.put("userName", selectMyIdentityBean.getUserName());
        //请假详情
        params.put("remark", et_remark.getText().toString());

        List dates = new ArrayList<>();
        List leaveScheduleList = new ArrayList<>();
        for (LocalDate date : mCalendarView.getTotalCheckedDateList()) {
            // The yyyy-MM-dd format makes plain string order match date order, which the sort
            // below relies on.
            String dateString = date.toString("yyyy-MM-dd");
            dates.add(dateString);
        }
        //排序
        if(!CollectionUtils.isEmpty(dates)){
            // Sorts the day strings in ascending order.
            Collections.sort(dates, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    if(s.compareTo(t1)>0){
                        return 1;
                    }
                    return -1;
                }
            });
        }

        //连续日期合并为一段
        int index;
        // Merges consecutive days. From each start i, day j is kept while it equals start plus
        // (j-i) days, and the first gap ends the run. For the 3rd, 4th, 5th and 8th of a month,
        // the 4th and 5th match start+1 and start+2, but the 8th is not start+3. That gives two
        // runs: 3rd to 5th and 8th to 8th.
        Calendar calendar = Calendar.getInstance();
        for (int i=0;i<dates.size();i++) {
            String start = (String) dates.get(i);
            Date startDate = DateHelper.getDateFromString(start,"yyyy-MM-dd");

            String end = start;
            index = i;
            for (int j=i+1;j<dates.size();j++){
                String temp = (String) dates.get(j);
                Date tempDate = DateHelper.getDateFromString(temp,"yyyy-MM-dd");
                calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_YEAR, j-i);
                if(calendar.getTime().getTime() == tempDate.getTime()){
                    end = temp;
                    index = j;
                }else{
                    break;
                }
            }
            // With the loop's i++, the next run starts right after the last merged day.
            i = index;
            try {
                // Each run gets its own clone of the details so that setting its dates does not
                // alter the template or the other runs. A clone failure only logs and drops that
                // run.
                AskLeaveApplyBean askLeaveApplyBean = items.clone();
                askLeaveApplyBean.setStartAttendDate(start);
                askLeaveApplyBean.setEndAttendDate(end);
                leaveScheduleList.add(askLeaveApplyBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        params.put("attendLeaveScheduleList", leaveScheduleList);
        HttpManager.doPost("ideal-new-attend/api/attend/leave/apply"
                , params
                , new RxCallback(this, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        LogUtils.d(TAG, rxResult.data);
                        showToast("成功");
                        // The screen closes only after the server accepts the request; on error it
                        // stays open and shows the message.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        LogUtils.i(TAG, message);
                        showToast(message);
                    }
                });
    }

    /**
     * Turns attachments into maps with fileName, fileSize and fileUrl; returns null rather than an
     * empty list when there are none.
     */
    private List getPictureArray(List<Attachment> photos) {
        List picData = new ArrayList();
        if (photos != null && photos.size() > 0) {
            for (Attachment photo : photos) {
                Map item = new HashMap();
                item.put("fileName", photo.fileName);
                item.put("fileSize", photo.fileSize);
                item.put("fileUrl", photo.fileUrl);
                picData.add(item);
            }
        } else {
            return null;
        }
        return picData;
    }

    private void uploadPicture() {
        List<Attachment> photos = mPhotoFragment.getPhotos();
        if (photos == null || photos.size() == 0) {
            commitApply(null);
            return;
        }

        List<File> files = new ArrayList<>();
        for (Attachment photo : photos) {
            // Only local images are uploaded; remote ones are skipped here.
            if (!photo.isLocal()) {
                continue;
            }
            Uri uri = Uri.parse(photo.fileUrl);
            File file = new File(uri.getPath());
            files.add(file);
        }

        // commitApply then gets null, so no attachment entries are posted.
        if (files.isEmpty()) {//都是网络图片，直接提交
            commitApply(null);
            return;
        }

        UploadHelper mUploadHelper = new UploadHelper(this);
        mUploadHelper.setUploadListener(new UploadHelper.UploadListener() {
            @Override
            public void onSingleFileUploaded(File file, String url) {

            }

            @Override
            public void onAllFilesUploaded(Object tag, Map<File, String> urls) {
                List<Attachment> uploadedPhotos = new ArrayList<>();
                for (File it : urls.keySet()) {
                    Attachment photo = new Attachment(it.getName(), urls.get(it),
                            it.length());
                    Log.i("TAG", urls.get(it));
                    uploadedPhotos.add(photo);
                }
                commitApply(getPictureArray(uploadedPhotos));
            }

            @Override
            public void onUploadError(Object tag, String msg) {
                // On failure commitApply is not called, so nothing is posted and the user can
                // submit again.
                showToast(R.string.upload_file_failed);
                dismissDialog();
            }
        });
        mUploadHelper.upload(files);
    }

}
