/*
 * Collects phone, SMS code, company name, short name and social credit code, plus personal name,
 * ID card and password when type is 1. It validates these locally, asks the server to check them,
 * and on success hands the data to the next registration step. type comes from the fragment
 * arguments; type 2 hides the personal fields, sends hasAccount "true" and requests SMS type 3. A
 * submit click runs the local checks in order and stops at the first failure with a toast. When
 * all checks pass it posts firstStepCheck, whose success calls commit, which stores the data as
 * JSON in preferences and starts SetDirectorInfoActivity.
 */
package com.selmeria.entry.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.base.BaseFragment;
import com.selmeria.common.utils.IdcardUtils;
import com.selmeria.entry.common.utils.CountDownTimerUtil;
import com.selmeria.entry.common.utils.EditTextUtil;
import com.selmeria.entry.common.utils.StringUtils;
import com.selmeria.entry.entity.RegisterOrg;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class RegisterNoAccountFragment extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener {


    /**
     * 密码显示/隐藏控制
     */
    private boolean mPwdIsHide = true;
    /**
     * The hiding in initView checks for exactly 2, while the request parameters treat every value
     * other than 1 like type 2.
     */
    private int type = 1;
    /**
     * Picks the field that checkCompanyNameAndCode sends: 1 is the personal name, 2 the short
     * name, 4 the credit code.
     */
    private int checkType;


    /**
     * type goes into both the arguments and the field; the field serves this first instance, and
     * the arguments survive when the system recreates the fragment through its no-argument
     * constructor, where onCreateView reads them back.
     */
    public static RegisterNoAccountFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);

        RegisterNoAccountFragment fragment = new RegisterNoAccountFragment();
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_no_account;
    }


    @Override
    public void initView(View view) {
        etPhone = (ClearEditText) view.findViewById(R.id.et_phone);
        viewPhoneLine = view.findViewById(R.id.view_phone_line);
        etVerifyCode = (ClearEditText) view.findViewById(R.id.et_verify_code);
        tvGetCode = (TextView) view.findViewById(R.id.tv_get_code);
        llVerityCode = (LinearLayout) view.findViewById(R.id.ll_verity_code);
        etName = (ClearEditText) view.findViewById(R.id.et_name);
        viewNameLine = view.findViewById(R.id.view_name_line);
        etCardNo = (ClearEditText) view.findViewById(R.id.et_card_no);
        layoutStep1 = (RelativeLayout) view.findViewById(R.id.layout_step1);
        etSetPassword = (ClearEditText) view.findViewById(R.id.et_set_password);
        ivPasswordShow = view.findViewById(R.id.iv_password_show);
        llPassword = (LinearLayout) view.findViewById(R.id.ll_password);
        vDeadlinePwd = view.findViewById(R.id.v_deadline_pwd);
        etCompanyName = (ClearEditText) view.findViewById(R.id.et_company_name);
        etCompanySimpleName = (ClearEditText) view.findViewById(R.id.et_company_simple_name);
        etCompanyCode = (ClearEditText) view.findViewById(R.id.et_company_code);
        tvCommit = view.findViewById(R.id.tv_commit);

        tvPersonInfo = view.findViewById(R.id.tv_person_info);

        viewCompanyNameLine = view.findViewById(R.id.view_company_name_line);
        viewCompanySimpleNameLine = view.findViewById(R.id.view_company_simple_name_line);
        layoutStep3 = (RelativeLayout) view.findViewById(R.id.layout_step3);
        viewCardLine = view.findViewById(R.id.view_card_line);
        viewLlVerityLine = view.findViewById(R.id.view_ll_verity_line);


        tvGetCode.setOnClickListener(this);
        ivPasswordShow.setOnClickListener(this);

        tvCommit.setOnClickListener(this);

        initListener(etPhone);


        initListener(etName);

        EditTextUtil.setEditTextInputSpace(etName);

        initListener(etSetPassword);
        initListener(etVerifyCode);
        initListener(etCardNo);
        initListener(etCompanyCode);
        initListener(etCompanyName);
        initListener(etCompanySimpleName);


        // Type 2 hides the personal name, password and ID card rows with their separators; those
        // fields stay empty, and onClick guards their checks with type == 1.
        if (type == 2) {
            etName.setVisibility(View.GONE);
            viewNameLine.setVisibility(View.GONE);

            etSetPassword.setVisibility(View.GONE);
            etCardNo.setVisibility(View.GONE);
            viewCardLine.setVisibility(View.GONE);

            llPassword.setVisibility(View.GONE);
            viewLlVerityLine.setVisibility(View.GONE);

        }
    }

    /**
     * Registers this fragment as the focus listener for each form field, though onFocusChange only
     * reacts to the phone field.
     */
    private void initListener(EditText edit) {
        edit.setOnFocusChangeListener(this);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Builds the registration record from trimmed field values; phoneId and leaderPhone both take
     * the phone number, and registerType carries type. Passing it with putExtra requires
     * RegisterOrg to be Serializable or Parcelable.
     */
    private void commit() {
        RegisterOrg registerOrg = new RegisterOrg();
        registerOrg.username = etName.getText().toString().trim();
        registerOrg.verifyCode = etVerifyCode.getText().toString().trim();
        registerOrg.idCard = etCardNo.getText().toString().trim();
        registerOrg.phoneId = etPhone.getText().toString().trim();
        registerOrg.leaderPhone = etPhone.getText().toString().trim();
        registerOrg.password = etSetPassword.getText().toString().trim();
        registerOrg.registerType = type;
        registerOrg.enterpriseCode = etCompanyCode.getText().toString().trim();
        registerOrg.orgName = etCompanyName.getText().toString().trim();
        registerOrg.orgShortName = etCompanySimpleName.getText().toString().trim();

        // A JSON copy of the record is written to preferences before the next activity starts.
        PreferHelper.saveInfo(mActivity, "ideal_link_user", "register_user", GsonUtil.buildGson().toJson(registerOrg).toString());
        Intent intent = new Intent(mActivity, SetDirectorInfoActivity.class);
        intent.putExtra("registerOrg", registerOrg);
        mActivity.startActivity(intent);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Returns early while the fragment is not visible, so focus loss then shows no toast.
        if (!isVisible()) return;
        // Acts only when focus is lost, and only for the phone field: an empty number and a number
        // rejected by StringUtils.checkPhoneNumber each get their own toast.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_phone:
                    if (etPhone == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        showToast("请输入手机号码");
                        return;
                    } else {
                        if (!StringUtils.checkPhoneNumber(etPhone.getText().toString())) {
                            showToast("手机号码输入有误");
                            return;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Every value is trimmed by getText, and hasAccount is "false" only for type 1. Only onSuccess
     * moves on to commit; onError shows the server message and the user stays on the form.
     */
    private void firstStepCheck() {
        Map<String, String> param = new HashMap<>();
        param.put("enterpriseCode", getText(etCompanyCode));
        param.put("name", getText(etName));
        param.put("orgName", getText(etCompanyName));
        param.put("orgShortName", getText(etCompanySimpleName));
        param.put("hasAccount", type == 1 ? "false" : "true");
        param.put("phoneId", getText(etPhone));
        param.put("verifica", getText(etVerifyCode));
        HttpManager.doPostJson("ideal-new-org/api/public/org/orgRegister/firstStepCheck", GsonUtil.buildGson().toJson(param), new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                commit();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Any checkType other than 1, 2 or 4 sends an empty name. The success result is not used; only
     * an error reaches the user, as a toast.
     */
    private void checkCompanyNameAndCode() {
        String name = "";
        if (checkType == 1) {
            name = etName.getText().toString();
        } else if (checkType == 2) {
            name = etCompanySimpleName.getText().toString();
        } else if (checkType == 4) {
            name = etCompanyCode.getText().toString();
        }
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("type", checkType + "");
        HttpManager.doPostJson("ideal-new-org/api/public/org/orgRegister/verification", GsonUtil.buildGson().toJson(param), new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The current field value is the default, so a missing key keeps what newInstance set.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * View references bound in initView; they are null until the view has been created.
     */
    ClearEditText etPhone;
    View viewPhoneLine;
    ClearEditText etVerifyCode;
    TextView tvGetCode;
    LinearLayout llVerityCode;
    ClearEditText etName;
    View viewNameLine;
    ClearEditText etCardNo;
    RelativeLayout layoutStep1;
    ClearEditText etSetPassword;
    ImageView ivPasswordShow;
    LinearLayout llPassword;
    View vDeadlinePwd;
    ClearEditText etCompanyName;
    ClearEditText etCompanySimpleName;
    ClearEditText etCompanyCode;
    TextView tvCommit;
    TextView tvPersonInfo;
    View viewCompanyNameLine;
    View viewCompanySimpleNameLine;
    RelativeLayout layoutStep3;
    View viewCardLine;
    View viewLlVerityLine;


    /**
     * Returns the trimmed text; onClick's length checks mostly measure the untrimmed text instead.
     */
    private String getText(EditText et) {
        return et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in a fixed order, and the first failure returns after its toast, so
            // one click shows at most one message.
            case R.id.tv_commit:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                } else {
                    if (!StringUtils.checkPhoneNumber(etPhone.getText().toString())) {
                        showToast("手机号码输入有误");
                        return;
                    }
                }
                // Length is counted before trimming, and only exactly 6 characters passes.
                if (etVerifyCode.getText().toString().length() != 6) {
                    if (etVerifyCode.getText().toString().length() != 6) {
                        showToast("请输入6位字符的验证码");
                        return;
                    }
                    return;
                }

                // && binds tighter than ||, so this reads (type == 1 && empty) || longer than 10.
                // The 10-character cap applies to both types, while the empty check applies to
                // type 1 only; for type 2 the hidden, empty name leaves the condition false.
                if (type == 1 && etName.getText().toString().length() < 1 || etName.getText().toString().length() > 10) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (etName.getText().toString().length() > 10)
                        showToast("姓名最长为10个汉字");
                    return;
                }
                if (type == 1 && etCardNo.getText().toString().length() == 0) {
                    showToast("请输入身份证号码");
                    return;
                }
                // An empty card number was already rejected above, so this only judges the format
                // of non-empty input.
                if (type == 1 && !IdcardUtils.validateIdCard18(etCardNo.getText().toString())) {
                    showToast("身份证号码格式不正确");
                    return;
                }

                // | binds tighter than &&, so this is type == 1 && (shorter than 6 | longer than
                // 20). A 5-character password fails, 6 through 20 pass, and type 2 skips the
                // check; both sides of | are always evaluated.
                if (type == 1 && getText(etSetPassword).length() < 6 |
                        getText(etSetPassword).length() > 20) {
                    if (getText(etSetPassword).length() < 6 |
                            getText(etSetPassword).length() > 20) {
                        showToast("密码长度为6-20");
                    }
                    return;
                }
                // The company name must be 1 to 30 characters for both types; an empty name gets
                // its own toast, and one over 30 gets the length toast.
                if (etCompanyName.getText().toString().length() < 1 || etCompanyName.getText().toString().length() > 30) {
                    if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                        showToast("请输入公司名称");
                        return;
                    }
                    if (etCompanyName.getText().toString().length() < 1 || etCompanyName.getText().toString().length() > 30) {
                        showToast("公司名称长度为30以内的汉字");
                    }
                    return;
                }
                if (etCompanySimpleName.getText().toString().length() < 1 || etCompanySimpleName.getText().toString().length() > 30) {
                    if (TextUtils.isEmpty(etCompanySimpleName.getText().toString())) {
                        showToast("请输入公司简称");
                        return;
                    }
                    if (etCompanySimpleName.getText().toString().length() < 1 || etCompanySimpleName.getText().toString().length() > 30) {
                        showToast("公司简称长度为30以内的汉字");
                    }
                    return;
                }
                // The credit code must be exactly 18 characters, so 17 or 19 fail; an empty field
                // gets its own toast first.
                if (etCompanyCode.getText().toString().length() != 18) {
                    if (TextUtils.isEmpty(etCompanyCode.getText().toString())) {
                        showToast("请输入公司社会信用代码");
                        return;
                    }
                    if (etCompanyCode.getText().toString().length() != 18) {
                        showToast("公司社会信用代码长度必须为18字符");
                    }
                    return;
                }

                // Runs only after every local check has passed; navigation happens in its success
                // callback.
                firstStepCheck();

                break;
            case R.id.iv_password_show:
                // textShowOrHide receives the state from before the toggle, and then the flag
                // flips, so each tap alternates between hidden and shown.
                EditTextUtil.textShowOrHide(mPwdIsHide, etSetPassword, ivPasswordShow);
                mPwdIsHide = !mPwdIsHide;
                break;
            case R.id.tv_get_code:
                // Spaces are removed anywhere in the number, not just at the ends, before it is
                // validated and sent.
                String number = etPhone.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(number)) {
                    showToast(getActivity().getString(R.string.tip_phone));
                    // Re-enabled on a local validation failure so the user can correct the number
                    // and tap again.
                    tvGetCode.setEnabled(true);
                    return;
                }
                if (!StringUtils.checkPhoneNumber(number)) {
                    showToast(getActivity().getString(R.string.tip_phonewrong));
                    tvGetCode.setEnabled(true);
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("phoneId", number);
                // Requests SMS type 1 for type 1 and type 3 for any other type.
                param.put("type", type == 1 ? 1 : 3);

                HttpManager.doGet("ideal-new-user/api/public/sms/send", param, new RxCallback(mActivity, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        LogX.e("getLoginInfo---成功");

                        showToast("验证码已发送");

                        // Stays disabled while CountDownTimerUtil drives tvGetCode; onError
                        // re-enables the button so a failed send can be retried.
                        tvGetCode.setEnabled(false);

                        new CountDownTimerUtil(tvGetCode).start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogX.e("orgSelectChoose---失败");
                        showToast(msg);
                        tvGetCode.setEnabled(true);

                    }
                });


                break;
        }
    }
}
