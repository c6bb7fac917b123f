/*
 * Runs the screen for filling in and submitting one leave application, either a new one or an
 * earlier one reloaded by its apply id. A new request takes the leave type settings and a
 * prefilled IdentityBean from the launch extras. A reload fetches the earlier application and
 * copies it into a fresh IdentityBean. That bean is the shared request body: every picked time is
 * written into it and posted to the server to get the total duration. In non-segmented mode the
 * same call also returns the end time. Submitting first uploads any local photos from the
 * PhotoFragment, then posts the bean with its attachment list and opens the leave record list on
 * success.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.syderen.attendance.bean.ChooseTimeBackBean;
import com.syderen.attendance.bean.IdentityBean;
import com.syderen.attendance.bean.LeaveReloadBean;
import com.syderen.attendance.util.DateUtil;
import com.syderen.attendance.view.DateTimeSwitchExtendDialogFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RequestLeaveInfoActivity extends BaseNActivity implements View.OnClickListener {
    private static final String TAG = "RequestLeaveInfoActivity";
    private TextView tv_request_surplus;
    private LinearLayout lin_start_choose_time;
    private TextView tv_start_choose_time;
    private LinearLayout lin_en_choose_time;
    private TextView tv_en_choose_time;
    private TextView tv_tip_time;
    private EditText et_input_reason;
    private Button btn_submit_info;
    /**
     * Date pattern used both to format picked times into the two time views and to parse them back
     * into millis, so both directions always use the same pattern.
     */
    private String chooseType;
    private String leaveName;
    /**
     * Leave unit from the launch extras; values 1, 2 and 3 make the pickers date-only.
     */
    private Integer unit;
    private LeaveReloadBean leaveReloadBean;
    private String leaveId;
    /**
     * When true, the user picks both start and end; when false, only start is picked and the end
     * comes back from the server.
     */
    private boolean ifStages;
    /**
     * Remaining balance text shown at the top; in the reload path it is replaced by the server
     * value, which may be null.
     */
    private String leaveMinute;
    /**
     * Request body shared by the duration queries, the reload and the final submit; each picker
     * selection and each server answer mutates it in place.
     */
    private IdentityBean identityBeans;
    /**
     * Last picked time formatted with chooseType; reportDateTime holds the same pick as epoch
     * millis.
     */
    String reportTime;
    long reportDateTime;
    private PhotoFragment mPhotoFragment;
    /**
     * A non-empty value switches onCreate into reload mode.
     */
    private String applyId;
    /**
     * Unit returned by the reload request; it drives chooseType there until the launch extra
     * overrides it.
     */
    private int leaveUnit;


    /**
     * Launches a new application; identityBeans goes in through a separate Bundle as a
     * Serializable and is read back by initData.
     */
    public static void jumpToRequestLeaveInfoActivity(Activity activity, Integer unit, String leaveId, String leaveName, boolean ifStages, String leaveMinute, IdentityBean identityBeans) {
        Intent intent = new Intent(activity, RequestLeaveInfoActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("leaveId", leaveId);
        intent.putExtra("leaveName", leaveName);
        intent.putExtra("ifStages", ifStages);
        intent.putExtra("leaveMinute", leaveMinute);
        Bundle b = new Bundle();
        b.putSerializable("identityBeans", identityBeans);
        intent.putExtras(b);
        activity.startActivity(intent);
    }


    /**
     * Launches the reload of an existing application; no IdentityBean is passed, so initReloadData
     * builds its own once the server answers.
     */
    public static void jumpToRequestLeaveInfoActivity(Activity activity, String applyId, String leaveName, int leaveUnit) {
        Intent intent = new Intent(activity, RequestLeaveInfoActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("leaveName", leaveName);
        intent.putExtra("leaveUnit", leaveUnit);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyId = getIntent().getStringExtra("applyId");
        // leaveName must be read before initView because the title text is built from it.
        leaveName = getIntent().getStringExtra("leaveName");
        initView();
        initData();
        initEvent();
        if (!TextUtils.isEmpty(applyId)) {
            // The response handler of this request calls mPhotoFragment, so the fragment created
            // on the next line must exist before that handler runs.
            initReloadData(applyId);
        }
        // Puts the attachment picker into the layout; uploadPicture and the reload read photos
        // back from this same instance.
        initPictureSelect();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_request_leave_info;
    }

    private void initView() {
        tv_request_surplus = findViewById(R.id.tv_request_surplus);
        lin_start_choose_time = findViewById(R.id.lin_start_choose_time);
        tv_start_choose_time = findViewById(R.id.tv_start_choose_time);
        lin_en_choose_time = findViewById(R.id.lin_en_choose_time);
        tv_en_choose_time = findViewById(R.id.tv_en_choose_time);
        tv_tip_time = findViewById(R.id.tv_tip_time);
        et_input_reason = findViewById(R.id.et_input_reason);
        btn_submit_info = findViewById(R.id.btn_submit_info);
        btn_submit_info.setOnClickListener(this);
        getTitleView().setPreTitle("");
        getTitleView().setTitle("申请" + leaveName);
        getTitleView().showRightText("申请记录");
        getTitleView().setListener(new TitleView.TitleListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The record list is opened with the organisation and post ids of the current
                // request bean.
                LeaveRecordActivity.jumpToLeaveRecordActivity(RequestLeaveInfoActivity.this, identityBeans.getOrgId(), identityBeans.getPostId());
            }
        });
    }


    private void initData() {
        unit = getIntent().getIntExtra("unit", 0);
        leaveId = getIntent().getStringExtra("leaveId");
        ifStages = getIntent().getBooleanExtra("ifStages", false);
        leaveMinute = getIntent().getStringExtra("leaveMinute");
        // requireNonNull throws if the activity was started without any extras bundle at all.
        identityBeans = (IdentityBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable("identityBeans");
    }


    private void initEvent() {
        tv_request_surplus.setText(String.format("可申请余额%s", leaveMinute));
        // Segmented mode makes both time rows clickable; otherwise only the start row is, and the
        // end row shows a dash until the server supplies the end time.
        if (ifStages) {
            lin_start_choose_time.setOnClickListener(this);
            lin_en_choose_time.setOnClickListener(this);
            reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy/MM/dd");
        } else {
            lin_start_choose_time.setOnClickListener(this);
            reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy/MM/dd");
            lin_en_choose_time.setOnClickListener(null);
            tv_en_choose_time.setText("—");
        }
        // Units 1, 2 and 3 give day precision; any other value, for example 4 or the default 0,
        // gives "yyyy/MM/dd HH:mm".
        if (unit == 1 || unit == 2 || unit == 3) {
            chooseType = "yyyy/MM/dd";
        } else {
            chooseType = "yyyy/MM/dd HH:mm";
        }
    }

    @Override
    public void onClick(View v) {
        // Both time rows open the same picker and differ only in which view gets the result; the
        // submit button starts the upload step, which ends in commitApply.
        int id = v.getId();
        if (id == R.id.lin_start_choose_time) {
            showStartTimeAlert(tv_start_choose_time);
        } else if (id == R.id.lin_en_choose_time) {
            showStartTimeAlert(tv_en_choose_time);
        } else if (id == R.id.btn_submit_info) {
            uploadPicture();
        }
    }

    private void showStartTimeAlert(TextView textView) {
        DateTimeSwitchExtendDialogFragment dialogFragment = new DateTimeSwitchExtendDialogFragment();
        dialogFragment.setDataType(chooseType);
        Bundle bundle = new Bundle();
        // An empty view or one showing "-" opens the picker at the current time; otherwise the
        // picker opens at the time already shown, parsed with chooseType.
        if (TextUtils.isEmpty(textView.getText().toString()) || "-".equals(textView.getText().toString())) {
            bundle.putLong("date_time", System.currentTimeMillis());
        } else {
            bundle.putLong("date_time", DateUtil.getStringToDate(textView.getText().toString(), chooseType));
        }
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        dialogFragment.setListener(new DateTimeSwitchExtendDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long calendar) {
                // The picked millis and their text are stored before the view is updated, so later
                // reads of the view see the new value.
                reportDateTime = calendar;
                reportTime = DateHelper.formatDate(chooseType, calendar);
                textView.setText(reportTime);
                // The leave type is copied into the request only when one is known.
                if (leaveId != null) {
                    identityBeans.setLeaveTypeId(leaveId);
                }
                //分段模式
                if (ifStages) {
                    String startStr = tv_start_choose_time.getText().toString();
                    String endStr = tv_en_choose_time.getText().toString();
                    // The duration query waits until both views hold text; after picking only the
                    // start, nothing is sent yet.
                    if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                        // Both ends are parsed back from the displayed text, so they carry only
                        // the precision of chooseType, not the full picked millis.
                        long stringToDate = DateUtil.getStringToDate(startStr, chooseType);
                        identityBeans.setStartAttendDateL(stringToDate);
                        long endLong = DateUtil.getStringToDate(endStr, chooseType);
                        identityBeans.setEndAttendDateL(endLong);
                        onPermittedStages();
                    }
                } else {
                    // Only the start is sent here; onUnPermittedStages fills in the end from the
                    // server answer.
                    long stringToDate = DateUtil.getStringToDate(tv_start_choose_time.getText().toString(), chooseType);
                    identityBeans.setStartAttendDateL(stringToDate);
                    onUnPermittedStages();
                }
            }
        });
    }

    //获取分段请假时长
    private void onPermittedStages() {
        // Posts the whole request bean as JSON and shows the returned total duration; a leave unit
        // of 1 in the response shows it in days, any other value in hours.
        HttpManager.doPostJson("ideal-new-attend//api/attend/leaveNew/getLeaveApplyTotalMinutes", GsonUtil.buildGson().toJson(identityBeans), new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                ChooseTimeBackBean chooseTimeBackBean = new Gson().fromJson(result.data, ChooseTimeBackBean.class);
                // A response with no data leaves the tip text as it was.
                if (chooseTimeBackBean == null) return;
                if (chooseTimeBackBean.getLeaveUnit() == 1) {
                    tv_tip_time.setText(String.format("请假时长：共%s", DateUtil.minToDay(chooseTimeBackBean.getApplyTotalMinutes().intValue())));
                } else {
                    tv_tip_time.setText(String.format("请假时长：共%s", DateUtil.minToHour(chooseTimeBackBean.getApplyTotalMinutes().intValue())));
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(RequestLeaveInfoActivity.this, msg);
            }
        });
    }

    //获取不分段请假时长
    private void onUnPermittedStages() {
        // Posts the request bean to the non-segmented endpoint, which returns both the end time
        // and the total duration.
        HttpManager.doPostJson("ideal-new-attend//api/attend/leaveNew/getLeaveApplyTotalMinutesStatge", GsonUtil.buildGson().toJson(identityBeans), new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                ChooseTimeBackBean chooseTimeBackBean = new Gson().fromJson(result.data, ChooseTimeBackBean.class);
                if (chooseTimeBackBean == null) return;
                long endAttendDateL = chooseTimeBackBean.getEndAttendDateL();
                // The returned end is written into the request bean so that a later submit sends
                // it, even though the user never picked an end.
                identityBeans.setEndAttendDateL(endAttendDateL);
                if (chooseTimeBackBean.getLeaveUnit() == 1) {
                    // The end view uses the response leave unit to choose its format: day only for
                    // unit 1, date and time otherwise.
                    tv_en_choose_time.setText(DateUtil.getDateToString(chooseTimeBackBean.getEndAttendDateL(), "yyyy/MM/dd"));
                    tv_tip_time.setText(String.format("请假时长：共%s", DateUtil.minToDay(chooseTimeBackBean.getApplyTotalMinutes().intValue())));
                } else {
                    tv_en_choose_time.setText(DateUtil.getDateToString(chooseTimeBackBean.getEndAttendDateL(), "yyyy/MM/dd HH:mm"));
                    tv_tip_time.setText(String.format("请假时长：共%s", DateUtil.minToHour(chooseTimeBackBean.getApplyTotalMinutes().intValue())));
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(RequestLeaveInfoActivity.this, msg);
            }
        });
    }

    /**
     * 图片选择
     */
    private void initPictureSelect() {
        mPhotoFragment = new PhotoFragment();
        // At most five attachments can be chosen.
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "上传附件");
        mPhotoFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace with a class-name tag puts one picker into attachment_layout.
        fragmentTransaction.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }


    /**
     * 提交审批
     *
     * @param pictureArray      附件信息列表
     * @param PictureAttachment 原始数据
     */
    private void commitApply(List pictureArray, List<Attachment> PictureAttachment) {
        // Accepts null from callers that have no attachments.
        if (pictureArray == null) {
            pictureArray = new ArrayList();
        }
        // The checks run in order (start time, end time, reason), and only the first failure is
        // shown before returning.
        if (TextUtils.isEmpty(tv_start_choose_time.getText().toString())) {
            ToastUtil.showToast(this, "开始时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_en_choose_time.getText().toString())) {
            ToastUtil.showToast(this, "结束时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_input_reason.getText().toString())) {
            ToastUtil.showToast(this, "请假事由不能为空");
            return;
        }
        // The reason always comes from the edit box, so an edited text replaces any remark loaded
        // by a reload.
        identityBeans.setRemark(et_input_reason.getText().toString());
        LogX.e("commitApply==null?==" + JSON.toJSONString(pictureArray));
        // The attachments sent are the Attachment list, not pictureArray; a null here clears any
        // list the bean held before.
        identityBeans.setAttachmentList(PictureAttachment);
        HttpManager.doPostJson("ideal-new-attend//api/attend/leaveNew/apply", GsonUtil.buildGson().toJson(identityBeans), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // On success the record list is opened and this screen is closed, so the user
                // cannot submit the same form twice from it.
                LeaveRecordActivity.jumpToLeaveRecordActivity(RequestLeaveInfoActivity.this, identityBeans.getOrgId(), identityBeans.getPostId());
                RequestLeaveInfoActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    RequestLeaveInfoActivity.this.showToast(msg);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        // Three outcomes are possible: no photos submits without attachments, photos that are all
        // remote submit them unchanged, and otherwise the local files are uploaded first.
        List<Attachment> photos = mPhotoFragment.getPhotos();
        LogX.e("uploadPicture==null?==" + JSON.toJSONString(photos));
        if (photos == null || photos.size() == 0) {
            commitApply(null, null);
            return;
        }
        List<File> files = new ArrayList<>();
        for (Attachment att : photos) {
            // Only local attachments are uploaded; their fileUrl is parsed as a Uri whose path
            // names the file on the device.
            if (!att.isLocal()) continue;
            final Uri uri = Uri.parse(att.fileUrl);
            File file = new File(uri.getPath());
            files.add(file);
        }
        if (files.isEmpty()) {
            LogX.e("uploadPicture=files====null?==" + JSON.toJSONString(photos));
            // All photos are already remote here, for example those restored by a reload, so they
            // are sent unchanged.
            commitApply(null, photos);
            return;
        }
        UploadHelper help = new UploadHelper(this);
        help.setUploadListener(new UploadHelper.UploadListener() {
            @Override
            public void onUploadError(Object caller, String error) {
                // A failed upload shows a message and closes the dialog without submitting; the
                // user can press submit again.
                showToast(R.string.upload_file_failed);
                dismissDialog();
            }

            @Override
            public void onSingleFileUploaded(final File file, String url) {
            }

            @Override
            public void onAllFilesUploaded(Object caller, Map<File, String> fileMap) {
                // This list holds the remote attachments already present plus the files uploaded
                // in this call.
                List<Attachment> attachmentList = new ArrayList<>();
                // Remote attachments are kept first, followed by one entry per uploaded file in
                // the map's iteration order.
                for (Attachment att : photos) {
                    if (!att.isLocal()) attachmentList.add(att);
                }
                for (File file : fileMap.keySet()) {
                    // Each uploaded entry uses the local file name and size together with the URL
                    // returned for that file.
                    Attachment attachment = new Attachment(file.getName(), fileMap.get(file), file.length());
                    Log.i("TAG", fileMap.get(file));
                    attachmentList.add(attachment);
                }
                LogX.e("onAllFilesUploaded====null?==" + JSON.toJSONString(getPictureArray(attachmentList)));
                commitApply(getPictureArray(attachmentList), attachmentList);
            }
        });
        help.upload(files);

    }

    /**
     * 图片的处理
     */
    private List getPictureArray(List<Attachment> files) {
        // Turns attachments into maps with fileName, fileSize and fileUrl keys; null or empty
        // input gives null rather than an empty list.
        List fileNames = new ArrayList();
        if (files != null && files.size() > 0) {
            for (Attachment at : files) {
                HashMap psta = new HashMap();
                psta.put("fileName", at.fileName);
                psta.put("fileSize", at.fileSize);
                psta.put("fileUrl", at.fileUrl);
                fileNames.add(psta);
            }
        } else {
            return null;
        }
        return fileNames;
    }


    /**
     * Fetches an earlier application by id and refills the form and a new request bean from it; if
     * the fetch fails, a message is shown when one exists and the screen closes.
     */
    private void initReloadData(String applyId) {
        Map<String, Object> params = new HashMap<>();

        params.put("applyId", applyId);
        HttpManager.doGet("ideal-new-attend//api/attend/history/getApplyInfoOther", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                leaveReloadBean = new Gson().fromJson(result.data, LeaveReloadBean.class);
                if (leaveReloadBean == null) return;
                tv_request_surplus.setVisibility(View.VISIBLE);
                // A null balance from the server is shown as a fixed text instead of a number.
                tv_request_surplus.setText(String.format("可申请余额%s", leaveReloadBean.getLeaveTypeLeft() == null ? "不限" : leaveReloadBean.getLeaveTypeLeft()));
                leaveMinute = leaveReloadBean.getLeaveTypeLeft();
                leaveId = leaveReloadBean.getLeaveTypeId();
                leaveUnit = leaveReloadBean.getLeaveUnit();
                ifStages = leaveReloadBean.isIfStage();
                // Repeats the mode setup of initEvent, now using the mode stored with the earlier
                // application.
                if (ifStages) {
                    lin_start_choose_time.setOnClickListener(RequestLeaveInfoActivity.this);
                    lin_en_choose_time.setOnClickListener(RequestLeaveInfoActivity.this);
                    reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy/MM/dd");
                } else {
                    lin_start_choose_time.setOnClickListener(RequestLeaveInfoActivity.this);
                    reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy/MM/dd");
                    lin_en_choose_time.setOnClickListener(null);
                    tv_en_choose_time.setText("—");
                }
                // This server-based choice is overwritten a few lines below by the launch extra
                // leaveUnit.
                if (leaveUnit == 1) {
                    chooseType = "yyyy/MM/dd";
                } else {
                    chooseType = "yyyy/MM/dd HH:mm";
                }
                // A new bean replaces whatever initData read, since this launch path carries no
                // IdentityBean.
                identityBeans = new IdentityBean();
                identityBeans.setLeaveTypeId(leaveReloadBean.getLeaveTypeId());
                // A null remark becomes a fixed default text in both the request and the edit box,
                // and the cursor is then placed at the end of that text.
                identityBeans.setRemark(leaveReloadBean.getRemark() != null ? leaveReloadBean.getRemark() : "没有理由");
                et_input_reason.setText(leaveReloadBean.getRemark() != null ? leaveReloadBean.getRemark() : "没有理由");
                et_input_reason.setSelection(et_input_reason.getText().length());
                identityBeans.setDepartmentId(leaveReloadBean.getDepartmentId());
                identityBeans.setDepartmentName(leaveReloadBean.getDepartmentName());
                identityBeans.setEndAttendDateL(leaveReloadBean.getEndAttendDateL());
                identityBeans.setStartAttendDateL(leaveReloadBean.getStartAttendDateL());
                identityBeans.setLeaveTypeId(leaveReloadBean.getLeaveTypeId());
                identityBeans.setOrgId(leaveReloadBean.getOrgId());
                identityBeans.setOrgName(leaveReloadBean.getOrgName());
                identityBeans.setPostId(leaveReloadBean.getPostId());
                identityBeans.setPostName(leaveReloadBean.getPostName());
                identityBeans.setUserId(leaveReloadBean.getUserId());
                identityBeans.setUserName(leaveReloadBean.getUserName());
                identityBeans.setLeaveUnit(leaveReloadBean.getLeaveUnit());

                // The launch extra decides the final pattern. For example, a server unit of 1 with
                // an extra of 2 gives "yyyy/MM/dd HH:mm", matching how reloadDateTime formats the
                // views.
                if (getIntent().getIntExtra("leaveUnit", 0) == 1) {
                    chooseType = "yyyy/MM/dd";
                } else {
                    chooseType = "yyyy/MM/dd HH:mm";
                }
                List<Attachment> attachmentList = leaveReloadBean.getAttachmentList();

                LogX.e("attachmentList==null?==" + (attachmentList == null));
                LogX.e("attachmentList==null?==" + JSON.toJSONString(attachmentList));
                // Earlier attachments are handed to the picker and to the request bean;
                // uploadPicture later reads them back through getPhotos.
                if (attachmentList != null) {
                    mPhotoFragment.addAttachments(attachmentList);
                    identityBeans.setAttachmentList(attachmentList);
                }
                LogX.e("attachmentList22222222222==null?==" + JSON.toJSONString(mPhotoFragment.getPhotos()));

                // Fills the time views and requests the duration, so the tip text is shown without
                // the user picking again.
                reloadDateTime(leaveReloadBean.getStartAttendDateL(), leaveReloadBean.getEndAttendDateL());
            }

            @Override
            public void onError(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    RequestLeaveInfoActivity.this.showToast(msg);
                }
                RequestLeaveInfoActivity.this.finish();
            }
        });
    }

    /**
     * startMillis and endMillis are in epoch milliseconds. They are formatted by the launch extra
     * leaveUnit, matching chooseType.
     */
    private void reloadDateTime(long startMillis, long endMillis) {
        // Unit 1 in the extra shows dates only; any other value, including an absent extra that
        // reads as 0, shows date and time.
        if (getIntent().getIntExtra("leaveUnit", 0) == 1) {
            tv_start_choose_time.setText(DateUtil.getDateToString(startMillis, "yyyy/MM/dd"));
            tv_en_choose_time.setText(DateUtil.getDateToString(endMillis, "yyyy/MM/dd"));
        } else {
            tv_start_choose_time.setText(DateUtil.getDateToString(startMillis, "yyyy/MM/dd HH:mm"));
            tv_en_choose_time.setText(DateUtil.getDateToString(endMillis, "yyyy/MM/dd HH:mm"));
        }

        // The duration query depends on the mode; in non-segmented mode the server answer
        // overwrites the end view and the end stored in the request bean.
        if (!ifStages) {
            onUnPermittedStages();
        } else {
            onPermittedStages();
        }
    }
}
