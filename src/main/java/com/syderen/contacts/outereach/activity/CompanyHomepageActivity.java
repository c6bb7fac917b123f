/*
 * Fetches one organisation's registration details from the server and fills a fixed form with
 * them. onCreate binds all the views first, and then loadData checks the intent's room flag and
 * room id and issues a GET. Only the success callback sets the bean and calls showData, so
 * showData never runs before the views exist or without a bean. The response's data is parsed as a
 * JSON object, and its orgDetail value is handed to Gson. Most text fields fall back to "-" when
 * empty, while composed fields are built in one StringBuilder that is cleared after each use.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syderen.contacts.outereach.bean.OrgDetailBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业主页
 */
public class CompanyHomepageActivity extends BaseNActivity {
    private static final String TAG = "CompanyHomepageActivity";
    TextView tvOrgName;
    TextView tvRegisteredCapital;
    TextView tvOrgPaidCapital;
    TextView tvFoundDate;
    TextView tvManagementState;
    TextView tvEnterpriseCode;
    TextView tvCommercialRegistrationNo;
    TextView tvTaxpayerIdentificationNumber;
    TextView tvOrgCode;
    TextView tvOrgType;
    TextView tvIndustry;
    TextView tvApprovalTime;
    TextView tvIssuance;
    TextView tvBusinessTerm;
    TextView tvTaxpayerQualification;
    TextView tvPersonnelScale;
    TextView tvInsuredPersonNumber;
    TextView tvBeforeName;
    TextView tvEnglishName;
    TextView tvManagementAddress;
    TextView tvBusinessAddress;
    TextView tvBusinessScope;

    /**
     * 展示的数据
     */
    private OrgDetailBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_company_homepage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the request starts so that showData can write into them when the
        // callback fires.
        initView();
        loadData();
    }

    private void initView() {
        setTitle("企业主页");
        setPreTitle("");
        // Back closes the page; the right button has no action.
        setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        tvOrgName = findViewById(R.id.tv_org_name);
        tvRegisteredCapital = findViewById(R.id.tv_registered_capital);
        tvOrgPaidCapital = findViewById(R.id.tv_org_paid_capital);
        tvFoundDate = findViewById(R.id.tv_found_date);
        tvManagementState = findViewById(R.id.tv_management_state);
        tvEnterpriseCode = findViewById(R.id.tv_enterprise_code);
        tvCommercialRegistrationNo = findViewById(R.id.tv_commercial_registration_no);
        tvTaxpayerIdentificationNumber = findViewById(R.id.tv_taxpayer_identification_number);
        tvOrgCode = findViewById(R.id.tv_org_code);
        tvOrgType = findViewById(R.id.tv_org_type);
        tvIndustry = findViewById(R.id.tv_industry);
        tvApprovalTime = findViewById(R.id.tv_approval_time);
        tvIssuance = findViewById(R.id.tv_issuance);
        tvBusinessTerm = findViewById(R.id.tv_business_term);
        tvTaxpayerQualification = findViewById(R.id.tv_taxpayer_qualification);
        tvPersonnelScale = findViewById(R.id.tv_personnel_scale);
        tvInsuredPersonNumber = findViewById(R.id.tv_insured_person_number);
        tvBeforeName = findViewById(R.id.tv_before_name);
        tvEnglishName = findViewById(R.id.tv_english_name);
        tvManagementAddress = findViewById(R.id.tv_management_address);
        tvBusinessAddress = findViewById(R.id.tv_business_address);
        tvBusinessScope = findViewById(R.id.tv_business_scope);
    }

    private void loadData() {
        // A missing roomFlag defaults to 0, which counts as invalid, as does a null or empty
        // roomId. In either case an error is logged, a toast is shown, and no request is made, so
        // the form stays unfilled.
        int roomFlag = getIntent().getIntExtra("roomFlag", 0);
        String spaceId = getIntent().getStringExtra("roomId");
        if (roomFlag == 0 || spaceId == null || spaceId.isEmpty()) {
            LogX.e(TAG, "参数传递错误 roomFlag=" + roomFlag + "\nroomId=" + spaceId);
            showToast("出现异常,请联系开发人员,错误类型:参数传递错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The room flag is sent to the server as "category", alongside "roomId".
        params.put("category", roomFlag);
        params.put("roomId", spaceId);
        HttpManager.doGet("ideal-new-org/api/extcontact/lib/getRoomDetail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                try {
                    // data holds a JSON document whose orgDetail member is read as a string and
                    // deserialised into OrgDetailBean. A malformed document or a missing orgDetail
                    // throws JSONException, which is reported by toast; the previous bean and
                    // display are left as they were.
                    JSONObject object = new JSONObject(rxResult.data);
                    String json = object.getString("orgDetail");
                    bean = GsonUtil.buildGson().fromJson(json, OrgDetailBean.class);
                    showData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("出现异常,请联系开发人员,错误类型:数据解析错误");
                }
            }

            @Override
            public void onError(int code, String error) {
                // The server's error message is shown as a toast, and the form keeps whatever it
                // last displayed.
                showToast(error);
            }
        });
    }

    private void showData() {
        StringBuilder sb = new StringBuilder();
        tvOrgName.setText(bean.getOrgName());
        // Capital values get the 万人民币 suffix, so 500 becomes "500万人民币".
        sb.append(bean.getRegisteredCapital()).append("万人民币");
        tvRegisteredCapital.setText(sb.toString());
        sb.delete(0, sb.length());
        sb.append(bean.getOrgPaidCapital()).append("万人民币");
        tvOrgPaidCapital.setText(sb.toString());
        sb.delete(0, sb.length());
        tvFoundDate.setText(bean.getFoundDate());
        // These getters are called with isEmpty() directly, so they must return non-null strings;
        // an empty value shows "-".
        tvManagementState.setText(bean.getManagementState().isEmpty() ? "-" : bean.getManagementState());
        tvEnterpriseCode.setText(bean.getEnterpriseCode().isEmpty() ? "-" : bean.getEnterpriseCode());
        tvCommercialRegistrationNo.setText(bean.getCommercialRegistrationNo().isEmpty() ? "-" : bean.getCommercialRegistrationNo());
        tvTaxpayerIdentificationNumber.setText(bean.getTaxpayerIdentificationNumber().isEmpty() ? "-" : bean.getTaxpayerIdentificationNumber());
        tvOrgCode.setText(bean.getOrgCode().isEmpty() ? "-" : bean.getOrgCode());
        tvOrgType.setText(bean.getOrgType().isEmpty() ? "-" : bean.getOrgType());
        tvIndustry.setText(bean.getIndustry().isEmpty() ? "-" : bean.getIndustry());
        tvApprovalTime.setText(bean.getApprovalTime().isEmpty() ? "-" : bean.getApprovalTime());
        // The issuing authority is set as returned, with no "-" fallback.
        tvIssuance.setText(bean.getIssuancePlace());
        // When isBusinessTermEndType is true, the end of the term is replaced by 长期, giving "start
        // ~ 长期"; otherwise the stored end value is used.
        sb.append(bean.getBusinessTermStart()).append(" ~ ").append(bean.isBusinessTermEndType() ? "长期" : bean.getBusinessTermEnd());
        tvBusinessTerm.setText(sb.toString());
        sb.delete(0, sb.length());
        tvTaxpayerQualification.setText(bean.getTaxpayerQualification().isEmpty() ? "-" : bean.getTaxpayerQualification());
        // Staff scale is shown as a range, so small 20 and big 99 give "20-99人".
        sb.append(bean.getPersonnelScaleSmall()).append("-").append(bean.getPersonnelScaleBig()).append("人");
        tvPersonnelScale.setText(sb.toString());
        sb.delete(0, sb.length());
        sb.append(bean.getInsuredPersonNumber()).append("人");
        tvInsuredPersonNumber.setText(sb.toString());
        sb.delete(0, sb.length());
        tvBeforeName.setText(bean.getBeforeName().isEmpty() ? "-" : bean.getBeforeName());
        tvEnglishName.setText(bean.getEnglishName().isEmpty() ? "-" : bean.getEnglishName());
        // City, district and detail are concatenated without separators, and "-" is shown only
        // when the combined text is empty.
        sb.append(bean.getManagementAddressCity()).append(bean.getManagementAddressDistrict()).append(bean.getManagementAddressDesc());
        tvManagementAddress.setText(sb.length() > 0 ? sb.toString() : "-");
        sb.delete(0, sb.length());
        sb.append(bean.getAddressCity()).append(bean.getAddressDistrict()).append(bean.getAddressDesc());
        tvBusinessAddress.setText(sb.length() > 0 ? sb.toString() : "-");
        sb.delete(0, sb.length());
        tvBusinessScope.setText(bean.getBusinessScope().isEmpty() ? "-" : bean.getBusinessScope());
    }
}
