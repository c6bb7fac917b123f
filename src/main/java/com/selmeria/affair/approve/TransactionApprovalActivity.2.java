package com.selmeria.affair.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmeria.affair.MultiSelectUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.DispatchUnit;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.SealItem;
import com.selmeria.affair.entity.SealTransactionsBean;
import com.selmeria.affair.entity.Sub;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.view.InputViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows one approval step of an affair and lets the approver adjust its fields
 * before acting on it through btn_submit, btn_back or btn_regikt. Almost all state lives in the
 * TextViews themselves. Every editable row opens an input dialog, a picker or the remark editor
 * and writes the result straight back into its own TextView. To read an edited value back, read
 * the view text, not a separate model field.
 */
public class TransactionApprovalActivity extends BaseActivity {
    private TextAffairBean bean;
    private EditText       et_input_tip;
    private RelativeLayout layout_select_type4;
    private RelativeLayout layout_select_type4_new;
    private RelativeLayout layout_select_type4_new_last_new;
    private RelativeLayout layout_select_type4_new_metting;
    private RelativeLayout layout_select_type5;
    private RelativeLayout layout_select_type5_new;
    private RelativeLayout layout_select_type5_new_last_new;
    private RelativeLayout layout_select_type5_new_metting;
    private RelativeLayout layout_select_type6;
    private RelativeLayout layout_select_type6_new;
    private RelativeLayout layout_select_type6_new_last_new;
    private RelativeLayout layout_select_type6_new_metting;
    private RelativeLayout layout_select_type_last10;
    private RelativeLayout layout_select_type_last10_money;
    private RelativeLayout layout_select_type_last10_money_other;
    private RelativeLayout layout_select_type_last10_work;
    private RelativeLayout layout_select_type_last11;
    private RelativeLayout layout_select_type_last11_money;
    private RelativeLayout layout_select_type_last11_money_other;
    private RelativeLayout layout_select_type_last11_work;
    private RelativeLayout layout_select_type_last9;
    private RelativeLayout layout_select_type_last9_money;
    private RelativeLayout layout_select_type_last9_money_other;
    private RelativeLayout layout_select_type_last9_work;
    private LinearLayout   ll_time;

    String step_id;

    private TextView tv_apply_name;
    private TextView tv_apply_org;
    private TextView tv_apply_time;
    private TextView tv_approval_method;
    private TextView tv_company_name;
    private TextView tv_company_name_three;
    private TextView tv_company_name_three_remark_money;
    private TextView tv_company_name_three_remark_money_other;
    private TextView tv_company_name_two;
    private TextView tv_company_remark;
    private TextView tv_doc_tittle;
    private TextView tv_doc_tittle_last;
    private TextView tv_doc_tittle_two;
    private TextView tv_effective_time;
    private TextView tv_enterprise_size;
    private TextView tv_file_type;
    private TextView tv_issuing_unit;
    private TextView tv_litigation_claims;
    private TextView tv_main_delivery;
    private TextView tv_make_a_copy_for;
    private TextView tv_meeting_location;
    private TextView tv_metting_remark;
    private TextView tv_object_involved;
    private TextView tv_papper_type;
    private TextView tv_prosecution_party;
    private TextView tv_red_remark;
    private TextView tv_red_required_seal;
    private TextView tv_red_required_seal_money;
    private TextView tv_red_required_seal_money_other;
    private TextView tv_red_required_seal_work;
    private TextView tv_red_seal_name;
    private TextView tv_red_seal_name_money;
    private TextView tv_red_seal_name_money_other;
    private TextView tv_red_seal_name_work;
    private TextView tv_red_seal_num;
    private TextView tv_red_seal_num_money;
    private TextView tv_red_seal_num_money_other;
    private TextView tv_red_seal_num_work;
    private TextView tv_red_seal_reason;
    private TextView tv_red_seal_reason_money;
    private TextView tv_red_seal_reason_money_other;
    private TextView tv_red_seal_reason_work;
    private TextView tv_remark;
    private TextView tv_required_seal;
    private TextView tv_right1_step3_one_new;
    private TextView tv_seal;
    private TextView tv_seal_name;
    private TextView tv_seal_name_new;
    private TextView tv_seal_name_new_last_new;
    private TextView tv_seal_name_new_metting;
    private TextView tv_seal_new;
    private TextView tv_seal_new_metting;
    private TextView tv_seal_num;
    private TextView tv_seal_num_new;
    private TextView tv_seal_num_new_last_new;
    private TextView tv_seal_num_new_metting;
    private TextView tv_seal_reason;
    private TextView tv_seal_reason_new;
    private TextView tv_seal_reason_new_last_new;
    private TextView tv_seal_reason_new_metting;
    private TextView tv_sent_to;
    private TextView tv_submitted;
    private TextView tv_types_involved;
    private TextView tv_will_accompany_time;
    private TextView tv_working_hour_system;
    private TextView tv_working_hour_system_remark;

    private LinearLayout  type_1;
    private LinearLayout  type_2;
    private LinearLayout  type_3;
    private LinearLayout  type_step_1;
    private LinearLayout  type_step_2;
    private LinearLayout  type_step_3;
    private LinearLayout  type_step_4;
    private LinearLayout  type_step_5;
    private LinearLayout  type_step_6;
    /**
     * A single slot shared by every input dialog on the screen. Each row dismisses whatever dialog
     * is held here before it builds its own. At most one input dialog is open at a time, and the
     * one replaced is not left showing.
     */
    InputViewDialog       inputViewDialog    = null;

    /**
     * Each of these lists is cleared and refilled on every confirmed pick. None of them ever
     * accumulates across picks.
     */
    private final List<DispatchUnit>   mStepList1 = new ArrayList<>();
    private final List<Sub>            reportList = new ArrayList<>();
    private final List<Sub>            maintList  = new ArrayList<>();
    private final List<Sub>            copyList   = new ArrayList<>();
    private final List<Sub>            objectList = new ArrayList<>();
    /**
     * Option list shared by the two popup pickers. Each click clears it and rebuilds it in place
     * before showing the popup. The popup must not keep using the list after another picker is
     * opened, because the contents would change under it.
     */
    private final List<OrgSelectedBean> list      = new ArrayList<>();
    /**
     * Ids of the seals chosen in the most recent seal picker. All seven seal pickers on this
     * screen share this one list, and each clears it before refilling. Only the last confirmed
     * picker's selection survives, whichever section it belongs to. Picking seals in one section
     * and then in another leaves only the second section's ids here.
     */
    private final List<Integer>        listjs     = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // step_id is null when the launching Intent has no "stepId" extra.
        step_id = getIntent().getStringExtra( "stepId" );

        // Nothing in onCreate assigns bean. Every handler below that reads it therefore checks for
        // null first and does nothing until bean has been set.
        requestFileAffairApproveInfo();

        tv_apply_name = findViewById(R.id.tv_apply_name);
        tv_apply_org = findViewById(R.id.tv_apply_org);
        tv_apply_time = findViewById(R.id.tv_apply_time);

        type_1 = findViewById(R.id.type_1);
        type_2 = findViewById(R.id.type_2);
        type_3 = findViewById(R.id.type_3);

        tv_doc_tittle = findViewById(R.id.tv_doc_tittle);
        tv_remark = findViewById(R.id.tv_remark);

        RelativeLayout layout_select_type2 = findViewById(R.id.layout_select_type2);


        tv_seal = findViewById(R.id.tv_seal);

        layout_select_type4 = findViewById(R.id.layout_select_type4);

        Button btn_back = findViewById(R.id.btn_back);
        Button btn_regikt = findViewById(R.id.btn_regikt);
        Button btn_submit = findViewById(R.id.btn_submit);

        ll_time = findViewById(R.id.ll_time);

        tv_right1_step3_one_new = findViewById(R.id.tv_right1_step3_one_new);

        RelativeLayout layout_select_type3_two_last_new = findViewById(R.id.layout_select_type3_two_last_new);
        layout_select_type3_two_last_new.setOnClickListener( view -> {
            list.clear();
            list.add( 0, new OrgSelectedBean( "标准工时制" ) );
            list.add( 1, new OrgSelectedBean( "综合工时制" ) );

            // The last argument is 2 here and 1 for the enterprise-size popup below. The two
            // popups share one list, and this number is what distinguishes them.
            showPopuWindow( list, view, 2 );
        } );

        //查看审批文件
        TextView tv_see_file =  findViewById(R.id.tv_see_file);
        tv_see_file.setOnClickListener(
        
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        LinearLayout ll_see_file =  findViewById(R.id.ll_see_file);
        ll_see_file.setOnClickListener(
        
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        //审核通过
        btn_submit.setOnClickListener(
        
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While bean is null, approving does nothing. Once bean is set, its type
                        // is passed along with the upload. Unlike back and btn_regikt, this path
                        // does not require an opinion text.
                        if(bean!=null){
                            uploadFile(bean.getType());
                        }
                    }
                });

        et_input_tip = findViewById(R.id.et_input_tip);

        RelativeLayout layout_select_type1_two = findViewById(R.id.layout_select_type1_two);
        tv_doc_tittle_two = findViewById(R.id.tv_doc_tittle_two);

        RelativeLayout layout_select_type3_two_new_money_last_other = findViewById(R.id.layout_select_type3_two_new_money_last_other);
        layout_select_type3_two_new_money_last_other.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransactionApprovalActivity.this, RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_company_name_three_remark_money_other.getText().toString());
                // Every remark editor launches the same activity with the same "remark" extra. The
                // request code is therefore the only thing that tells the results apart. This
                // screen uses 1234, 5678, 4444, 3333, 2222, 1111, 7788 and 5566. Any new editor
                // needs a code not already in that set.
                startActivityForResult(intent,1234);
            }
        } );
        RelativeLayout layout_select_type3_two_new_money_last = findViewById(R.id.layout_select_type3_two_new_money_last);
        layout_select_type3_two_new_money_last.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransactionApprovalActivity.this, RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_company_name_three_remark_money.getText().toString());
                // The request code must stay distinct from 1234 above, even though both rows edit
                // money remarks.
                startActivityForResult(intent,5678);

            }
        } );
        tv_file_type = findViewById(R.id.tv_file_type);

        RelativeLayout layout_select_type3_two = findViewById(R.id.layout_select_type3_two);
        RelativeLayout layout_select_step3_one = findViewById(R.id.layout_select_step3_one);
        tv_object_involved = findViewById(R.id.tv_object_involved);
        tv_litigation_claims = findViewById(R.id.tv_litigation_claims);
        RelativeLayout layout_select_type3_new = findViewById(R.id.layout_select_type3_new);
        tv_seal_new = findViewById(R.id.tv_seal_new);
        layout_select_type4_new = findViewById(R.id.layout_select_type4_new);
        RelativeLayout layout_select_step1_one = findViewById(R.id.layout_select_step1_one);
        tv_will_accompany_time = findViewById(R.id.tv_will_accompany_time);
        tv_meeting_location = findViewById(R.id.tv_meeting_location);
        RelativeLayout layout_select_step1_two = findViewById(R.id.layout_select_step1_two);
        RelativeLayout rl_remark_metting = findViewById(R.id.rl_remark_metting);

        tv_metting_remark = findViewById(R.id.tv_metting_remark);
        tv_seal_name_new_metting = findViewById(R.id.tv_seal_name_new_metting);
        tv_seal_num_new_metting = findViewById(R.id.tv_seal_num_new_metting);
        tv_seal_reason_new_metting = findViewById(R.id.tv_seal_reason_new_metting);
        tv_seal_new_metting = findViewById(R.id.tv_seal_new_metting);

        tv_company_name = findViewById(R.id.tv_company_name);
        RelativeLayout layout_select_type3_two_new_last = findViewById(R.id.layout_select_type3_two_new_last);

        RelativeLayout layout_select_type3_two_new = findViewById(R.id.layout_select_type3_two_new);
        tv_enterprise_size = findViewById(R.id.tv_enterprise_size);
        RelativeLayout layout_select_step2_two = findViewById(R.id.layout_select_step2_two);
        tv_company_remark = findViewById(R.id.tv_company_remark);
        RelativeLayout layout_select_step2_three = findViewById(R.id.layout_select_step2_three);
        // This callback writes to tv_required_seal and the three *_last_new rows, and those are
        // only looked up further down in onCreate. That works because a click cannot be delivered
        // until onCreate has returned. The rule to keep is that every field a callback touches is
        // assigned somewhere in onCreate. A setOnClickListener call on a field must stay below
        // that field's own findViewById, or it throws NullPointerException during onCreate.
        layout_select_step2_three.setOnClickListener( view ->{
            if(bean==null){
                return;
            }
            // Seal picker for this section. Worked example: seals A (type 3, id 5) and B (type 10,
            // id 7) are confirmed. The label becomes "A/B" and listjs becomes [5, 7]. The detail
            // rows are shown and filled from the transaction whose jsealId is 7. The picker always
            // opens with an empty preselection, so each confirm replaces the previous choice
            // completely.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        // A null or empty result leaves sealstr as "", isexsit false and listjs
                        // empty. The label is cleared and the detail rows are hidden.
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                // a seal of type 10 shows the extra seal detail rows
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    // If several chosen seals have type 10, the id of the last one
                                    // in the list is the one looked up below. sealid keeps its
                                    // initial 0 only when isexsit is false, and in that case it is
                                    // never read.
                                    sealid = data.get(i).getId();
                                }
                            }
                        }

                        if(isexsit){
                            layout_select_type4_new_last_new.setVisibility(View.VISIBLE);
                            layout_select_type5_new_last_new.setVisibility(View.VISIBLE);
                            layout_select_type6_new_last_new.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    // Every matching transaction overwrites the three fields, so
                                    // the last match wins. If no transaction matches, the rows
                                    // become visible but keep whatever text they held before.
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_seal_name_new_last_new.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new_last_new.setText(sealTransactions.get(i).getSealReason());
                                        // Concatenating with "" turns the numeric count into
                                        // display text, for example 3 becomes "3".
                                        tv_seal_num_new_last_new.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type4_new_last_new.setVisibility(View.GONE);
                            layout_select_type5_new_last_new.setVisibility(View.GONE);
                            layout_select_type6_new_last_new.setVisibility(View.GONE);
                        }
                        // This is set on every path, so an empty selection clears the label.
                        tv_required_seal.setText(sealstr);


                    } );
        } );
        tv_required_seal = findViewById(R.id.tv_required_seal);

        layout_select_type4_new_last_new = findViewById(R.id.layout_select_type4_new_last_new);
        tv_seal_name_new_last_new = findViewById(R.id.tv_seal_name_new_last_new);

        layout_select_type5_new_last_new = findViewById(R.id.layout_select_type5_new_last_new);
        tv_seal_reason_new_last_new = findViewById(R.id.tv_seal_reason_new_last_new);

        layout_select_type6_new_last_new = findViewById(R.id.layout_select_type6_new_last_new);
        tv_seal_num_new_last_new = findViewById(R.id.tv_seal_num_new_last_new);

        layout_select_type4_new_metting = findViewById(R.id.layout_select_type4_new_metting);

        RelativeLayout layout_select_type3_two_last = findViewById(R.id.layout_select_type3_two_last);
        tv_company_name_two = findViewById(R.id.tv_company_name_two);
        tv_working_hour_system = findViewById(R.id.tv_working_hour_system);
        RelativeLayout layout_select_type3_two_last_new_remark = findViewById(R.id.layout_select_type3_two_last_new_remark);
        tv_working_hour_system_remark = findViewById(R.id.tv_working_hour_system_remark);
        tv_red_required_seal_work = findViewById(R.id.tv_red_required_seal_work);
        layout_select_type_last9_work = findViewById(R.id.layout_select_type_last9_work);
        layout_select_type_last10_work = findViewById(R.id.layout_select_type_last10_work);
        layout_select_type_last11_work = findViewById(R.id.layout_select_type_last11_work);
        tv_red_seal_name_work = findViewById(R.id.tv_red_seal_name_work);
        tv_red_seal_reason_work = findViewById(R.id.tv_red_seal_reason_work);
        tv_red_seal_num_work = findViewById(R.id.tv_red_seal_num_work);
        tv_company_name_three = findViewById(R.id.tv_company_name_three);
        tv_company_name_three_remark_money = findViewById(R.id.tv_company_name_three_remark_money);


        RelativeLayout layout_select_type_last8_money = findViewById(R.id.layout_select_type_last8_money);
        layout_select_type_last8_money.setOnClickListener( view ->{

            if(bean==null){
                return;
            }
            // Same selection rules as the seal picker above, applied to the money section. Its
            // label is tv_red_required_seal_money, its detail rows are last9/10/11_money, and it
            // overwrites the shared listjs.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    sealid = data.get(i).getId();

                                }
                            }
                        }

                        if(isexsit){
                            layout_select_type_last9_money.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_red_seal_name_money.setText(sealTransactions.get(i).getSealName());
                                        tv_red_seal_reason_money.setText(sealTransactions.get(i).getSealReason());
                                        tv_red_seal_num_money.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type_last9_money.setVisibility(View.GONE);
                            layout_select_type_last10_money.setVisibility(View.GONE);
                            layout_select_type_last11_money.setVisibility(View.GONE);
                        }
                        tv_red_required_seal_money.setText(sealstr);


            } );
        } );




        // The money-section detail rows are visible only after a pick that includes a type 10
        // seal. Their dialogs edit the values that pick filled in.
        layout_select_type_last9_money = findViewById(R.id.layout_select_type_last9_money);
        layout_select_type_last9_money.setOnClickListener( view -> {
            // Dismiss the previous dialog before the field is overwritten. Otherwise it would stay
            // on screen with no remaining reference to close it.
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            // With setCancelable(false), back and outside taps do not close the dialog; only its
            // own buttons do. onConfirm writes the entered text back into the row's TextView.
            // onDismiss ignores its text, so closing without confirming leaves the field
            // unchanged. The dialog opens prefilled with the field's current text, so confirming
            // without edits keeps the same value.
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_red_seal_name_money.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_name_money.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_type_last10_money = findViewById(R.id.layout_select_type_last10_money);
        layout_select_type_last10_money.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_red_seal_reason_money.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_reason_money.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_type_last11_money = findViewById(R.id.layout_select_type_last11_money);
        layout_select_type_last11_money.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            // The three count rows ("盖章份数") pass setType(1). The name and reason rows leave the
            // type unset.
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_red_seal_num_money.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_num_money.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        tv_red_required_seal_money = findViewById(R.id.tv_red_required_seal_money);
        tv_company_name_three_remark_money_other = findViewById(R.id.tv_company_name_three_remark_money_other);
        tv_red_seal_name_money = findViewById(R.id.tv_red_seal_name_money);
        tv_red_seal_reason_money = findViewById(R.id.tv_red_seal_reason_money);
        tv_red_seal_num_money = findViewById(R.id.tv_red_seal_num_money);

        RelativeLayout layout_select_type_last8_money_other = findViewById(R.id.layout_select_type_last8_money_other);
        layout_select_type_last8_money_other.setOnClickListener( view ->
        {
            if(bean==null){
                return;
            }
            // Same selection rules again, for the money_other section and its
            // last9/10/11_money_other rows. It uses isEmpty() instead of size()>0, which makes no
            // difference here.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    sealid = data.get(i).getId();

                                }
                            }
                        }

                        if(isexsit){
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && !sealTransactions.isEmpty()){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                        tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                        tv_red_seal_num_money_other.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                        tv_red_required_seal_money_other.setText(sealstr);

            } );
        } );



        layout_select_type_last9_money_other = findViewById(R.id.layout_select_type_last9_money_other);


        layout_select_type_last10_money_other = findViewById(R.id.layout_select_type_last10_money_other);


        layout_select_type_last11_money_other = findViewById(R.id.layout_select_type_last11_money_other);

        tv_red_required_seal_money_other = findViewById(R.id.tv_red_required_seal_money_other);
        tv_red_seal_num_money_other = findViewById(R.id.tv_red_seal_num_money_other);
        tv_red_seal_reason_money_other = findViewById(R.id.tv_red_seal_reason_money_other);
        tv_red_seal_name_money_other = findViewById(R.id.tv_red_seal_name_money_other);

        RelativeLayout layout_select_type_last1 = findViewById(R.id.layout_select_type_last1);
        tv_doc_tittle_last = findViewById(R.id.tv_doc_tittle_last);
        tv_papper_type = findViewById(R.id.tv_papper_type);
        RelativeLayout layout_select_type_last2 = findViewById(R.id.layout_select_type_last2);
        RelativeLayout layout_select_type_last8_work = findViewById(R.id.layout_select_type_last8_work);
        layout_select_type_last8_work.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean==null){
                    return;
                }
                // Same selection rules, for the work section and its last9/10/11_work rows.
                MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                        new ArrayList<SealItem>(), data -> {
                            listjs.clear();
                            String sealstr = "";
                            boolean isexsit = false;
                            int sealid = 0;
                            if(data!=null && !data.isEmpty()){
                                for(int i=0;i<data.size();i++){
                                    if(TextUtils.isEmpty(sealstr)){
                                        sealstr = data.get(i).getSealName();
                                    }else{
                                        sealstr = sealstr+"/"+data.get(i).getSealName();
                                    }
                                    listjs.add((data.get(i).getId()));
                                    if(data.get(i).getSealType()==10){
                                        isexsit = true;
                                        sealid = data.get(i).getId();

                                    }
                                }
                            }

                            if(isexsit){
                                layout_select_type_last9_work.setVisibility(View.VISIBLE);
                                layout_select_type_last10_work.setVisibility(View.VISIBLE);
                                layout_select_type_last11_work.setVisibility(View.VISIBLE);
                                List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                                if(sealTransactions!=null && sealTransactions.size()>0){
                                    for(int i=0;i<sealTransactions.size();i++){
                                        if(sealid==sealTransactions.get(i).getJsealId()){
                                            tv_red_seal_name_work.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_work.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_work.setText(""+sealTransactions.get(i).getSealCount());

                                        }
                                    }
                                }

                            }else{
                                layout_select_type_last9_work.setVisibility(View.GONE);
                                layout_select_type_last10_work.setVisibility(View.GONE);
                                layout_select_type_last11_work.setVisibility(View.GONE);
                            }
                            tv_red_required_seal_work.setText(sealstr);

                } );
            }
        } );

        layout_select_type_last2.setOnClickListener( view -> {

            // The effective-time row uses timeSelect. The meeting time row uses timeSelectnew
            // instead.
            timeSelect();
        } );
        tv_effective_time = findViewById(R.id.tv_effective_time);
        RelativeLayout layout_select_type_last3 = findViewById(R.id.layout_select_type_last3);
        layout_select_type_last3.setOnClickListener( view -> {
            // Department picker. The chosen names are joined with "/", so picking A and B shows
            // "A/B". reportList is replaced by the new selection. A null or empty result clears
            // both the list and the label. The picker opens with no preselection each time.
            MultiSelectUtils.getAllCollege( this,"报送",new ArrayList<>(), (List<Sub > data) -> {
                reportList.clear();
                String deptstr = "";
                if(data!=null && data.size()>0){
                    for(int i=0;i<data.size();i++){
                        if(TextUtils.isEmpty(deptstr)){
                            deptstr = data.get(i).getName();
                        }else{
                            deptstr = deptstr+"/"+data.get(i).getName();
                        }
                    }
                    reportList.addAll( data );
                }

                tv_submitted.setText(deptstr);

            } );
        } );
        tv_submitted = findViewById(R.id.tv_submitted);
        RelativeLayout layout_select_type_last4 = findViewById(R.id.layout_select_type_last4);
        layout_select_type_last4.setOnClickListener( view -> {
            // Same join rule as the picker above. The selection replaces maintList, and the label
            // goes to tv_main_delivery.
            MultiSelectUtils.getAllCollege( this,"报送",new ArrayList<>(), (List<Sub > data) -> {
                maintList.clear();
                String deptstr = "";
                if(data!=null && data.size()>0){
                    for(int i=0;i<data.size();i++){
                        if(TextUtils.isEmpty(deptstr)){
                            deptstr = data.get(i).getName();
                        }else{
                            deptstr = deptstr+"/"+data.get(i).getName();
                        }
                    }
                    maintList.addAll(data)  ;
                }

                tv_main_delivery.setText(deptstr);

            } );
        } );
        tv_main_delivery = findViewById(R.id.tv_main_delivery);
        tv_make_a_copy_for = findViewById(R.id.tv_make_a_copy_for);
        RelativeLayout layout_select_type_last5 = findViewById(R.id.layout_select_type_last5);
        layout_select_type_last5.setOnClickListener( view -> {
            // The chosen names are joined with "/" into tv_make_a_copy_for. copyList is cleared
            // first, so it ends up holding only this selection.
            MultiSelectUtils.getAllCollege( this,"抄送",new ArrayList<>(), (List<Sub > data) -> {
                copyList.clear();
                String deptstr = "";
                if(data!=null && data.size()>0){
                    for(int i=0;i<data.size();i++){
                        if(TextUtils.isEmpty(deptstr)){
                            deptstr = data.get(i).getName();
                        }else{
                            deptstr = deptstr+"/"+data.get(i).getName();
                        }
                    }

                }
                copyList.addAll(data);
                tv_make_a_copy_for.setText(deptstr);

            } );
        } );
        RelativeLayout layout_select_type_last6 = findViewById(R.id.layout_select_type_last6);
        layout_select_type_last6.setOnClickListener( view -> {
            // The chosen names are joined with "/" into tv_sent_to. objectList is cleared first,
            // so it ends up holding only this selection.
            MultiSelectUtils.getAllCollege( this,"发文对象",new ArrayList<>(), (List<Sub > data) -> {
                objectList.clear();
                String deptstr = "";
                if(data!=null && data.size()>0){
                    for(int i=0;i<data.size();i++){
                        if(TextUtils.isEmpty(deptstr)){
                            deptstr = data.get(i).getName();
                        }else{
                            deptstr = deptstr+"/"+data.get(i).getName();
                        }
                    }

                }
                objectList.addAll(data);
                tv_sent_to.setText(deptstr);

            } );
        } );
        tv_sent_to = findViewById(R.id.tv_sent_to);
        tv_approval_method = findViewById(R.id.tv_approval_method);
        RelativeLayout layout_select_type_last7 = findViewById(R.id.layout_select_type_last7);
        tv_red_remark = findViewById(R.id.tv_red_remark);
        tv_red_required_seal = findViewById(R.id.tv_red_required_seal);

        RelativeLayout layout_select_type_last8 = findViewById(R.id.layout_select_type_last8);
        layout_select_type_last8.setOnClickListener( view -> {
            if(bean==null){
                return;
            }
            // Same selection rules, for the section with tv_red_required_seal and the unsuffixed
            // last9/10/11 rows. Here the label is set before the rows are toggled; the visible
            // result is the same.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    sealid = data.get(i).getId();

                                }
                            }

                        }
                        tv_red_required_seal.setText(sealstr);
                        if(isexsit){
                            layout_select_type_last9.setVisibility(View.VISIBLE);
                            layout_select_type_last10.setVisibility(View.VISIBLE);
                            layout_select_type_last11.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_red_seal_name.setText(sealTransactions.get(i).getSealName());
                                        tv_red_seal_reason.setText(sealTransactions.get(i).getSealReason());
                                        tv_red_seal_num.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type_last9.setVisibility(View.GONE);
                            layout_select_type_last10.setVisibility(View.GONE);
                            layout_select_type_last11.setVisibility(View.GONE);
                        }


            } );

        } );

        RelativeLayout layout_select_type3_new_metting = findViewById(R.id.layout_select_type3_new_metting);
        layout_select_type3_new_metting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean==null){
                    return;
                }
                // Same selection rules, for the meeting section. The label is tv_seal_new_metting
                // and the rows are type4/5/6_new_metting.
                MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                        new ArrayList<SealItem>(), data -> {
                            listjs.clear();
                            String sealstr = "";
                            boolean isexsit = false;
                            int sealid = 0;
                            if(data!=null && data.size()>0){
                                for(int i=0;i<data.size();i++){
                                    if(TextUtils.isEmpty(sealstr)){
                                        sealstr = data.get(i).getSealName();
                                    }else{
                                        sealstr = sealstr+"/"+data.get(i).getSealName();
                                    }
                                    listjs.add((data.get(i).getId()));
                                    if(data.get(i).getSealType()==10){
                                        isexsit = true;
                                        sealid = data.get(i).getId();

                                    }
                                }

                            }
                            tv_seal_new_metting.setText(sealstr);

                            if(isexsit){
                                layout_select_type4_new_metting.setVisibility(View.VISIBLE);
                                layout_select_type5_new_metting.setVisibility(View.VISIBLE);
                                layout_select_type6_new_metting.setVisibility(View.VISIBLE);
                                List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                                if(sealTransactions!=null && !sealTransactions.isEmpty()){
                                    for(int i=0;i<sealTransactions.size();i++){
                                        if(sealid==sealTransactions.get(i).getJsealId()){
                                            tv_seal_name_new_metting.setText(sealTransactions.get(i).getSealName());
                                            tv_seal_reason_new_metting.setText(sealTransactions.get(i).getSealReason());
                                            tv_seal_num_new_metting.setText(""+sealTransactions.get(i).getSealCount());

                                        }
                                    }
                                }

                            }else{
                                layout_select_type4_new_metting.setVisibility(View.GONE);
                                layout_select_type5_new_metting.setVisibility(View.GONE);
                                layout_select_type6_new_metting.setVisibility(View.GONE);
                            }


                } );

            }
        } );

        layout_select_type_last9 = findViewById(R.id.layout_select_type_last9);
        // The unsuffixed last9 row is visible only after a pick with a type 10 seal in the
        // tv_red_required_seal section. Its dialog edits the name that pick filled in.
        layout_select_type_last9.setOnClickListener( view -> {

            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_red_seal_name.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_name.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last10 = findViewById(R.id.layout_select_type_last10);
        layout_select_type_last10.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_red_seal_reason.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_reason.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last11 = findViewById(R.id.layout_select_type_last11);
        layout_select_type_last11.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_red_seal_num.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_num.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        tv_red_seal_name = findViewById(R.id.tv_red_seal_name);
        tv_red_seal_reason = findViewById(R.id.tv_red_seal_reason);
        tv_red_seal_num = findViewById(R.id.tv_red_seal_num);
        FrameLayout attachment_layout = findViewById(R.id.attachment_layout);

        TextView tv_time = findViewById(R.id.tv_time);

        RelativeLayout layout_select_type3 = findViewById(R.id.layout_select_type3);
        layout_select_type3.setOnClickListener( view -> {
            if(bean==null){
                return;
            }
            // Same selection rules, for the section with tv_seal and the plain type4/5/6 rows.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    sealid = data.get(i).getId();

                                }
                            }
                        }

                        if(isexsit){
                            layout_select_type4.setVisibility(View.VISIBLE);
                            layout_select_type5.setVisibility(View.VISIBLE);
                            layout_select_type6.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_seal_name.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason.setText(sealTransactions.get(i).getSealReason());
                                        tv_seal_num.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type4.setVisibility(View.GONE);
                            layout_select_type5.setVisibility(View.GONE);
                            layout_select_type6.setVisibility(View.GONE);
                        }
                        tv_seal.setText(sealstr);

            } );
        } );

        layout_select_type_last7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_red_remark.getText().toString());
                // The editor is prefilled from tv_red_remark. The request code 4444 is what
                // identifies this row's result.
                startActivityForResult(intent,4444);
            }
        } );
        layout_select_type_last1.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            // The title dialog for this section reads and writes tv_doc_tittle_last. The other two
            // title rows use tv_doc_tittle and tv_doc_tittle_two.
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("文件标题:")
                    .setContent(tv_doc_tittle_last.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_doc_tittle_last.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        // The money_other detail rows are visible only after a pick that includes a type 10 seal.
        // Their dialogs edit the values that pick filled in.
        layout_select_type_last9_money_other.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_red_seal_name_money_other.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_name_money_other.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last10_money_other.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_red_seal_reason_money_other.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_reason_money_other.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last11_money_other.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_red_seal_num_money_other.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_num_money_other.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        // The work detail rows are visible only after a pick that includes a type 10 seal. Their
        // dialogs edit the values that pick filled in.
        layout_select_type_last9_work.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_red_seal_name_work.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_name_work.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last10_work.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_red_seal_reason_work.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_reason_work.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type_last11_work.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_red_seal_num_work.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_red_seal_num_work.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_type3_two_last_new_remark.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_seal_reason.getText().toString());
            startActivityForResult(intent,3333);
        } );
        layout_select_type3_two_last.setOnClickListener( view -> {

        } );
        // Name dialog for the meeting section. It edits the same field that the meeting seal
        // picker fills from the matching transaction. A later pick overwrites manual edits made
        // here.
        layout_select_type4_new_metting.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_seal_name_new_metting.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_name_new_metting.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type5_new_metting = findViewById(R.id.layout_select_type5_new_metting);
        layout_select_type5_new_metting.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_seal_reason_new_metting.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_reason_new_metting.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_type6_new_metting = findViewById(R.id.layout_select_type6_new_metting);
        layout_select_type6_new_metting.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_seal_num_new_metting.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_num_new_metting.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        // Count dialog for the *_last_new rows. A later seal pick that finds a matching
        // transaction overwrites the value typed here.
        layout_select_type6_new_last_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_seal_num_new_last_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_num_new_last_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type5_new_last_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_seal_reason_new_last_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_reason_new_last_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        // Name dialog for the *_last_new rows. A later pick with a matching transaction overwrites
        // it.
        layout_select_type4_new_last_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_seal_name_new_last_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_name_new_last_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_type3_two_new.setOnClickListener( view -> {
            list.clear();
            list.add( 0, new OrgSelectedBean( "小微" ) );
            list.add( 1, new OrgSelectedBean( "规模" ) );
            list.add( 2, new OrgSelectedBean( "大型" ) );

            // Three options at indexes 0 to 2, added with explicit positions into the freshly
            // cleared list. The last argument 1 separates this popup from the working-hour one,
            // which passes 2.
            showPopuWindow( list, view, 1 );



        } );

        layout_select_step2_two.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_seal_reason.getText().toString());
            startActivityForResult(intent,2222);
        } );
        layout_select_type3_two_new_last.setOnClickListener( view -> {

        } );

        rl_remark_metting.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_metting_remark.getText().toString());
            // The editor is prefilled with the current meeting remark. The request code 1111 is
            // what identifies this row's result.
            startActivityForResult(intent,1111);
        } );

        layout_select_step1_two.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("会培地点:")
                    .setContent(tv_meeting_location.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_meeting_location.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        layout_select_step1_one.setOnClickListener( view -> {

            // The meeting time row uses timeSelectnew, while the effective-time row uses
            // timeSelect.
            timeSelectnew();
        } );

        // Name dialog for the type4_new row. A later pick in the tv_seal_new picker overwrites it
        // when a transaction matches.
        layout_select_type4_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_seal_name_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_name_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type5_new = findViewById(R.id.layout_select_type5_new);
        layout_select_type6_new = findViewById(R.id.layout_select_type6_new);
        layout_select_type5_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章原因:")
                    .setContent(tv_seal_reason_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_reason_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_type6_new.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_seal_num_new.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_num_new.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );

        tv_seal_name_new = findViewById(R.id.tv_seal_name_new);
        tv_seal_reason_new = findViewById(R.id.tv_seal_reason_new);
        tv_seal_num_new = findViewById(R.id.tv_seal_num_new);

        layout_select_type3_new.setOnClickListener( view -> {
            if(bean==null){
                return;
            }
            // Same selection rules, for tv_seal_new and the type4/5/6_new rows.
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        if(data!=null && data.size()>0){
                            for(int i=0;i<data.size();i++){
                                if(TextUtils.isEmpty(sealstr)){
                                    sealstr = data.get(i).getSealName();
                                }else{
                                    sealstr = sealstr+"/"+data.get(i).getSealName();
                                }
                                listjs.add((data.get(i).getId()));
                                if(data.get(i).getSealType()==10){
                                    isexsit = true;
                                    sealid = data.get(i).getId();

                                }
                            }

                        }
                        if(isexsit){
                            layout_select_type4_new.setVisibility(View.VISIBLE);
                            layout_select_type5_new.setVisibility(View.VISIBLE);
                            layout_select_type6_new.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_seal_name_new.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new.setText(sealTransactions.get(i).getSealReason());
                                        tv_seal_num_new.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type4_new.setVisibility(View.GONE);
                            layout_select_type5_new.setVisibility(View.GONE);
                            layout_select_type6_new.setVisibility(View.GONE);
                        }
                        tv_seal_new.setText(sealstr);


            } );

        } );
        layout_select_step3_one.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("诉讼请求:")
                    .setContent(tv_litigation_claims.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_litigation_claims.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();
        } );
        layout_select_step3_one.setOnClickListener( view -> {

        } );
        layout_select_type3_two.setOnClickListener( view -> {
            // Issuing-unit picker. The chosen units replace mStepList1, and their names are joined
            // with "/", e.g. "A/B". An empty result clears both the list and tv_issuing_unit.
            MultiSelectUtils.getFileAffairDispatch( this,"发文单位",new ArrayList<DispatchUnit>(), data -> {
                mStepList1.clear();
                String deptstr = "";
                if(data!=null && data.size()>0){
                    for(int i=0;i<data.size();i++){
                        if(TextUtils.isEmpty(deptstr)){
                            deptstr = data.get(i).getName();
                        }else{
                            deptstr = deptstr+"/"+data.get(i).getName();
                        }
                    }
                    mStepList1.addAll(data);
                }

                tv_issuing_unit.setText(deptstr);
                } );
        } );
        tv_issuing_unit = findViewById(R.id.tv_issuing_unit);

        tv_types_involved = findViewById(R.id.tv_types_involved);

        type_step_1 = findViewById(R.id.type_step_1);
        type_step_2 = findViewById(R.id.type_step_2);
        type_step_3 = findViewById(R.id.type_step_3);
        type_step_4 = findViewById(R.id.type_step_4);
        type_step_5 = findViewById(R.id.type_step_5);
        type_step_6 = findViewById(R.id.type_step_6);

        RelativeLayout layout_select_step3_new = findViewById(R.id.layout_select_step3_new);
        tv_prosecution_party = findViewById(R.id.tv_prosecution_party);

        layout_select_step3_new.setOnClickListener( view -> {




        } );


        layout_select_type1_two.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

            // The title dialog for this section reads and writes tv_doc_tittle_two.
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("文件标题:")
                    .setContent(tv_doc_tittle_two.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_doc_tittle_two.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();

        } );

        btn_back.setOnClickListener( view -> {
            String s = et_input_tip.getText().toString();

            // An opinion is required before sending back. Only an empty field is blocked; text
            // made only of spaces passes TextUtils.isEmpty. This path does not check bean.
            if ( TextUtils.isEmpty(s) ) {
                showToast("请填写审核意见");
            }else {

                requestBack(s);
            }
        } );
        btn_regikt.setOnClickListener( view -> {
            String s = et_input_tip.getText().toString();

            // Same opinion rule as the back button. Only an empty string is rejected, and the
            // trimmed length is never checked.
            if ( TextUtils.isEmpty(s) ) {
                showToast("请填写审核意见");
            }else {

                requestRegikt(s);
            }
        } );



        // Name dialog for the plain type4 row. A seal pick in the tv_seal section refills it
        // whenever a transaction matches.
        layout_select_type4.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("印章名称:")
                    .setContent(tv_seal_name.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_name.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();

        } );

        tv_seal_name = findViewById(R.id.tv_seal_name);
        layout_select_type5 = findViewById(R.id.layout_select_type5);
        RelativeLayout layout_select_type1 = findViewById(R.id.layout_select_type1);
        layout_select_type1.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

            // The title dialog for this section reads and writes tv_doc_tittle.
            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("文件标题:")
                    .setContent(tv_doc_tittle.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_doc_tittle.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();



        } );

        layout_select_type5.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_seal_reason.getText().toString());
            startActivityForResult(intent,7788);
        } );
        tv_seal_reason = findViewById(R.id.tv_seal_reason);
        layout_select_type6 = findViewById(R.id.layout_select_type6);
        // Count dialog for the plain type6 row. It is refilled by the tv_seal picker whenever a
        // transaction matches.
        layout_select_type6.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

            inputViewDialog = new InputViewDialog.Builder(TransactionApprovalActivity.this)
                    .setCancelable(false)
                    .setTitle("盖章份数:")
                    .setType(1)
                    .setContent(tv_seal_num.getText().toString())
                    .setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onConfirm(String content) {
                            tv_seal_num.setText(content);
                        }

                        @Override
                        public void onDismiss(String content) {

                        }
                    })
                    .create();
            inputViewDialog.show();

        } );
        tv_seal_num = findViewById(R.id.tv_seal_num);

        layout_select_type2.setOnClickListener( v->{
            if(bean!=null){
                Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
                // This row is prefilled from bean's remark instead of from view text. It therefore
                // opens only after bean is set, and a tap before that is ignored.
                intent.putExtra("remark",bean.getRemark());
                // The request code 5566 identifies this result among the remark editors on this
                // screen.
                startActivityForResult(intent,5566);
            }
        } );
    }
}
