/*
 * Shows the signed-in user's profile and lets them change the avatar or edit single fields.
 * setData copies the shared UserInfoBean into the views on every resume and after an avatar-upload
 * event. The avatar flow chains two results. The picker result (request 2) copies the chosen image
 * to a temp file and launches a system crop. The crop result (request 1) uploads the file the crop
 * wrote to mTempCropUri. Field rows open PersonalInfoEditActivity with state, content and title
 * extras, and getUserInfo runs when the editor returns.
 */
package com.selmeria.entry;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selmeria.affair.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.common.utils.FileUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.UploadImageUtil;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.bean.EventAvatarUploadSuccess;
import com.sk.weichat.helper.AvatarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity
        extends BaseNActivity
        implements View.OnClickListener {
    /**
     * Public so other screens can use this request code; a result with it leads to getUserInfo.
     */
    public static final int REQUEST_SELECT_ADDRESS = 109;
    private static final String TAG = PersonalInfoActivity.class.getSimpleName();
    private static final int REQUEST_EDIT = 100;
    private static final int REQUEST_CAMERA = 102;
    /**
     * Trimmed current text of the row being edited, sent as KeyContent so the editor starts from
     * it.
     */
    private String content = "";
    /**
     * Field code sent as KeyState: 2 telephone, 3 email, 4 the qq row, 5 the wechat row.
     */
    private int state;
    private TextView mNameTv, mSexTv, mCardIdTv, mPhoneTv, mTelephoneTv, mEmailTv, mQqTv, mWechatTv, tv_address;
    private LinearLayout mAvatarLayout, mPhoneLayout, mTelephoneLayout, mEmailLayout, mQqLayout, mWechatLayout, ll_address;

    UserInfoBean user;
    private RoundImageView mAvatarIv;
    private File mFile = null;
    private String mFileName = "";
    private String mPortraitUrl = "";
    /**
     * mTempUri is the copy of the picked image given to the crop; mTempCropUri is where the crop
     * writes its output, read back when request 1 returns.
     */
    private Uri mTempUri, mTempCropUri;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return com.sk.weichat.R.layout.activity_personalinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    private void setData() {
        // Reads the shared instance on each call, so changes made on other screens appear when
        // this one resumes.
        user = UserInfoBean.getInstance();
        AvatarHelper.updateAvatar(user.getUserId());
        // The last argument is true for any sex value other than 1. That matches the label below,
        // where 1 shows "女" and every other value shows "男".
        AvatarHelper.getInstance().displayAvatar(user.getUserName(), user.getUserId(), mAvatarIv, true, user.getSex() != 1);
        mNameTv.setText(user.getUserName());
        mSexTv.setText(user.getSex() == 1 ? "女" : "男");
        mCardIdTv.setText(user.getIdCard());
        mPhoneTv.setText(user.getPhoneId());
        mTelephoneTv.setText(user.getPhoneId());
        tv_address.setText(user.getAddressDesc());
    }

    private void gotoPicSelect() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("isHide", true);
        // Request code 2 is handled in onActivityResult, which starts the copy-and-crop step.
        startActivityForResult(intent, 2);
        this.overridePendingTransition(R.anim.in_right, R.anim.out_left);
    }

    private void initView() {
        mNameTv = findViewById(R.id.name_tv);
        mSexTv = findViewById(R.id.sex_tv);
        mCardIdTv = findViewById(com.sk.weichat.R.id.card_id_tv);
        mAvatarIv = findViewById(com.selmeria.entry.gwy.R.id.iv_avatar);
        mAvatarLayout = findViewById(com.sk.weichat.R.id.avatar_layout);
        mPhoneTv = findViewById(R.id.phone_tv);
        mPhoneLayout = findViewById(com.sk.weichat.R.id.phone_layout);
        mTelephoneTv = findViewById(com.sk.weichat.R.id.telephone_tv);
        mTelephoneLayout = findViewById(com.sk.weichat.R.id.telephone_layout);
        mEmailTv = findViewById(com.sk.weichat.R.id.email_tv);
        mEmailLayout = findViewById(com.sk.weichat.R.id.email_layout);
        mQqTv = findViewById(com.sk.weichat.R.id.qq_tv);
        mQqLayout = findViewById(com.sk.weichat.R.id.qq_layout);
        mWechatTv = findViewById(com.sk.weichat.R.id.wechat_tv);
        mWechatLayout = findViewById(com.sk.weichat.R.id.wechat_layout);
        tv_address = findViewById(com.selmeria.common.R.id.tv_address);
        ll_address = findViewById(R.id.ll_address);

        ll_address.setOnClickListener(this);
        mAvatarLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mTelephoneLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mQqLayout.setOnClickListener(this);
        mWechatLayout.setOnClickListener(this);
        findViewById(com.sk.weichat.R.id.post_layout).setOnClickListener(this);
        getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.sk.weichat.R.id.avatar_layout:
                // Without camera permission this tap only asks for it. The picker opens on a tap
                // made once permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    gotoPicSelect();
                }
                break;
            case com.sk.weichat.R.id.telephone_layout:
                // Each editable row stores its code and trimmed text in the fields before
                // gotoEditActivity reads them.
                state = 2;
                content = mTelephoneTv.getText().toString().trim();
                gotoEditActivity(getResources().getString(com.sk.weichat.R.string.telephone));
                break;
            case com.sk.weichat.R.id.email_layout:
                state = 3;
                content = mEmailTv.getText().toString().trim();
                gotoEditActivity(getResources().getString(com.sk.weichat.R.string.gwy_email));
                break;
            case com.sk.weichat.R.id.qq_layout:
                state = 4;
                content = mQqTv.getText().toString().trim();
                gotoEditActivity(getResources().getString(com.sk.weichat.R.string.qq));
                break;
            case com.sk.weichat.R.id.wechat_layout:
                state = 5;
                content = mWechatTv.getText().toString().trim();
                gotoEditActivity(getResources().getString(com.sk.weichat.R.string.wechat));
                break;
            default:
                break;
        }
    }

    /**
     * Reads state and content from the fields, so callers must set both before calling.
     */
    private void gotoEditActivity(String title) {
        Intent intent = new Intent(this, PersonalInfoEditActivity.class);
        intent.putExtra("KeyState", state);
        intent.putExtra("KeyContent", content);
        intent.putExtra("KeyTitle", title);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result returns early for every request code except the crop (1), whose output is
        // read from mTempCropUri.
        if (data == null && requestCode != 1) {
            return;
        }
        if (requestCode == REQUEST_EDIT) {
            getUserInfo();
        } else if (requestCode == 2) { // 修改头像
            // 0 equals RESULT_CANCELED, so backing out of the picker ends the avatar flow here.
            if (resultCode == 0) {
                // 允许用户取消图片选择操作
                return;
            }
            // Only the first path in select_result is used.
            ArrayList<String> results = data.getStringArrayListExtra("select_result");
            File mImageFile = new File(results.get(0));

            // 保存到临时文件
            String tempFile = BaseConfig.getTempPath(this, System.currentTimeMillis() + ".jpg");
            try {
                FileUtil.copyFile(mImageFile.getAbsolutePath(), tempFile);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(com.sk.weichat.R.string.select_image_failed);
                return;
            }

            mTempUri = Uri.fromFile(new File(tempFile));

            String path = BaseConfig.getTempPath(this, System.currentTimeMillis() + ".jpg");
            // A separate timestamped file receives the cropped output. No bitmap comes back, so
            // the crop result is read from this Uri.
            mTempCropUri = Uri.fromFile(new File(path));

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(mTempUri, "image/*");
            // uri权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 读取Uri权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 写入Uri权限

            intent.putExtra("crop", "true");
            // When the manufacturer string contains the checked name, the crop gets an aspect of
            // 9998:9999 instead of 1:1, which is still almost square.
            if (Build.MANUFACTURER.contains("HUAWEI")) { // 华为特殊处理
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            // Crop output is scaled to 150 by 150 pixels.
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempCropUri); // 输出文件
            intent.putExtra("return-data", false); // 设true的话直接返回bitmap,可能会很占内存

            // Its result arrives as request code 1, which the null-data check at the top lets
            // through.
            startActivityForResult(intent, 1);

        } else if (requestCode == 1) { // 剪切头像
            if (resultCode == 0) {
                return;
            }
            // Null here means the picker step never set the output Uri in this activity instance.
            if (mTempCropUri == null) {
                // 剪切图片错误
                LogUtils.e(TAG, "bitmap was null!!!");
                return;
            } else {
                mFile = new File(mTempCropUri.getPath());
                mFileName = UploadImageUtil.getUploadName(mFile.getName());
                // Uploads with no callback. The screen refreshes later, when an
                // EventAvatarUploadSuccess with event set to true reaches helloEventBus.
                IMsdkMain.uploadAvatar(this, mFile, null);
            }
        } else if (requestCode == REQUEST_SELECT_ADDRESS) {
            getUserInfo();
        }
    }

    /**
     * Delivered on the main thread so setData can touch views; an event whose flag is false
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventAvatarUploadSuccess message) {
        if(message.event){
            setData();
        }
    }
    /**
     * Posts the URL as the portraitUrl form field. On success it shows a toast and redraws from
     * UserInfoBean; on error it shows the server's message.
     */
    private void setImage(String url) {
        Map<String, String> param = new HashMap<>();
        param.put("portraitUrl", url);
        HttpManager.doPostForm("ideal-new-user/api/user/avatar", param,
                new RxCallback(PersonalInfoActivity.this, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        showToast(com.sk.weichat.R.string.edit_success);
                        setData();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    private void getUserInfo() {
    }

}
