/*
 * Builds a room announcement and saves it as a draft or publishes it. When the intent carries a
 * noticeId, the existing notice is loaded and fills the form; otherwise the form starts with the
 * 24-hour top time. Radio groups, a popup, a date picker and the member grid write the form state
 * into activity fields. Save and publish both go through commitCheck, which validates those fields
 * and then calls uploadPicture; that uploads any local attachments and hands the file list to
 * commitApply, which posts to the edit endpoint. Member picking goes out to other activities, and
 * onActivityResult rewrites mMemberList.
 */
package com.sk.weichat.ui.message.multi.procl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.syderen.contacts.activity.GroupMemberAddActivity;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLItemBean;
import com.selmeria.widget.GLItemDefaultBean;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.R;
import com.sk.weichat.bean.EventNewNotice;
import com.sk.weichat.bean.FileListBean;
import com.sk.weichat.bean.NoticeDetailBean;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.multi.schedule.create.model.MemberModel;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

// 接口：存草稿和发布 ROOM_EDIT_NOTICE_NEW
public class ProclamationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request codes that onActivityResult switches on: 100 and 102 replace the selection, 103
     * removes members, and 104 is the code used when opening the selected-member list.
     */
    private static final int REQUEST_INVITE_GROUP = 100;
    private static final int REQUEST_ADD_MANAGER = 102;
    private static final int REQUEST_MEMBER_DEL = 103;
    private static final int REQUEST_MEMBER_SHOW = 104;

    //  选择时间 1、24小时 2、3天 3、7天 4、自定义
    RadioGroup rg_time;
    /**
     * Announcement text. Its length is echoed in tv_num as a counter against 500.
     */
    private EditText et_proclamation;
    /**
     * Attachment picker. updateUI replaces it when a notice is loaded, and uploadPicture reads
     * whichever instance this field holds at submit time.
     */
    FileSelectFragment mPhotoFragment;
    /**
     * Top-time type: 1 is 24 hours, 2 is 3 days, 3 is 7 days and 4 is custom. -1 means nothing was
     * chosen, and commitCheck rejects it.
     */
    int mTimeType = -1;
    /**
     * Custom end time in epoch milliseconds, from the picker's Date.getTime() or from a loaded
     * notice. It is sent only when mTimeType is 4.
     */
    long noticeEndTime = 0L;
    TextView tv_announcement;
    private int mAnnounceType = 0;   // 公告类型 0,普通公告 1紧急公告 2重要公告
    private int mNoticeWay = 1; // 通知方式 1公开 2保密
    RadioGroup rg_notice_way;
    /**
     * Room id from the "mRoomId" extra. It is sent as roomId and passed to the member picker.
     */
    String mRoomId;
    GridView gvMeetMember;
    /**
     * Selected members, sent as users only when mNoticeWay is 2. The grid adapter and the "已选择N人"
     * counter both read this list.
     */
    private ArrayList<MemberBean> mMemberList = new ArrayList<>();
    TextView tvAlreadyChooseNum;
    /**
     * Null for a new notice. When set, the detail is loaded at startup and the value is sent as
     * id, so the server edits that notice instead of creating one.
     */
    String noticeId;
    LinearLayout ll_show_sel_members;
    private MemberAdapter mMemberAdapter;
    TextView tvDate;
    LinearLayout ll_notice_way;
    ConstraintLayout cl_sel_members;
    FrameLayout attachment_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proclamation);
        // The extras must be read before initActionBar, because the delete button's visibility and
        // the edit-mode load both depend on noticeId.
        noticeId = getIntent().getStringExtra("noticeId");

        mRoomId = getIntent().getStringExtra("mRoomId");

        initActionBar();
        initView();
    }

    private void initActionBar() {
        // The layout supplies its own title bar (back arrow, centered title), so the system action
        // bar is hidden.
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_center);
        tvTitle.setText("发公告");

        TextView tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setVisibility(View.GONE);
        TextView btn_save = findViewById(R.id.btn_save);
        TextView btn_delete = findViewById(R.id.btn_delete);
        Button btn_submit = findViewById(R.id.btn_submit);
        // Delete only makes sense for a stored notice, so the button appears only when a noticeId
        // was passed in.
        if (noticeId != null) {
            btn_delete.setVisibility(View.VISIBLE);
        }
        btn_delete.setOnClickListener(view -> {
            // Deletion asks for confirmation first. Only the positive button calls deleteNotice.
            new IOSDialog.Builder(ProclamationActivity.this).setMessage("是否确定删除此条公告草稿？？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteNotice(noticeId);
                }
            }).show();
        });
        btn_submit.setOnClickListener(view -> {
            // Publishing is confirmed by a dialog and then validated with status 1. Saving a draft
            // (status 0) skips the dialog. The status ends up as the isDraft parameter.
            new IOSDialog.Builder(ProclamationActivity.this).setMessage("是否确定发布此条公告？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    commitCheck(1);
                }
            }).show();
        });
        btn_save.setOnClickListener((view) -> commitCheck(0));
    }

    private void initView() {
        tvAlreadyChooseNum = (TextView) findViewById(R.id.tv_already_choose_num);
        ll_notice_way = (LinearLayout) findViewById(R.id.ll_notice_way);
        cl_sel_members = (ConstraintLayout) findViewById(R.id.cl_sel_members);
        rg_notice_way = (RadioGroup) findViewById(R.id.rg_notice_way);
        // Open (rb_open) hides the member section. Any other checked id means secret, which shows
        // the member section because secret notices need recipients.
        rg_notice_way.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //  通知方式 1、公开 2、保密
                if (checkedId == R.id.rb_open) {
                    mNoticeWay = 1;
                    cl_sel_members.setVisibility(View.GONE);
                } else {
                    mNoticeWay = 2;
                    cl_sel_members.setVisibility(View.VISIBLE);
                }
            }
        });
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvDate.setOnClickListener(view -> {
            // The picker allows a range from now to two years ahead. The six flags show year
            // through minute and leave out seconds.
            final Calendar startC = Calendar.getInstance();
            final Calendar endC = Calendar.getInstance();
            endC.add(Calendar.YEAR, 2);
            new TimePickerBuilder(mContext, (data, v) -> {
                // The chosen time is kept in milliseconds for the request and shown as yyyy-MM-dd
                // HH:mm. Until this runs or a notice is loaded, noticeEndTime stays 0, which
                // commitCheck treats as unset.
                noticeEndTime = data.getTime();
                tvDate.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", data.getTime()));
            })
                    .setRangDate(startC, endC).setType(new boolean[]{true, true, true, true, true, false}).build()
                    .show();
        });
        // The starting state matches the default open notice way: the way row is visible and the
        // member section is hidden.
        ll_notice_way.setVisibility(View.VISIBLE);
        cl_sel_members.setVisibility(View.GONE);
        gvMeetMember = (GridView) findViewById(R.id.gv_meet_member);
        ll_show_sel_members = (LinearLayout) findViewById(R.id.ll_show_sel_members);
        // Tapping the summary opens the current selection in the member list with
        // ACTION_MEMBER_TYPE 1 and the title "关联人员".
        ll_show_sel_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProclamationActivity.this, GroupMemberDeleteActivity.class);
                intent.putExtra("list_data", mMemberList);
                intent.putExtra("ACTION_MEMBER_TYPE", 1);
                intent.putExtra("TYPE_CUSTOM_TITLE", "关联人员");
                startActivityForResult(intent, REQUEST_MEMBER_SHOW);
            }
        });
        mMemberAdapter = new MemberAdapter();
        gvMeetMember.setOnItemClickListener(this);
        gvMeetMember.setAdapter(mMemberAdapter);
        // The counter starts at 0 people. refreshMembers rewrites it after each selection change.
        tvAlreadyChooseNum.setText("已选择"+mMemberList.size() +"人");
        et_proclamation = (EditText) findViewById(R.id.et_proclamation);
        TextView tv_num = (TextView) findViewById(R.id.tv_num);
        et_proclamation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is display only, for example 12 characters shows "12/500".
                tv_num.setText(et_proclamation.getText().length() + "/" + "500");
            }
        });

        attachment_layout = (FrameLayout) findViewById(R.id.attachment_layout);
        rg_time = (RadioGroup) findViewById(R.id.rg_time);
        tv_announcement = (TextView) findViewById(R.id.tv_announcement);
        tv_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnnouncement();
            }
        });
        // The attachment fragment is installed before any notice detail is fetched. In edit mode,
        // updateUI later swaps in a fresh fragment that holds the stored attachments.
        initPictureSelect();
        // Maps the checked radio id to mTimeType. Only the custom choice shows tvDate. Any id
        // other than the three named ones falls back to type 1.
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //  选择时间 1、24小时 2、3天 3、7天 4、自定义
                if (checkedId == R.id.rb_seven_day) {
                    mTimeType = 3;
                    tvDate.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_three_day) {
                    mTimeType = 2;
                    tvDate.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_user_set) {
                    mTimeType = 4;
                    tvDate.setVisibility(View.VISIBLE);
                } else {
                    mTimeType = 1;
                    tvDate.setVisibility(View.GONE);
                }
            }
        });
        // Edit mode: the notice detail is fetched behind a progress dialog. A result code other
        // than 1, or a network error, closes the screen, so the form is never left half filled.
        if (!TextUtils.isEmpty(noticeId)) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", coreManager.getSelfStatus().accessToken);
            params.put("noticeId", noticeId);
            DialogHelper.showDefaulteMessageProgressDialog(this);
            HttpUtils.get().url(coreManager.getConfig().ROOM_NOTICE_DETAIL).params(params).build()
                    .execute(new BaseCallback<NoticeDetailBean>(NoticeDetailBean.class) {
                                 @Override
                                 public void onResponse(ObjectResult<NoticeDetailBean> result) {
                                     DialogHelper.dismissProgressDialog();
                                     if (result.getResultCode() == 1) {
                                         NoticeDetailBean bean = result.getData();
                                         updateUI(bean);
                                     } else {
                                         finish();
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Exception e) {
                                     DialogHelper.dismissProgressDialog();
                                     ToastUtil.showErrorNet(mContext);
                                     finish();
                                 }
                             }
                    );
        } else {
            // New notice: the default is 24 hours. check() also fires the rg_time listener, which
            // sets the same value through its else branch.
            mTimeType = 1;
            rg_time.check(R.id.rb_one_day);
        }
    }

    /**
     * Asks the delete endpoint to remove the notice, with status "0". On result code 1 it toasts,
     * finishes, and posts EventNewNotice(null) on EventBus for any subscribers. Any other result
     * code gives no feedback. A network error toasts the exception message.
     */
    private void deleteNotice(String noticeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", CoreManager.getInstance(mContext).getSelfStatus().accessToken);
        params.put("status", "0");
        params.put("noticeId", noticeId);


        HttpUtils.get().url(CoreManager.getInstance(mContext).getConfig().ROOM_DELETE_NOTICE)
                .params(params)
                .build()
                .execute(new BaseCallback<Object>(Object.class) {
                    @Override
                    public void onResponse(ObjectResult<Object> result) {
                        if (result.getResultCode() == 1) {
                            ToastUtil.showToast(mContext, "删除成功");
                            finish();
                            EventBus.getDefault().post(new EventNewNotice(null));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                });
    }

    /**
     * A new notice gets a picker in mode 2 that holds one attachment. The editing picker built in
     * updateUI allows five.
     */
    private void initPictureSelect() {
        mPhotoFragment = new FileSelectFragment();
        mPhotoFragment.setmMaxCount(1);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "上传附件");
        mPhotoFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.attachment_layout, mPhotoFragment, FileSelectFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * The popup lists 普通, 重要, 紧急 in that order, but the type codes are 0, 2, 1, so position 1 maps
     * to 2 and position 2 maps to 1. Every choice resets the notice way to open and hides the
     * member section, so a previous secret selection does not carry over.
     */
    private void selectAnnouncement() {
        final List<GLItemBean> items = new ArrayList<>();
        items.add(new GLItemDefaultBean("普通公告"));
        items.add(new GLItemDefaultBean("重要公告"));
        items.add(new GLItemDefaultBean("紧急公告"));
        GLPopWindow dialog = new GLPopWindow(this, items, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                //  公告类型
                if (position == 0) {
                    mAnnounceType = 0;
                    mNoticeWay = 1;
                    rg_notice_way.check(R.id.rb_open);
                    ll_notice_way.setVisibility(View.VISIBLE);
                    cl_sel_members.setVisibility(View.GONE);
                } else if (position == 1) {
                    mAnnounceType = 2;
                    mNoticeWay = 1;
                    rg_notice_way.check(R.id.rb_open);
                    ll_notice_way.setVisibility(View.VISIBLE);
                    cl_sel_members.setVisibility(View.GONE);
                } else {
                    mAnnounceType = 1;
                    mNoticeWay = 1;
                    rg_notice_way.check(R.id.rb_open);
                    ll_notice_way.setVisibility(View.VISIBLE);
                    cl_sel_members.setVisibility(View.GONE);
                }
                tv_announcement.setText(items.get(position).getShowName());
            }
        });
        dialog.showPopupWindow(tv_announcement);
    }

    // 1、发表 0草稿
    private void commitCheck(int status) {
        if (TextUtils.isEmpty(et_proclamation.getText().toString())) {
            showToast("请输入公告内容");
            return;
        }
        if (mTimeType == -1) {
            showToast("请选择置顶时间");
            return;
        }

        // Custom duration needs an end time; noticeEndTime stays 0 until the picker callback or a
        // loaded notice sets it.
        if(mTimeType == 4 && noticeEndTime == 0) {
            showToast("请选择自定义置顶时间");
            return;
        }

        // Urgent notices (type 1) get their own messages. An urgent secret notice with no members
        // reports "紧急公告需要选择通知范围" before the general check below could.
        if (mAnnounceType == 1) {
            if (mMemberList.isEmpty() && mNoticeWay == 2) {
                showToast("紧急公告需要选择通知范围");
                return;
            }
            if (mNoticeWay < 0) {
                showToast("请选择通知方式");
                return;
            }
        }
        // Any secret notice needs at least one selected member, whatever its type.
        if (mNoticeWay == 2 && mMemberList.isEmpty()) {
            showToast("需要选择通知范围");
            return;
        }

        uploadPicture(status);
    }

    private void uploadPicture(final int status) {
        final List<Attachment> list = mPhotoFragment.getPhotos();
        // Only local attachments are uploaded. Remote attachments are sent as they are, and when
        // there are no attachments at all, files is sent as an empty array.
        if (null == list || list.size() == 0) {
            commitApply(null, status);
        } else {
            List<File> files = new ArrayList<>();
            final List<Attachment> remoteList = new ArrayList<>();
            for (Attachment item : list) {
                if (!item.isLocal()) {
                    remoteList.add(item);
                    continue;
                }
                // A local attachment's fileUrl is a URI string, and its path gives the File to
                // upload.
                Uri uri = Uri.parse(item.fileUrl);
                File file = new File(uri.getPath());
                files.add(file);
            }

            // When every attachment is already remote, no upload is needed and they are submitted
            // directly.
            if (files.isEmpty()) {
                commitApply(getPictureArray(remoteList), status);
                return;
            }

            UploadHelper helper = new UploadHelper(this);
            helper.setUploadListener(new UploadHelper.UploadListener() {
                @Override
                public void onSingleFileUploaded(File key, String value) {
                }

                @Override
                public void onAllFilesUploaded(Object object, Map<File, String> map) {
                    // The submitted list starts with the remote attachments. Each uploaded file is
                    // then appended with its name, the URL returned for it in the map, and its
                    // length on disk.
                    List<Attachment> attachList = new ArrayList<>(remoteList);
                    for (File file : map.keySet()) {
                        Attachment attachment = new Attachment(file.getName(), map.get(file), file.length());
                        Log.i("TAG", map.get(file));
                        attachList.add(attachment);
                    }
                    commitApply(getPictureArray(attachList), status);
                }

                @Override
                public void onUploadError(Object object, String message) {
                    // On upload failure only a toast is shown. Nothing is submitted, and the user
                    // can press save or publish again.
                    showToast(R.string.upload_file_failed);
                }
            });
            helper.upload(files);
        }
    }

    /**
     * Turns attachments into maps with the keys fileName, fileSize and fileUrl, which Gson later
     * serializes as the files JSON. A null or empty input returns null instead of an empty list.
     */
    private List getPictureArray(List<Attachment> list) {
        List listStr = new ArrayList();

        if (list != null && list.size() > 0) {
            for (Attachment item : list) {
                Map mapValue = new HashMap();
                mapValue.put("fileName", item.fileName);
                mapValue.put("fileSize", item.fileSize);
                mapValue.put("fileUrl", item.fileUrl);
                listStr.add(mapValue);
            }
        } else {
            return null;
        }

        return listStr;
    }

    private void commitApply(List list, int status) {

        // Null from getPictureArray becomes an empty list, so Gson writes "[]" rather than "null"
        // for files.
        if (list == null) list = new ArrayList();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        // An empty id creates a notice. The loaded noticeId updates that notice in place.
        if (noticeId != null) {
            params.put("id", noticeId);
        } else {
            params.put("id", "");
        }
        params.put("roomId", mRoomId);
        params.put("text", et_proclamation.getText().toString());
        params.put("topTimeType", "" + mTimeType);  //  置顶时间
        // The end time is sent only for custom type 4. For the fixed durations, the top time is
        // fully described by topTimeType.
        if(mTimeType == 4) {
            params.put("noticeEndTime",noticeEndTime + "");
        }
        params.put("files", GsonUtil.buildGson().toJson(list));
        params.put("noticeType", "" + mAnnounceType);  //  公告类型 0 普通,2 重要,1 紧急
        params.put("noticeForm", mNoticeWay + "");  //  通知方式 1 公开  2 保密
        // users defaults to an empty JSON array. For secret notices it is replaced below by
        // MemberModel JSON built from each member's name, id (as skUserId) and gwyUserId (as
        // userId).
        params.put("users", "[]");   // 通知范围内用户的 Json 数组
        params.put("isDraft", status + "");
        if (mNoticeWay == 2) {      //  保密
            params.put("noticeForm", mNoticeWay + "");  //  通知方式 1 公开  2 保密
            List<MemberModel> users = new ArrayList<>();
            for (MemberBean item : mMemberList) {
                MemberModel model = new MemberModel();
                model.setName(item.name);
                model.setSkUserId(item.id);
                model.setUserId(item.gwyUserId);
                users.add(model);
            }
            params.put("users", JsonUtil.getInstance().object2Json(users));
        }

        DialogHelper.showDefaulteMessageProgressDialog(this);
        // On result code 1 the toast depends on status (draft saved or published), RESULT_OK is
        // set for the caller, and the screen closes. Other result codes only dismiss the dialog
        // and keep the form, and so does a network error after its toast.
        HttpUtils.get().url(coreManager.getConfig().ROOM_EDIT_NOTICE_NEW).params(params).build().execute(new BaseCallback<Void>(Void.class) {

            @Override
            public void onResponse(ObjectResult<Void> result) {
                DialogHelper.dismissProgressDialog();
                if (result.getResultCode() == 1) {
                    if (status == 0) {
                        showToast("存草稿成功");
                    } else {
                        showToast("发布成功");
                    }
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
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


    /**
     * The grid shows the selected members followed by two icon cells, add and then delete. The
     * total is capped at 6 cells, so at most 4 members are visible. For example, 0 members gives 2
     * cells, 3 members give 5, and 7 members give 6 cells showing the first 4.
     */
    public class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = mMemberList.size();

            count += 2; // add & delete icon
            if (count > 6) {
                count = 6;
            }

            return count;
        }

        @Override
        public MemberBean getItem(int i) {
            // The last two positions are the icon cells and return null, so they never index
            // mMemberList. With 6 cells, positions 4 and 5 return null.
            if (i >= getCount() - 2) {
                return null;
            }

            return mMemberList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.gwy_item_group_member, null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MemberBean member = getItem(i);
            if (member != null) {
                // Position 0 gets the owner badge and the owner background. Other member cells
                // clear both, because a recycled view may still carry them.
                if (i == 0) {
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.member_avatar.setBackgroundResource(R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }
                AvatarHelper.getInstance().displayAvatar(member.url, member.name, member.id, holder.member_avatar, true, member.sex != 1);
                holder.member_name.setText(member.name);
            }

            // Icon cells reset the badge and background and cancel any Glide load on the avatar,
            // so a recycled view that showed a member cannot have its avatar load land over the
            // icon.
            if (i == getCount() - 2 || i == getCount() - 1) {
                holder.owner_icon.setVisibility(View.INVISIBLE);
                holder.member_avatar.setBackgroundDrawable(null);
                Glide.with(convertView.getContext()).clear(holder.member_avatar);
                if (i == getCount() - 2) {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.add_member_icon));
                } else {
                    holder.member_avatar.setImageDrawable(getResources().getDrawable(R.drawable.delete_member_icon));
                }
                holder.member_name.setText("");
            }

            return convertView;
        }

        /**
         * Cached in the view's tag, so recycled cells skip the findViewById lookups.
         */
        class ViewHolder {
            RoundImageView member_avatar;
            View owner_icon;
            TextView member_name;

            public ViewHolder(View view) {

                member_avatar = (RoundImageView) view.findViewById(R.id.member_avatar);
                owner_icon = view.findViewById(R.id.owner_icon);
                member_name = (TextView) view.findViewById(R.id.member_name);
            }
        }
    }

    /**
     * 选择成员
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Rapid repeat taps are dropped. Only the two trailing icon cells react, and both open the
        // add screen with a copy of the current selection. Member cells do nothing.
        if (ViewUtils.isFastClick()) {
            return;
        }

        if (position == mMemberAdapter.getCount() - 2 || position == mMemberAdapter.getCount() - 1) {
            ArrayList<MemberBean> groupMemberList = new ArrayList<>();
            for (int i = 0; i < mMemberList.size(); i++) {
                groupMemberList.add(mMemberList.get(i));
            }
            GroupMemberAddActivity.launch(this, mRoomId, groupMemberList, "关联人员");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled. Codes 100 and 102 replace the selection,
        // 103 removes the returned members, and every other code is ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_INVITE_GROUP:
                case REQUEST_ADD_MANAGER:
                    List<MemberBean> listData = data.getParcelableArrayListExtra("list_data");
                    addMembersFromResult(listData);
                    break;
                case REQUEST_MEMBER_DEL:
                    ArrayList<MemberBean> listDataDelect = data.getParcelableArrayListExtra("list_data");
                    deleteMembers(listDataDelect);
                    break;
            }
        }
    }

    /**
     * Must follow every change to mMemberList, so that the grid and the "已选择N人" counter match the
     * list.
     */
    public void refreshMembers() {
        mMemberAdapter.notifyDataSetChanged();
        tvAlreadyChooseNum.setText("已选择"+mMemberList.size() +"人");
    }

    /**
     * Replaces the whole selection rather than merging. A null or empty result leaves the current
     * selection untouched.
     */
    public void addMembersFromResult(List<MemberBean> listDate) {
        if (listDate != null && listDate.size() > 0) {
            mMemberList.clear();
            mMemberList.addAll(listDate);
            refreshMembers();
        }
    }

    /**
     * Keeps every member whose id is not among the removed ones. Matching is by id, not by object,
     * for example A, B, C minus B leaves A, C. A null list changes nothing.
     */
    public void deleteMembers(ArrayList<MemberBean> listDate) {
        if (listDate == null) {
            return;
        }

        List<MemberBean> newMemberList = new ArrayList<>();
        for (MemberBean member : mMemberList) {
            boolean needAdd = true;
            for (MemberBean removed : listDate) {
                if (member.id.equals(removed.id)) {
                    needAdd = false;
                    break;
                }
            }

            if (needAdd) {
                newMemberList.add(member);
            }
        }

        mMemberList.clear();
        mMemberList.addAll(newMemberList);
        refreshMembers();
    }

    /**
     * A null bean is ignored. Attachments from the server are handed to a new picker as
     * preselected entries, with room for five. commitAllowingStateLoss is used because this runs
     * from a network callback that can arrive after the activity state was saved.
     */
    private void updateUI(NoticeDetailBean bean) {
        if (bean != null) {
            et_proclamation.setText(bean.getText());
            ArrayList<Attachment> attachments = new ArrayList<>();
            for (FileListBean fileListBean : bean.getFileList()) {
                attachments.add(new Attachment(fileListBean.getFileName(), fileListBean.getFileUrl(), fileListBean.getFileSize()));
            }
            mPhotoFragment = new FileSelectFragment();
            mPhotoFragment.setmMaxCount(5);
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 2);
            bundle.putString("name", "上传附件");
            bundle.putParcelableArrayList("attachment_list", attachments);
            mPhotoFragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
            // 置顶范围 1 24小时，2 三天，3 七天，4 自定义
            int topTimeType = bean.getTopTimeType();
            if (topTimeType == 3) {
                rg_time.check(R.id.rb_seven_day);
            } else if (topTimeType == 2) {
                rg_time.check(R.id.rb_three_day);
            } else if (topTimeType == 4) {
                noticeEndTime = bean.getNoticeEndTime();
                tvDate.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", bean.getNoticeEndTime()));
                rg_time.check(R.id.rb_user_set);
            } else {
                rg_time.check(R.id.rb_one_day);
            }
            mTimeType = topTimeType;
            // 公告类型， 0 普通,2 重要,1 紧急
            int noticeType = bean.getNoticeType();
            // The stored type is copied as is. Only 0, 1 and 2 have labels; any other value leaves
            // the label text unchanged.
            mAnnounceType = noticeType;
            switch (noticeType) {
                case 0:
                    tv_announcement.setText("普通公告");
                    break;
                case 1:
                    tv_announcement.setText("紧急公告");
                    break;
                case 2:
                    tv_announcement.setText("重要公告");
                    break;
            }
            // A form of 1 or 2 checks the matching radio button and shows or hides the member
            // section. Checking fires the notice-way listener, which sets mNoticeWay again to the
            // same value.
            mNoticeWay = bean.getNoticeForm();
            //  通知方式 1 公开 2 保密
            int noticeForm = bean.getNoticeForm();
            switch (noticeForm) {
                case 1:
                    rg_notice_way.check(R.id.rb_open);
                    cl_sel_members.setVisibility(View.GONE);
                    break;
                case 2:
                    rg_notice_way.check(R.id.rb_secret);
                    cl_sel_members.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
