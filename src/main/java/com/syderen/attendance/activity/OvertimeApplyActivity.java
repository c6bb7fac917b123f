/*
 * Runs the overtime request screen, where the user picks a post, then an attendance period for
 * that post, then a duration, adds optional proof photos and submits. The post list is loaded for
 * the organization on create. Picking a post clears the chosen period, the cached period list and
 * the duration, so the periods are fetched again for the new post. Submitting first uploads the
 * local photos through UploadHelper and then posts the request with the returned URLs. Without
 * local photos it posts straight away. The two lists, the two selections and totalMinute are
 * shared by all the callbacks.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syderen.attendance.bean.AttendAppendScheduleBean;
import com.syderen.attendance.bean.MyIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加时申请
 */
public class OvertimeApplyActivity extends BaseNActivity implements View.OnClickListener{

    private final String TAG = "OvertimeApplyActivity";

    private TextView tv_post_select;
    private TextView tv_ea_duration_can;
    private TextView tv_attend_time;
    private TextView tv_ea_duration;
    private EditText edt_apply_remark;
    PhotoFragment mPhotoFragment;

    /**
     * Organization whose posts are fetched. It comes from the "mOrgId" extra, or from the current
     * organization when that extra is missing or empty.
     */
    String mOrgId;

    /**
     * Periods cached for the selected post. resetSelectData sets this to null, so the next tap on
     * the period field fetches the list again.
     */
    List<AttendAppendScheduleBean> attendAppendScheduleBeanList = new ArrayList<>();
    /**
     * Posts fetched once and reused on later taps. A failed fetch leaves the list empty, so the
     * next tap retries the request.
     */
    List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();

    AttendAppendScheduleBean selectAttendAppendScheduleBean;
    MyIdentityBean selectMyIdentityBean;

    /**
     * Chosen duration in minutes, 0 when none is chosen. The picker and the period selection keep
     * it no larger than the selected period's appendMinute.
     */
    int totalMinute;

    /**
     * Separates the automatic fetch in onCreate from a user tap. After a fetch, the post popup
     * opens only if the user tapped; a single post is auto-selected either way.
     */
    boolean postSelectTapped;

    /**
     * The "mOrgId" extra key must match the key read in onCreate.
     */
    public static void gotoActivity(Activity activity, String orgId) {
        Intent intent = new Intent(activity, OvertimeApplyActivity.class);
        intent.putExtra("mOrgId", orgId);
        activity.startActivity(intent);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_extra_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_post_select = findViewById(R.id.tv_post_select);
        tv_attend_time = findViewById(R.id.tv_attend_time);
        tv_ea_duration_can = findViewById(R.id.tv_ea_duration_can);
        tv_ea_duration = findViewById(R.id.tv_ea_duration);
        edt_apply_remark = findViewById(R.id.edt_apply_remark);

        initPictureSelect();

        tv_post_select.setOnClickListener(this);
        tv_attend_time.setOnClickListener(this);
        tv_ea_duration.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mOrgId = getIntent().getStringExtra("mOrgId");

        //默认为当前组织
        if (TextUtils.isEmpty(mOrgId)) {
            mOrgId = OrgInfoBean.getInstance().getOrgId();
        }

        setPreTitle("");
        setTitle("加时申请");
        // Initial fetch with postSelectTapped still false. If exactly one post comes back it is
        // filled in silently; otherwise nothing shows until the user taps.
        postSelect();
    }

    /**
     * Hosts the photo picker in attachment_layout, limited to 5 photos. The arguments are set
     * before the commit so the fragment sees them when it is created.
     */
    private void initPictureSelect() {
        mPhotoFragment = new PhotoFragment();
        mPhotoFragment.setmMaxCount(5);

        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "加时证明");
        mPhotoFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_post_select){
            postSelectTapped = true;
            postSelect();
        }else if(v.getId() == R.id.tv_attend_time){
            attendTimeSelect();
        }else if(v.getId() == R.id.tv_ea_duration){
            selectDurationTime();
        }else if(v.getId() == R.id.btn_submit){
            // Submit goes through uploadPicture, which calls commitApply once any uploads finish.
            uploadPicture();
        }
    }

    /**
     * The picker opens at 0:00. A pick of 1 h 30 gives 90 minutes; if the selected period allows
     * 60, a toast is shown and the previous duration stays. With no period selected yet, any value
     * is accepted, and a later period choice trims it.
     */
    private void selectDurationTime() {
        HourMinPickerDialogFragment pickerDialogFragment = new HourMinPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("hour", 0);
        args.putInt("minute", 0);
        args.putStringArrayList("hours", Period.genHourList());
        args.putStringArrayList("minutes", Period.genMinutePerList());
        pickerDialogFragment.setArguments(args);
        pickerDialogFragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                int pickedMinute = hour * 60 + minute;
                if (selectAttendAppendScheduleBean != null
                        && pickedMinute > selectAttendAppendScheduleBean.getAppendMinute()) {
                    showToast("加时时长不能超过可加时时长");
                } else {
                    totalMinute = pickedMinute;
                    tv_ea_duration.setText(DateUtil.formatTime(totalMinute));
                }
            }
        });
        pickerDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Once fetched, the schedule list is reused on later taps until the post changes. A post must be chosen first because
     * the request needs its orgId and postId.
     */
    private void attendTimeSelect() {
        if (attendAppendScheduleBeanList != null && attendAppendScheduleBeanList.size() > 0) {
            showAttendTimeSelect();
        } else {
            if (selectMyIdentityBean == null) {
                showToast("请选择岗位");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", selectMyIdentityBean.getOrgId());
            params.put("postId", selectMyIdentityBean.getPostId());
            // On success the response replaces the cache and the popup opens. On error the failure
            // is only logged and the cache stays empty, so the next tap retries.
            HttpManager.doGet("ideal-new-attend/api/attend/append/scheduleList", params, new RxCallback(this, false) {
                @Override
                public void onSuccess(RxResult result) {
                    LogUtils.d(TAG, result.data);
                    attendAppendScheduleBeanList = result.getList(AttendAppendScheduleBean[].class);
                    showAttendTimeSelect();
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.i(TAG, msg);
                }
            });
        }
    }

    public void showAttendTimeSelect() {
        // Covers both a null cache and an empty server result.
        if (attendAppendScheduleBeanList == null || attendAppendScheduleBeanList.size() == 0) {
            showToast("无时段");
            return;
        }
        GLPopWindow popWindow = new GLPopWindow(this, attendAppendScheduleBeanList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                selectAttendAppendScheduleBean = attendAppendScheduleBeanList.get(position);
                if (selectAttendAppendScheduleBean != null) {
                    tv_attend_time.setText(selectAttendAppendScheduleBean.getShowName());
                    tv_ea_duration_can.setText(DateUtil.formatTime(selectAttendAppendScheduleBean.getAppendMinute()));
                    // A duration chosen earlier that exceeds the new period's limit is cleared.
                    // For example, 90 minutes is cleared when a period allowing 60 is picked,
                    // while 45 is kept.
                    if (totalMinute > selectAttendAppendScheduleBean.getAppendMinute()) {
                        totalMinute = 0;
                        tv_ea_duration.setText("");
                    }
                }
            }
        });
        popWindow.showPopupWindow(tv_attend_time);
    }

    private void postSelect() {
        // A non-empty cache opens the popup without a request.
        if (myIdentityBeanList != null && myIdentityBeanList.size() > 0) {
            showPostSelect();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", mOrgId);

            HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", params, new RxCallback(this, false) {
                @Override
                public void onSuccess(RxResult result) {
                    LogUtils.d(TAG, result.data);
                    myIdentityBeanList = result.getList(MyIdentityBean[].class);
                    // Anything but exactly one post skips auto-selection. The popup opens only
                    // after a user tap, and with zero posts showPostSelect shows a "no post" toast
                    // instead.
                    if (myIdentityBeanList == null || myIdentityBeanList.size() != 1) {
                        if (postSelectTapped) {
                            showPostSelect();
                        }
                        return;
                    }
                    // Resetting before the new post is stored drops the period and duration that
                    // belonged to the previous post.
                    resetSelectData();
                    selectMyIdentityBean = myIdentityBeanList.get(0);
                    if (selectMyIdentityBean != null) {
                        tv_post_select.setText(selectMyIdentityBean.getShowName());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.i(TAG, msg);
                }
            });
        }
    }

    public void showPostSelect() {
        if (myIdentityBeanList == null || myIdentityBeanList.size() == 0) {
            showToast("无岗位");
            return;
        }
        GLPopWindow popWindow = new GLPopWindow(this, myIdentityBeanList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // Every pick, even of the same post again, clears the period and duration, so they
                // must be chosen again.
                resetSelectData();
                selectMyIdentityBean = myIdentityBeanList.get(position);
                if (selectMyIdentityBean != null) {
                    tv_post_select.setText(selectMyIdentityBean.getShowName());
                }
            }
        });
        popWindow.showPopupWindow(tv_post_select);
    }

    /**
     * Clears the displayed duration text and resets totalMinute.
     */
    private void resetSelectData() {
        // Also drops the selected period and nulls the cached period list, so attendTimeSelect
        // fetches periods for the newly chosen post.
        this.selectAttendAppendScheduleBean = null;
        this.attendAppendScheduleBeanList = null;
        this.totalMinute = 0;

        tv_attend_time.setText("");
        tv_ea_duration_can.setText("");
        tv_ea_duration.setText("");
    }

    /**
     * A null list becomes an empty list, so attachmentList is always sent. A post and a period are
     * required; totalMinute is sent as it stands, which is 0 if no duration was picked.
     */
    private void commitApply(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (selectMyIdentityBean == null) {
            showToast("请选择岗位");
            return;
        }
        if (selectAttendAppendScheduleBean == null) {
            showToast("请选择出勤时段");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("attachmentList", list);
        params.put("departmentId", selectMyIdentityBean.getDepartmentId());
        params.put("departmentName", selectMyIdentityBean.getDepartmentName());
        params.put("orgId", selectMyIdentityBean.getOrgId());
        params.put("orgName", selectMyIdentityBean.getOrgName());
        params.put("postId", selectMyIdentityBean.getPostId());
        params.put("postName", selectMyIdentityBean.getPostName());
        params.put("remark", edt_apply_remark.getText().toString());
        // The request carries a one-element scheduleSelectedS list pairing the chosen minutes with
        // the period's applyScheduleId.
        Map scheduleSelectedSMap = new HashMap();
        scheduleSelectedSMap.put("appendMinutes", totalMinute);
        scheduleSelectedSMap.put("applyScheduleId", selectAttendAppendScheduleBean.getApplyScheduleId());
        List scheduleSelectedSList = new ArrayList();
        scheduleSelectedSList.add(scheduleSelectedSMap);

        params.put("scheduleSelectedS", scheduleSelectedSList);
        params.put("userId", selectMyIdentityBean.getUserId());
        params.put("userName", selectMyIdentityBean.getUserName());

        // On success the screen returns RESULT_OK to its caller and closes. On error the server
        // message is shown when it is non-empty, and the form stays filled for another attempt.
        HttpManager.doPost("ideal-new-attend/api/attend/append/appendApply",
                params, new RxCallback(this, false) {
                    @Override
                    public void onSuccess(RxResult result) {
                        LogUtils.d(TAG, result.data);
                        showToast(R.string.commit_success);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.i(TAG, msg);
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Maps each uploaded attachment to a fileName, fileSize and fileUrl entry. An empty or null
     * input returns null, which commitApply turns into an empty list.
     */
    private List getPictureArray(List<Attachment> attachments) {
        List array = new ArrayList();
        if (attachments != null && attachments.size() > 0) {
            for (Attachment attachment : attachments) {
                Map attachmentMap = new HashMap<>();
                attachmentMap.put("fileName", attachment.fileName);
                attachmentMap.put("fileSize", attachment.fileSize);
                attachmentMap.put("fileUrl", attachment.fileUrl);
                array.add(attachmentMap);
            }
        } else {
            return null;
        }

        return array;
    }

    private void uploadPicture() {
        // With no photos at all, the request is submitted with no attachments.
        List<Attachment> attachments = mPhotoFragment.getPhotos();
        if (attachments == null || attachments.size() == 0) {
            commitApply(null);
            return;
        }

        //附件列表里的本地文件
        List<File> files = new ArrayList<>();
        // Only local photos are uploaded. Each local fileUrl is parsed as a URI, and its path
        // gives the File to send.
        for (Attachment attachment : attachments) {
            if (!attachment.isLocal())
                continue;

            Uri uri = Uri.parse(attachment.fileUrl);
            files.add(new File(uri.getPath()));
        }

        // When no photo is local, nothing needs uploading and the request is sent with no
        // attachments.
        if (files.isEmpty()) {
            commitApply(null);
            return;
        }

        UploadHelper uploadHelper = new UploadHelper(this);
        uploadHelper.setUploadListener(new UploadHelper.UploadListener() {
            @Override
            public void onAllFilesUploaded(Object o, Map<File, String> pictureMap) {
                List<Attachment> list = new ArrayList<>();
                for (File file : pictureMap.keySet()) {
                    Attachment attachment = new Attachment(file.getName(), pictureMap.get(file), file.length());
                    Log.i("TAG", pictureMap.get(file));
                    list.add(attachment);
                }
                // Submission starts only after every file has uploaded.
                commitApply(getPictureArray(list));

            }

            @Override
            public void onUploadError(Object o, String s) {
                // An upload failure shows a toast, closes the progress dialog and sends no
                // request, so the user can tap submit again.
                showToast(R.string.upload_file_failed);
                dismissDialog();
            }

            @Override
            public void onSingleFileUploaded(File file, String s) {

            }
        });
        uploadHelper.upload(files);
    }

}
