package com.selmeria.affair.approve;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.DispatchUnit;
import com.selmeria.affair.entity.IDispatchUnit;
import com.selmeria.affair.entity.NormalAffairBean;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.OutsideAffairBean;
import com.selmeria.affair.entity.RedAffairBean;
import com.selmeria.affair.entity.Sub;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.affair.entity.Users;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.view.InputViewDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This screen shows one transaction approval step and sends its outcome. The step is identified by
 * step_id and the result by status.
 */
public class TransactionApprovalActivity extends BaseActivity {
    String outsideFile;
    String redOnlineFile;
    private TextAffairBean bean;
    private int type;
    private int status;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transaction_approval;
    }

    //动态布局部分
    private LinearLayout type_step_1, type_step_2, type_step_3, type_step_4, type_step_5, type_step_6;
    private RelativeLayout layout_select_type_last11, layout_select_type_last11_work, layout_select_type_last11_money, layout_select_type_last11_money_other, layout_select_type6_new_metting;
    private RelativeLayout layout_select_type_last10, layout_select_type_last10_work, layout_select_type_last10_money, layout_select_type_last10_money_other, layout_select_type5_new_metting;
    private RelativeLayout layout_select_type_last9, layout_select_type_last9_work, layout_select_type_last9_money, layout_select_type_last9_money_other, layout_select_type4_new_metting;
    private RelativeLayout layout_select_type6_new, layout_select_type6_new_last_new;
    private RelativeLayout layout_select_type5_new, layout_select_type5_new_last_new;
    private RelativeLayout layout_select_type4_new, layout_select_type4_new_last_new;

    private RelativeLayout layout_select_type6, layout_select_type5, layout_select_type4;
    private LinearLayout type_1, type_2, type_3;
    InputViewDialog inputViewDialog = null;

    private TextView  tv_red_seal_num, tv_red_seal_num_work, tv_red_seal_num_money, tv_red_seal_num_money_other;
    private TextView tv_red_seal_name, tv_red_seal_name_work, tv_red_seal_name_money, tv_red_seal_name_money_other;
    private TextView tv_red_seal_reason, tv_red_seal_reason_work, tv_red_seal_reason_money, tv_red_seal_reason_money_other;
    private TextView tv_red_required_seal, tv_red_required_seal_work, tv_red_required_seal_money, tv_red_required_seal_money_other;
    private TextView tv_red_remark;
    private TextView tv_submitted;
    private TextView tv_approval_method;
    private TextView tv_right1_step3_one_new;
    private TextView tv_sent_to;
    private TextView tv_seal_num_new_metting;
    private TextView tv_seal_name_new_metting;
    private TextView tv_seal_reason_new_metting;
    private TextView tv_seal_new_metting;
    private TextView tv_metting_remark;
    private TextView tv_meeting_location;
    private TextView tv_will_accompany_time;
    private TextView tv_make_a_copy_for;
    private TextView tv_main_delivery;
    private TextView tv_papper_type;
    private TextView tv_seal_num_new_last_new;
    private TextView tv_seal_name_new_last_new;
    private TextView tv_seal_reason_new_last_new;
    private TextView tv_doc_tittle_last;
    private TextView tv_seal_num_new;
    private TextView tv_seal_name_new;
    private TextView tv_seal_reason_new;
    private TextView tv_seal_new;
    private TextView tv_doc_tittle_two;
    private TextView tv_company_name_three;
    private TextView tv_company_name_three_remark_money_other;
    private TextView tv_company_name_three_remark_money;
    private TextView tv_company_name_two;
    private TextView tv_effective_time;
    private TextView tv_company_remark;
    private TextView tv_company_name;
    private TextView tv_types_involved;
    private TextView tv_object_involved;
    private TextView tv_prosecution_party;
    private TextView tv_litigation_claims;

    private TextView tv_seal_num;
    private TextView tv_seal_name;
    private TextView tv_required_seal;
    private TextView tv_seal_reason;
    private TextView tv_remark;

    private TextView tv_seal;
    private TextView tv_doc_tittle;
    private TextView tv_working_hour_system;
    private TextView tv_working_hour_system_remark;
    private TextView tv_file_type;
    private TextView tv_issuing_unit;
    private TextView tv_apply_org;
    private TextView tv_apply_time;
    private TextView tv_apply_name;
    private TextView tv_enterprise_size;

    /**
     * These lists are final, so each one keeps a single instance for the life of the activity.
     */
    private final List<DispatchUnit> mStepList1 = new ArrayList<>();

    private final List<Sub> reportList = new ArrayList<>();
    private final List<Sub> maintList = new ArrayList<>();
    private final List<Sub> copyList = new ArrayList<>();
    private final List<Sub> objectList = new ArrayList<>();
    private final List<OrgSelectedBean> list = new ArrayList<>();

    private final ArrayList<Attachment> picList = new ArrayList<>();
    private final ArrayList<Attachment> picListNew = new ArrayList<>();

    private LinearLayout ll_time;
    private final List<Users> oldUsers1 = new ArrayList<>();
    private final List<Users> oldOrgs1 = new ArrayList<>();
    private final List<Users> oldDepts1 = new ArrayList<>();


    private final List<Users> oldUsers2 = new ArrayList<>();
    private final List<Users> oldOrgs2 = new ArrayList<>();

    private final List<Users> oldUsers = new ArrayList<>();
    private final List<Users> oldOrgs = new ArrayList<>();
    private final List<Users> oldDepts = new ArrayList<>();

    private final List<Users> oldDepts2 = new ArrayList<>();
    private final List<Users> oldUsers3 = new ArrayList<>();
    private final List<Users> oldOrgs3 = new ArrayList<>();

    private final List<Users> oldDepts3 = new ArrayList<>();
    String step_id;
    private final List<IDispatchUnit> mDispatchUnitMoreList = new ArrayList<>();
    private final List<Integer> listjs = new ArrayList<>();
    private NormalAffairBean normalAffairBean;
    RedAffairBean redAffairBean;
    private OutsideAffairBean outsideAffairBean;

    private FileSelectFragment fileSelectFragment;

    private EditText et_input_tip;

    private void timeSelect() {
        // The picked date is formatted by TimeUtils.s_format and written only to
        // tv_effective_time. Nothing else stores it, so the label text is the only copy of the
        // chosen date.
        new TimePickerBuilder(this, (date, v) -> {
            String timeToStrings= TimeUtils.s_format.format(date);
            tv_effective_time.setText(timeToStrings);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    private void timeSelectnew() {
        // This is the same picker as timeSelect, but it writes only to tv_will_accompany_time.
        // Keep the two separate so each label gets its own date.
        new TimePickerBuilder(this, (date, v) -> {
            String timeToStrings= TimeUtils.s_format.format(date);
            tv_will_accompany_time.setText(timeToStrings);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    private void requestRegikt(String inputTip) {
        // The request is built as a HashMap, so the order of the put calls does not affect the
        // fields sent.
        Map<String, Object> map = new HashMap<>();
        // A null step_id is still put into the map and posted. Nothing here stops the request when
        // no step was loaded.
        map.put("fileAffairStepId", step_id);
        map.put("status", status);
        map.put("suggestion", inputTip);
        // This endpoint is shared with plain approval, so the server tells a refusal apart only by
        // the current value of status. Set status before calling this, or the step is recorded
        // with whatever value it last held.
        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/approve", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("拒绝成功！");
                // The screen closes only after the server confirms. On error it stays open with
                // the server's message, so the user can retry without entering the suggestion
                // again.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    private void requestBack(String inputTip) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileAffairStepId", step_id);
        map.put("status", status);
        map.put("suggestion", inputTip);
        // Returning a step uses its own endpoint but sends the same three fields as a refusal. The
        // step_id and status rules are the same.
        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/back", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("退回成功！");
                // This closes the activity only after a successful return. A failure leaves the
                // step on screen.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }
}
