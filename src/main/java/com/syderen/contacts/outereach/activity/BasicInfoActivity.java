/*
 * Shows a read-only profile page built from a UserCenterInfoBean passed in the launching intent
 * under "basicInfo". onCreate reads the bean first. If the bean is absent, the page shows a toast,
 * finishes and skips view setup, so initView and showData run only with a non-null bean. They
 * always run in that order, because showData writes into the views that initView looks up. The
 * avatar comes from the logged-in user's UserInfoBean singleton rather than from the passed bean.
 * Every field goes through setText, and multi-part values are assembled in one StringBuilder that
 * is reused and cleared after each field.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syderen.contacts.outereach.bean.UserCenterInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.PersonalInfoUtil;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.HeadView;

import java.util.List;

/**
 * 基本信息界面
 */
public class BasicInfoActivity extends BaseNActivity {
    private HeadView ivHead;
    private TextView tvUserName;
    private TextView tvSex;
    private TextView tvPhoneNumber;
    private TextView tvIdNumber;
    private TextView tvHisName;
    private TextView tvNativePlace;
    private TextView tvNation;
    private TextView tvNowAddress;
    private TextView tvIssuancePlace;
    private TextView tvIdCardDate;
    private TextView tvPolitics;
    private TextView tvHouseHold;
    private TextView tvAddress;
    private TextView tvNowHouseAddress;
    private TextView tvMarital;
    private TextView tvBear;
    private TextView tvDrivingLevel;
    private TextView tvDrivingCode;
    private TextView tvBloodType;
    private TextView tvDisease;
    private TextView tvProfession;
    private TextView tvInterest;

    /**
     * Set only by getData, and everything in showData reads from it, so it must be non-null before
     * showData runs.
     */
    private UserCenterInfoBean userCenterInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_basic_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData may call finish(), but finish() does not end onCreate, so the null check below
        // is what keeps initView and showData from running.
        getData();
        if (userCenterInfo == null) {
            return;
        }
        initView();
        showData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        userCenterInfo = getIntent().getParcelableExtra("basicInfo");
        if (userCenterInfo == null) {
            ToastUtil.showToast(this, "数据异常");
            finish();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        TextView tvBack = findViewById(R.id.tv_back);
        // The back view's label is cleared, and tapping it only closes the page.
        tvBack.setText("");
        tvBack.setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("基本资料");
        ivHead = findViewById(R.id.iv_head);
        tvUserName = findViewById(R.id.tv_user_name);
        tvSex = findViewById(R.id.tv_sex);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvIdNumber = findViewById(R.id.tv_id_number);
        tvHisName = findViewById(R.id.tv_his_name);
        tvNativePlace = findViewById(R.id.tv_native_place);
        tvNation = findViewById(R.id.tv_nation);
        tvNowAddress = findViewById(R.id.tv_now_address);
        tvIssuancePlace = findViewById(R.id.tv_issuance_place);
        tvIdCardDate = findViewById(R.id.tv_id_card_date);
        tvPolitics = findViewById(R.id.tv_politics);
        tvHouseHold = findViewById(R.id.tv_house_hold);
        tvAddress = findViewById(R.id.tv_address);
        tvNowHouseAddress = findViewById(R.id.tv_now_house_address);
        tvMarital = findViewById(R.id.tv_marital);
        tvBear = findViewById(R.id.tv_bear);
        tvDrivingLevel = findViewById(R.id.tv_driving_level);
        tvDrivingCode = findViewById(R.id.tv_driving_code);
        tvBloodType = findViewById(R.id.tv_blood_type);
        tvDisease = findViewById(R.id.tv_disease);
        tvProfession = findViewById(R.id.tv_profession);
        tvInterest = findViewById(R.id.tv_interest);
    }

    /**
     * 显示数据
     */
    private void showData() {
        UserInfoBean bean = UserInfoBean.getInstance();
        // The avatar is looked up by the current user's name and id, not by the passed bean; the
        // last argument is true for any sex value other than 1.
        AvatarHelper.getInstance().displayAvatar(bean.getUserName(),
                bean.getSkUserId(),
                ivHead.getHeadImage(),
                true, bean.getSex() != 1);
        setText(tvUserName,userCenterInfo.getName());
        // Sex 0 shows "/先生"; any other value shows "/女士".
        setText(tvSex,  (userCenterInfo.getSex() == 0 ? "/先生" : "/女士"));
        setText(tvPhoneNumber,  userCenterInfo.getPhoneId());
        setText(tvIdNumber,  userCenterInfo.getIdCard());
        setText(tvHisName,  userCenterInfo.getHisName());
        setText(tvNativePlace,  userCenterInfo.getNativePlace());
        // The nation value is mapped to a display name by PersonalInfoUtil, and the empty check in
        // setText is applied to that name.
        setText(tvNation,  PersonalInfoUtil.getNationName(userCenterInfo.getNation()));
        setText(tvIssuancePlace,  userCenterInfo.getIssuancePlace());
        setText(tvPolitics,  userCenterInfo.getPolitics());
        setText(tvHouseHold,  userCenterInfo.getHousehold());
        setText(tvMarital,  userCenterInfo.getMarital());
        setText(tvBear,  userCenterInfo.getBear());
        setText(tvDrivingLevel,  userCenterInfo.getDrivingLevel());
        setText(tvDrivingCode,  userCenterInfo.getDrivingCode());
        setText(tvInterest,  userCenterInfo.getInterest());

        //现居地址
        StringBuilder builder = new StringBuilder();
        // Province, city, district and street are joined with no separator, so "A省" + "B市" + "C区"
        // + "D路" gives "A省B市C区D路".
        builder.append(userCenterInfo.getNowAddressProvinceName());
        builder.append(userCenterInfo.getNowAddressCityName());
        builder.append(userCenterInfo.getNowAddressDistrictName());
        builder.append(userCenterInfo.getNowAddress());
        setText(tvNowAddress,  builder.toString());
        builder.delete(0, builder.length());
        //身份证有效期
        builder.append(TimeUtils.s_long_2_str(userCenterInfo.getIdCardDateStart()));
        builder.append(" ~ ");
        builder.append(TimeUtils.s_long_2_str(userCenterInfo.getIdCardDateEnd()));
        setText(tvIdCardDate,  builder.toString());
        builder.delete(0, builder.length());
        //户籍/居住地
        builder.append(userCenterInfo.getAddressProvinceName());
        builder.append(userCenterInfo.getAddressCityName());
        builder.append(userCenterInfo.getAddressDistrictName());
        builder.append(userCenterInfo.getAddressDesc());
        setText(tvAddress,  builder.toString());
        builder.delete(0, builder.length());
        //房产信息/现居住址
        builder.append(userCenterInfo.getNowHouseAddressProvinceName());
        builder.append(userCenterInfo.getNowHouseAddressCityName());
        builder.append(userCenterInfo.getNowHouseAddressDistrictName());
        builder.append(userCenterInfo.getNowHouseAddress());
        setText(tvNowHouseAddress,  builder.toString());
        builder.delete(0, builder.length());
        //血型
        builder.append(userCenterInfo.getBloodType()).append("型");
        setText(tvBloodType,  builder.toString());
        builder.delete(0, builder.length());
        // Disease codes are mapped to names and joined with 、, and then the trailing separator is
        // removed: [X, Y] builds "X、Y、" and becomes "X、Y". An empty collection leaves the builder
        // empty, so setText shows "无".
        java.util.Collection<String> diseaseName = PersonalInfoUtil.getDiseaseName(userCenterInfo.getDiseaseSet());
        for (String name : diseaseName) {
            builder.append(name).append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        setText(tvDisease,  builder.toString());
        builder.delete(0, builder.length());
        // Profession names are joined the same way as diseases. The list is iterated directly, so
        // it must be non-null.
        List<String> professionNames = userCenterInfo.getProfessionList();
        for (String name : professionNames) {
            builder.append(name).append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        setText(tvProfession,  builder.toString());
        builder.delete(0, builder.length());
    }

    /**
     * Null and empty strings both become "无", so every field fed through here shows a placeholder
     * rather than a blank.
     */
    private void setText(TextView textView, String text) {
        if (text == null || text.isEmpty()) {
            textView.setText("无");
        } else {
            textView.setText(text);
        }
    }
}
