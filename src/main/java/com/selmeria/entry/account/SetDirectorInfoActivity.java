/*
 * Completes an organisation registration by adding a board chair and a supervisory chair to a
 * RegisterOrg and posting it. The RegisterOrg is taken from the "registerOrg" intent extra, or
 * parsed from JSON saved in preferences when that extra is absent. commit() validates the four
 * fields and picks where to place the two leaders by registerType. It then checks the agreement
 * box, fetches an RSA key, encrypts the password and posts to one of two endpoints. On success a
 * dialog is shown whose confirm button opens LoginManagerGuideActivity.
 */
package com.selmeria.entry.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.bean.KeyData;
import com.selmeria.common.activity.WebViewActivity;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.common.utils.StringUtils;
import com.selmeria.entry.common.widget.AlertGuideDialog;
import com.selmeria.entry.entity.RegisterOrg;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.http.encrypt.RSAUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.PublicRSAUtils;
import com.sk.weichat.view.ClearEditText;

import java.util.ArrayList;

public class SetDirectorInfoActivity extends BaseNActivity {

    ClearEditText etDirectorPhone;
    ClearEditText etDirectorName;
    ClearEditText etSupervisorPhone;
    ClearEditText etSupervisorName;
    TextView tvCommit;
    CheckBox cbSavePwd;


    /**
     * Written in commit() before the asynchronous key request and read inside its callback to
     * choose the endpoint. Each commit overwrites it with the value from the newly loaded
     * RegisterOrg.
     */
    int registerType;

    /** The plaintext password as first read, so each commit encrypts the original value. */
    private String rawPassword;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_director_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreTitle("");
        setTitle("设置董事会和监事会主席");

        etDirectorPhone = findViewById(R.id.et_director_phone);
        etDirectorName = findViewById(R.id.et_director_name);
        etSupervisorPhone = findViewById(R.id.et_supervisor_phone);
        etSupervisorName = findViewById(R.id.et_supervisor_name);
        tvCommit = findViewById(R.id.tv_commit);
        cbSavePwd = findViewById(R.id.cb_save_pwd);

        tvCommit.setOnClickListener(v -> {
            commit();
        });

        findViewById(R.id.tv_protocol).setOnClickListener(v -> {
            Intent agreement = new Intent(this, WebViewActivity.class);
            agreement.putExtra("title", getString(com.sk.weichat.R.string.escape_clause));
            agreement.putExtra("url", "https://docs.example/privacy.html");
            agreement.putExtra("is_read", true);
            startActivity(agreement);
        });


    }


    private void commit() {
        // checkRegisterInfo returns true when a field is invalid, so a true result means stop, and
        // it has already shown its own toast.
        if (checkRegisterInfo()) return;

        RegisterOrg registerOrg;

        // An extra passed by the previous screen takes precedence. Otherwise the object is rebuilt
        // from the "register_user" JSON stored under "ideal_link_user".
        if (getIntent().getSerializableExtra("registerOrg") == null) {
            String infoStr = PreferHelper.getInfo(mActivity, "ideal_link_user", "register_user", "").toString();
            registerOrg = GsonUtil.buildGson().fromJson(infoStr, RegisterOrg.class);

        } else {
            registerOrg = (RegisterOrg) getIntent().getSerializableExtra("registerOrg");
        }

        registerType = registerOrg.registerType;
        // Type 1 nests the leaders under orgPerfectInformationDTO.baseOrgLeader, and any other
        // type uses the top-level baseOrgLeader. Both lists hold the director first with type 1
        // and the supervisor second with type 2.
        if (registerType == 1) {
            RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean.BaseOrgLeaderUserListBean director =
                    new RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean.
                            BaseOrgLeaderUserListBean();
            // Names are read without trimming, while phone numbers go through getText and lose
            // their outer spaces.
            director.name = etDirectorName.getText().toString().toString();
            director.phoneId = getText(etDirectorPhone);
            director.type = 1;

            RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean.BaseOrgLeaderUserListBean supervisor =
                    new RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean.
                            BaseOrgLeaderUserListBean();
            supervisor.name = etSupervisorName.getText().toString().toString();
            supervisor.phoneId = getText(etSupervisorPhone);
            supervisor.type = 2;

            RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean baseOrgLeader =
                    new RegisterOrg.OrgPerfectInformationDTOBean.
                            BaseOrgLeaderBean();

            baseOrgLeader.baseOrgLeaderUserList = new ArrayList<>();
            baseOrgLeader.baseOrgLeaderUserList.add(director);
            baseOrgLeader.baseOrgLeaderUserList.add(supervisor);

            registerOrg.orgPerfectInformationDTO = new RegisterOrg.OrgPerfectInformationDTOBean();
            registerOrg.orgPerfectInformationDTO.baseOrgLeader = new RegisterOrg.OrgPerfectInformationDTOBean.BaseOrgLeaderBean();
            registerOrg.orgPerfectInformationDTO.baseOrgLeader = baseOrgLeader;


        } else {

            RegisterOrg.BaseOrgLeaderBean.BaseOrgLeaderUserListBean director =
                    new RegisterOrg.BaseOrgLeaderBean.
                            BaseOrgLeaderUserListBean();
            director.name = etDirectorName.getText().toString().toString();
            director.phoneId = getText(etDirectorPhone);
            director.type = 1;

            RegisterOrg.BaseOrgLeaderBean.BaseOrgLeaderUserListBean supervisor =
                    new RegisterOrg.BaseOrgLeaderBean.
                            BaseOrgLeaderUserListBean();
            supervisor.name = etSupervisorName.getText().toString().toString();
            supervisor.phoneId = getText(etSupervisorPhone);
            supervisor.type = 2;

            RegisterOrg.BaseOrgLeaderBean baseOrgLeader =
                    new RegisterOrg.
                            BaseOrgLeaderBean();

            baseOrgLeader.baseOrgLeaderUserList = new ArrayList<>();
            baseOrgLeader.baseOrgLeaderUserList.add(director);
            baseOrgLeader.baseOrgLeaderUserList.add(supervisor);

            registerOrg.baseOrgLeader = new RegisterOrg.BaseOrgLeaderBean();
            registerOrg.baseOrgLeader = baseOrgLeader;


        }

        // This check runs after the leaders have been attached. An unticked box therefore only
        // shows a toast, and the built object is dropped without being sent.
        if (!cbSavePwd.isChecked()) {

            showToast("请阅读用户协议");
            return;
        }
        // registerOrg is assigned in two branches, so it is not effectively final. This copy is
        // what the anonymous callback below captures.
        RegisterOrg finalRegisterOrg = registerOrg;

        PublicRSAUtils.INSTANCE.getRSAConstant(mActivity, new PublicRSAUtils.CallBack() {
            @Override
            public void onSuccess(KeyData rsaData) {
                String password;
                if (rawPassword == null) rawPassword = finalRegisterOrg.password;
                try {
                    password= RSAUtil.encryptWithPublicKey(rawPassword,rsaData.getPublicKey() );
                } catch (Exception e) {
                    e.printStackTrace();
                    // Resolves to this callback's own onError, so the failure text appears as a
                    // toast and no request is made.
                    onError(0,"加密异常");
                    return;
                }
                finalRegisterOrg.password= password;
                finalRegisterOrg.needDecrypt= true;



                // Type 1 posts to the combined user-and-org register endpoint, and every other
                // type posts to the org register endpoint. The body is written with the retrofit
                // converter's GsonUtil, while the class read back from preferences uses the
                // com.selmeria.http one.
                HttpManager.doPostJson(registerType == 1 ? "ideal-new-user/api/public/userAndOrg/register" : "ideal-new-org/api/public/org/orgRegister/add", com.selmeria.common.retrofit.client.converter.GsonUtil.buildGson().toJson(finalRegisterOrg), new RxCallback(SetDirectorInfoActivity.this.mActivity, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        LogX.e("getLoginInfo---" + "成功");
                        SetDirectorInfoActivity.this.showToast("注册成功");

                        // The dialog's confirm button only navigates to LoginManagerGuideActivity.
                        // This activity is not finished here.
                        AlertGuideDialog alertGuideDialog =
                                new AlertGuideDialog(SetDirectorInfoActivity.this.mActivity, new AlertGuideDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClickListener(Dialog dialog) {
                                        SetDirectorInfoActivity.this.jumpTo(LoginManagerGuideActivity.class);
                                    }
                                });

                        alertGuideDialog.create();
                        alertGuideDialog.setPositiveMsg("我知道了");
                        alertGuideDialog.show();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // Server errors appear as a toast, and the fields and cached password stay
                        // as they are for another attempt.
                        LogX.e("orgSelectChoose---" + "失败");
                        SetDirectorInfoActivity.this.showToast(msg);
                    }
                });



            }

            @Override
            public void onError(int status, String errMsg) {
                showToast(errMsg);
            }
        });


    }

    /**
     * Checks run in the order director name, director phone, supervisor name, supervisor phone,
     * and stop at the first failure. Each phone must be non-empty and then pass
     * StringUtils.isMobileNO, and all values are trimmed before checking.
     */
    private boolean checkRegisterInfo() {
        if (TextUtils.isEmpty(getText(etDirectorName))) {
            //姓名
            showToast("请输入董事会主席名字");
            return true;
        }
        if (TextUtils.isEmpty(getText(etDirectorPhone))) {
            showToast("请输入董事会主席手机号码");
            return true;
        }
        if (!StringUtils.isMobileNO(getText(etDirectorPhone))) {
            showToast("董事会主席手机号码格式不正确");
            return true;
        }

        if (TextUtils.isEmpty(getText(etSupervisorName))) {
            //姓名
            showToast("请输入监事事会主席名字");
            return true;
        }
        if (TextUtils.isEmpty(getText(etSupervisorPhone))) {
            showToast("请输入监事会主席手机号码");
            return true;
        }
        if (!StringUtils.isMobileNO(getText(etSupervisorPhone))) {
            showToast("监事会主席手机号码格式不正确");
            return true;
        }

        return false;
    }

    private void checkDiretorInfo() {

    }


    /**
     * Trims only leading and trailing whitespace. Inner spaces remain in the value that is checked
     * and sent.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

}
