/*
 * Loads one approval step of a file affair, shows it in a layout chosen by the returned file type,
 * lets the approver edit fields in place, then approves, sends back or refuses the step. The load
 * callback sets bean, type and status and calls reflashNormalView, reflashOutSideView or
 * reflashRedView, which fill the TextViews, seal rows, listjs and delivery snapshots. Handlers
 * bound in onCreate write edits into those same TextViews and picker lists. Approval uploads
 * through fileSelectFragment, after which requestSubmit reads views and lists back into the
 * payload; back and refuse post only the step id, status and suggestion.
 */
package com.selmeria.affair.approve;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.selmeria.affair.MultiSelectUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.CopyDelivery;
import com.selmeria.affair.entity.DispatchUnit;
import com.selmeria.affair.entity.FileForSeeBean;
import com.selmeria.affair.entity.FileListForAffairBean;
import com.selmeria.affair.entity.IDispatchUnit;
import com.selmeria.affair.entity.InvokeJason;
import com.selmeria.affair.entity.MainDelivery;
import com.selmeria.affair.entity.NormalAffairBean;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.OutsideAffairBean;
import com.selmeria.affair.entity.PostObject;
import com.selmeria.affair.entity.Prosecutions;
import com.selmeria.affair.entity.RedAffairBean;
import com.selmeria.affair.entity.ReportDelivery;
import com.selmeria.affair.entity.SealItem;
import com.selmeria.affair.entity.SealListBean;
import com.selmeria.affair.entity.SealTransactionsBean;
import com.selmeria.affair.entity.Sub;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.affair.entity.Users;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.common.view.InputViewDialog;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.util.TimeUtils;
import com.litesuits.http.data.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事务审批
 * <p>
 * This screen shows one transaction approval step and sends its outcome. The step is identified by
 * step_id and the result by status.
 * <p>
 * Activity that shows one approval step of an affair and lets the approver adjust its fields
 * before acting on it through btn_submit, btn_back or btn_regikt. Almost all state lives in the
 * TextViews themselves. Every editable row opens an input dialog, a picker or the remark editor
 * and writes the result straight back into its own TextView. To read an edited value back, read
 * the view text, not a separate model field.
 * <p>
 * Shows the approval details of one file affair step. The layout and title are chosen by the file
 * type returned from the server.
 * <p>
 * Shows an outside affair for approval. It has a common header plus one of six type sections,
 * type_step_1 to type_step_6. The involve type of outsideAffairBean picks which section is shown.
 */
public class TransactionApprovalActivity extends BaseActivity {
    /**
     * step_id comes from the stepId intent extra and is posted as fileAffairStepId by all four
     * requests this screen makes. outsideFile and redOnlineFile keep the online file URL of a
     * loaded outside or red affair. When the approver uploads nothing new, requestSubmit puts that
     * URL back into the payload so the original file is kept. Both stay null when the loaded
     * affair has no online file, and that null is then what goes back.
     */
    String step_id, outsideFile, redOnlineFile;
    /**
     * Source of the shared request fields and of the outside-affair data string.
     * Must be set before reflashOutSideView runs. Its step list and seal list are used without
     * null checks.
     */
    private TextAffairBean bean;
    /**
     * 文件类型 0表示通用文件 1表示外来文件 2红头文件 4行政类文件 5技术类文件
     */
    private int type;
    /**
     * Copied from the loaded step inside the load callback and posted unchanged by requestBack and
     * requestRegikt. No handler on this screen changes it, so it stays at the int default of 0 if
     * either button is used before the load has succeeded.
     */
    private int status;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transaction_approval;
    }

    //动态布局部分
    //外部事务
    private LinearLayout type_step_1, type_step_2, type_step_3, type_step_4, type_step_5, type_step_6;
    /**
     * Seal detail rows (name, reason, count) of each section. The last9/10/11 plain triple belongs
     * to the red file section, _work to involve type 205, _money to types 206 and 207, and
     * _money_other to the type_step_6 section. The *_metting triple serves involve type 0, *_new
     * type 1 and *_new_last_new type 204. Each triple is made visible only when a type 10 seal is
     * among the seals selected for its section, by either the loader or that section's seal
     * picker.
     */
    private RelativeLayout layout_select_type_last11, layout_select_type_last11_work, layout_select_type_last11_money, layout_select_type_last11_money_other, layout_select_type6_new_metting;
    private RelativeLayout layout_select_type_last10, layout_select_type_last10_work, layout_select_type_last10_money, layout_select_type_last10_money_other, layout_select_type5_new_metting;
    private RelativeLayout layout_select_type_last9, layout_select_type_last9_work, layout_select_type_last9_money, layout_select_type_last9_money_other, layout_select_type4_new_metting;
    private RelativeLayout layout_select_type6_new, layout_select_type6_new_last_new;
    private RelativeLayout layout_select_type5_new, layout_select_type5_new_last_new;
    private RelativeLayout layout_select_type4_new, layout_select_type4_new_last_new;

    /**
     * Detail rows of the normal file section, used for file types 0, 4 and 5. Unlike every other
     * section, the reason row opens RemarkInformationChangeActivity with request code 7788 instead
     * of an input dialog, so its new text arrives later through onActivityResult rather than a
     * dialog callback.
     */
    private RelativeLayout layout_select_type6;
    private RelativeLayout layout_select_type5;// 印章事由
    private RelativeLayout layout_select_type4;// 印章名称
    /**
     * Top-level sections, one per file type family: type_1 for types 0, 4 and 5, type_2 for type 1
     * and type_3 for type 2. The load callback makes exactly one of them visible for those types;
     * any other type leaves all three as the layout declares them.
     */
    private LinearLayout type_1, type_2, type_3;
    /**
     * One shared dialog reference for every input row. Each row handler dismisses the dialog held
     * here before building a new one, so only the latest dialog is tracked. Every dialog is built
     * non-cancelable, and only onConfirm writes its text back to a view; onDismiss discards the
     * text, so closing without confirming keeps the old value.
     */
    InputViewDialog inputViewDialog = null;

    private TextView tv_apply_name;// 申请人
    private TextView tv_apply_org;// 申请部门
    private TextView tv_apply_time;// 申请时间
    private TextView tv_seal_num, tv_seal_name, tv_seal_reason, tv_remark, tv_doc_tittle;
    // tv_seal_num: 印章份数; tv_seal_name: 印章名称; tv_remark: 申请理由; tv_doc_tittle: 公文标题
    private TextView tv_seal;// 选择印章
    /**
     * Joined seal names of the 企业工商年报 section (involve type 204), set both by reflashOutSideView
     * and by the seal picker on layout_select_step2_three.
     */
    private TextView tv_required_seal;

    //外出
    private TextView tv_seal_name_new_metting, tv_seal_reason_new_metting, tv_metting_remark; // tv_metting_remark: 安排日程
    /**
     * These carry the type 10 seal details and title of outside affairs. The *_new_metting views
     * are sent as sealCount, sealName and sealReason for involve type 0, while tv_doc_tittle_two
     * is the title row shared by every outside affair and is sent as title whatever the involve
     * type.
     */
    private TextView tv_seal_num_new_metting, tv_doc_tittle_two;
    /**
     * tv_will_accompany_time is written by timeSelectnew and tv_meeting_location by its input
     * dialog. For involve type 0, requestSubmit copies both texts back into the involve JSON as
     * meeting time and address.
     */
    private TextView tv_will_accompany_time, tv_meeting_location;
    /**
     * Joined seal names chosen for the meeting section (involve type 0).
     */
    private TextView tv_seal_new_metting;

    /**
     * Type 10 seal details of the judicial section (involve type 1), sent as sealCount, sealName
     * and sealReason for that type.
     */
    private TextView tv_seal_num_new, tv_seal_name_new, tv_seal_reason_new;
    /**
     * Joined seal names chosen for the judicial section.
     */
    private TextView tv_seal_new;

    /**
     * Remark of the 企业工商年报 section. It is edited through request code 2222 and sent as remark for
     * involve type 204.
     */
    private TextView tv_company_remark;// 企业简介

    /**
     * Type 10 seal details of the 企业工商年报 section, sent as the seal fields for involve type 204.
     */
    private TextView tv_seal_num_new_last_new, tv_seal_name_new_last_new, tv_seal_reason_new_last_new;


    /**
     * Holds 小微, 规模 or 大型, set from the loaded enterpriseScale or from the popup. For involve type
     * 204, requestSubmit turns this text back into a number.
     */
    private TextView tv_enterprise_size;

    /**
     * tv_working_hour_system shows 标准工时制 or 综合工时制, either from the loaded workTime or from the
     * popup on layout_select_type3_two_last_new. The remark view beside it is edited through
     * request code 3333 and sent as remark for involve type 205.
     */
    private TextView tv_working_hour_system, tv_working_hour_system_remark; // tv_working_hour_system_remark: 工作时制

    /**
     * Seal rows of the 劳动保障书面审查 section (involve type 205), sent as the seal fields for that type.
     */
    private TextView tv_red_seal_num_work, tv_red_seal_name_work, tv_red_seal_reason_work;
    private TextView tv_red_required_seal_work;

    /**
     * Seal rows and remark of the section shared by involve types 206 and 207. The remark is
     * edited through request code 5678 and sent as remark for both types.
     */
    private TextView tv_red_seal_num_money, tv_red_seal_name_money, tv_red_seal_reason_money, tv_company_name_three_remark_money;
    private TextView tv_red_required_seal_money;


    /**
     * Seal rows and remark of the type_step_6 section, which serves involve types 2, 3, 201 to 203
     * and 208 to 219. The remark is edited through request code 1234 and sent as remark for all of
     * those types.
     */
    private TextView tv_red_seal_num_money_other, tv_red_seal_name_money_other, tv_red_seal_reason_money_other, tv_company_name_three_remark_money_other;
    private TextView tv_red_required_seal_money_other;

    //红头
    private TextView tv_doc_tittle_last, tv_red_seal_name, tv_red_seal_num, tv_red_seal_reason, tv_red_remark;
    /**
     * Joined seal names chosen for the red file section.
     */
    private TextView tv_red_required_seal;
    /**
     * Red file effective time. Filled from the loaded data, replaced by timeSelect, and copied
     * into redAffairBean as effectTime on submit.
     */
    private TextView tv_effective_time;

    /**
     * Red file 呈报 targets: user names, then org names, then dept names, all joined with /.
     */
    private TextView tv_submitted;
    /**
     * Display-only approve way of a red file. Only the values 0 to 3 set a text, so any other
     * value leaves the layout text in place.
     */
    private TextView tv_approval_method;
    /**
     * Arrow beside the prosecution party in the judicial section. It is shown for prosecution
     * types 0 and 1 and set INVISIBLE for type 2, which hides it but keeps its space in the row.
     */
    private TextView tv_right1_step3_one_new;
    /**
     * Red file post object names, rewritten by the 发文对象 picker.
     */
    private TextView tv_sent_to;
    /**
     * Red file copy targets, rewritten by the 抄送 picker.
     */
    private TextView tv_make_a_copy_for;
    /**
     * Red file main delivery targets, rewritten by the picker on layout_select_type_last4.
     */
    private TextView tv_main_delivery;
    private TextView tv_papper_type;
    /**
     * tv_company_name_three, tv_company_name_two and tv_company_name show the involve JSON's org
     * name for types 206/207, 205 and 204 respectively. None of them is read back by
     * requestSubmit, so they are display only.
     */
    private TextView tv_company_name_three;
    private TextView tv_company_name_two;
    private TextView tv_company_name;
    /**
     * Label of the involve type, set once by reflashOutSideView and never read back.
     */
    private TextView tv_types_involved;
    /**
     * Judicial involved objects, joined with 、 by getInvolveTarget. For prosecution types 0 and 1,
     * tapping it opens TransactionApproveDataActivity with the matching JSON.
     */
    private TextView tv_object_involved;
    /**
     * Shows 公司, 职工 or 其他 according to the prosecution type.
     */
    private TextView tv_prosecution_party;
    /**
     * Litigation claims text, taken from the involve JSON's involveInfo.
     */
    private TextView tv_litigation_claims;
    /**
     * File type name of an outside affair, display only.
     */
    private TextView tv_file_type;
    /**
     * Names of the dispatch units joined with /, from the loaded list or from the 发文单位 picker.
     */
    private TextView tv_issuing_unit;

    /**
     * These lists are final, so each one keeps a single instance for the life of the activity.
     * Each of these lists is cleared and refilled on every confirmed pick. None of them ever
     * accumulates across picks.
     * <p>
     * mStepList1: dispatch units chosen for outside affairs. When this list has entries, they
     * replace mDispatchUnitMoreList on submit.
     */
    private final List<DispatchUnit> mStepList1 = new ArrayList<>();// 存放转化过的信息单位

    /**
     * Targets picked for a red file: reportList feeds reportDelivery, maintList mainDelivery,
     * copyList copyDelivery and objectList postObject. Each stays empty until its picker confirms
     * a non-empty pick. An empty list tells requestSubmit to send the loaded targets from the
     * matching old* snapshot instead, so opening a picker and confirming nothing does not erase
     * the targets.
     */
    private final List<Sub> reportList = new ArrayList<>();
    private final List<Sub> maintList = new ArrayList<>();
    private final List<Sub> copyList = new ArrayList<>();
    private final List<Sub> objectList = new ArrayList<>();
    /**
     * Popup options. Each popup row clears and rebuilds this list right before calling
     * showPopuWindow, so the index returned by the popup points into the options that row just
     * built.
     */
    private final List<OrgSelectedBean> list = new ArrayList<>();

    /**
     * picList holds zero or one Attachment, the original file, and is handed to the single-file
     * fragment. Each load branch clears it first, so a reload never stacks a second original.
     */
    private final ArrayList<Attachment> picList = new ArrayList<>();
    /**
     * Attachments of a normal affair, one per entry of its attachments JSON, shown by the
     * five-file fragment in attachment_layout_new.
     */
    private final ArrayList<Attachment> picListNew = new ArrayList<>();

    /**
     * Time row. Only reflashRedView touches it, hiding it for red files; other types keep the
     * layout's visibility.
     */
    private LinearLayout ll_time;
    /**
     * Delivery snapshots taken by reflashRedView: suffix 1 is the main delivery, 2 the copy
     * delivery, 3 the post object, and no suffix the report delivery. requestSubmit copies a
     * snapshot back whenever the matching picker list is empty.
     */
    private final List<Users> oldUsers1 = new ArrayList<>();
    private final List<Users> oldOrgs1 = new ArrayList<>();
    private final List<Users> oldDepts1 = new ArrayList<>();


    private final List<Users> oldUsers2 = new ArrayList<>();
    private final List<Users> oldOrgs2 = new ArrayList<>();

    private final List<Users> oldUsers = new ArrayList<>();
    private final List<Users> oldOrgs = new ArrayList<>();
    private final List<Users> oldDepts = new ArrayList<>();

    /**
     * Part of the copy delivery snapshot, together with oldUsers2 and oldOrgs2.
     */
    private final List<Users> oldDepts2 = new ArrayList<>();
    private final List<Users> oldUsers3 = new ArrayList<>();
    private final List<Users> oldOrgs3 = new ArrayList<>();

    private final List<Users> oldDepts3 = new ArrayList<>();
    /**
     * Holds the units parsed from the dispatch unit JSON and is rebuilt on every refresh. It stays
     * empty when parsing fails. Kept across submits. It is cleared only when mStepList1 has entries.
     */
    private final List<IDispatchUnit> mDispatchUnitMoreList = new ArrayList<>();
    /**
     * Ids of the seals chosen in the most recent seal picker. All seven seal pickers on this
     * screen share this one list, and each clears it before refilling. Only the last confirmed
     * picker's selection survives, whichever section it belongs to. Picking seals in one section
     * and then in another leaves only the second section's ids here.
     * <p>
     * Filled from bean's seal list by each type branch. It is cleared only when that list has at
     * least one entry. Sent as jsealIds with every submit, whatever the type.
     */
    private final List<Integer> listjs = new ArrayList<>();
    /**
     * Parsed from bean.getData() for types 0, 4 and 5. On submit its fileList is overwritten with
     * the single file being sent and the whole object is serialized as data.
     */
    private NormalAffairBean normalAffairBean;
    /**
     * Parsed from bean.getData() for type 2. requestSubmit rewrites its online file, effect time
     * and all four delivery JSON strings in place before serializing it.
     */
    RedAffairBean redAffairBean;
    /**
     * Parsed from bean.getData() when a type 1 step loads, and parsed again from the same string
     * at the start of a type 1 submit, so every submit edits a fresh copy of the server data
     * rather than this loaded one.
     */
    private OutsideAffairBean outsideAffairBean;

    /**
     * Assigned only by initDocSelect, which each of the three load branches calls. uploadFile
     * refuses to submit while it is null, which is the case before the load succeeds or when the
     * type matches no branch. initDocSelectForFile builds a separate local fragment that this
     * field never refers to.
     */
    private FileSelectFragment fileSelectFragment;

    /**
     * Approver's suggestion. Back and refuse are blocked with a toast while it is empty; submit
     * never reads it.
     */
    private EditText et_input_tip;


  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

    /**
     * Reads the step id, starts the load, then binds every view and attaches handlers. The
     * handlers come in four shapes: input rows that seed a dialog with the view text and write the
     * confirmed text back; remark rows that start RemarkInformationChangeActivity with a request
     * code handled in onActivityResult; seal pickers that rebuild listjs and toggle a section's
     * seal rows; and target pickers that refill one list. Many lambdas use fields assigned further
     * down; that works because a lambda reads a field when it runs, not when it is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // A missing extra leaves step_id null, and that null is what every request posts.
        step_id = getIntent().getStringExtra( "stepId" );

        // The request starts before any view is looked up. Its success handler writes into the
        // view fields, so it depends on the response being delivered after onCreate has returned
        // and every field below is assigned.
        requestFileAffairApproveInfo();

        tv_apply_name = findViewById(R.id.tv_apply_name);
        tv_apply_org = findViewById(R.id.tv_apply_org);
        tv_apply_time = findViewById(R.id.tv_apply_time);

        type_1 = findViewById(R.id.type_1);
        type_2 = findViewById(R.id.type_2);
        type_3 = findViewById(R.id.type_3);

        tv_doc_tittle = findViewById(R.id.tv_doc_tittle);
        tv_remark = findViewById(R.id.tv_remark);

        // Normal remark row; its handler is attached at the very end of this method.
        RelativeLayout layout_select_type2 = findViewById(R.id.layout_select_type2);


        tv_seal = findViewById(R.id.tv_seal);

        layout_select_type4 = findViewById(R.id.layout_select_type4);

        // btn_submit approves with the edited fields, btn_back sends the step back and btn_regikt
        // refuses it. Back and refuse both need a non-empty suggestion.
        Button btn_back = findViewById(R.id.btn_back);
        Button btn_regikt = findViewById(R.id.btn_regikt);
        Button btn_submit = findViewById(R.id.btn_submit);

        ll_time = findViewById(R.id.ll_time);

        tv_right1_step3_one_new = findViewById(R.id.tv_right1_step3_one_new);

        RelativeLayout layout_select_type3_two_last_new = findViewById(R.id.layout_select_type3_two_last_new);
        // Builds the two working-hour options at indices 0 and 1 and opens the popup with type 2,
        // so the chosen name lands in tv_working_hour_system. Example: picking index 1 writes
        // 综合工时制.
        layout_select_type3_two_last_new.setOnClickListener( view -> {
            list.clear();
            list.add( 0, new OrgSelectedBean( "标准工时制" ) );
            list.add( 1, new OrgSelectedBean( "综合工时制" ) );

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
                        // Until the load succeeds bean is null, so tapping does nothing. The file
                        // type comes from bean rather than from the type field; both are set from
                        // the same response, so they agree.
                        if(bean!=null){
                            uploadFile(bean.getType());
                        }
                    }
                });

        et_input_tip = findViewById(R.id.et_input_tip);

        // Title row of outside affairs; its handler is attached further down.
        RelativeLayout layout_select_type1_two = findViewById(R.id.layout_select_type1_two);
        tv_doc_tittle_two = findViewById(R.id.tv_doc_tittle_two);

        RelativeLayout layout_select_type3_two_new_money_last_other = findViewById(R.id.layout_select_type3_two_new_money_last_other);
        // Opens the remark editor seeded with the type_step_6 remark, using request code 1234.
        // onActivityResult writes the returned text back into
        // tv_company_name_three_remark_money_other.
        layout_select_type3_two_new_money_last_other.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransactionApprovalActivity.this, RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_company_name_three_remark_money_other.getText().toString());
                startActivityForResult(intent,1234);
            }
        } );
        RelativeLayout layout_select_type3_two_new_money_last = findViewById(R.id.layout_select_type3_two_new_money_last);
        // Opens the remark editor seeded with the 206/207 remark, using request code 5678.
        // onActivityResult writes the returned text into tv_company_name_three_remark_money.
        layout_select_type3_two_new_money_last.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransactionApprovalActivity.this, RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_company_name_three_remark_money.getText().toString());
                startActivityForResult(intent,5678);

            }
        } );
        tv_file_type = findViewById(R.id.tv_file_type);

        // 发文单位 row of outside affairs. Its handler opens the dispatch unit picker, which refills
        // mStepList1 and the issuing unit text.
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
        // Seal picker of the 企业工商年报 section. It opens the launching org's seal list with an empty
        // preselection, so earlier picks are not shown as chosen. On confirm it clears listjs and
        // refills it with every picked id, joins the names with /, and looks for a type 10 seal.
        // If one is found, the three detail rows are shown and filled from the loaded
        // transactions; otherwise the rows are hidden. The joined names go into tv_required_seal.
        layout_select_step2_three.setOnClickListener( view ->{
            // The picker needs the launching org id from the loaded bean, so it is ignored before
            // the load succeeds.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // listjs is one list shared by every seal picker and loader, so confirming
                        // here discards ids chosen in any other section.
                        listjs.clear();
                        String sealstr = "";
                        boolean isexsit = false;
                        int sealid = 0;
                        // A null or empty pick leaves sealstr empty, listjs empty and isexsit
                        // false, which hides the detail rows and blanks the seal text.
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
                                    // With more than one type 10 seal picked, the id of the last
                                    // one in the pick wins, so only its transaction fills the
                                    // rows.
                                    sealid = data.get(i).getId();
                                }
                            }
                        }

                        if(isexsit){
                            layout_select_type4_new_last_new.setVisibility(View.VISIBLE);
                            layout_select_type5_new_last_new.setVisibility(View.VISIBLE);
                            layout_select_type6_new_last_new.setVisibility(View.VISIBLE);
                            // Fills the rows from the loaded transaction whose jsealId equals the
                            // picked type 10 seal id. When no transaction matches, the rows keep
                            // their current text, for example a value typed earlier in the
                            // dialogs.
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if(sealTransactions!=null && sealTransactions.size()>0){
                                for(int i=0;i<sealTransactions.size();i++){
                                    if(sealid==sealTransactions.get(i).getJsealId()){
                                        tv_seal_name_new_last_new.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new_last_new.setText(sealTransactions.get(i).getSealReason());
                                        tv_seal_num_new_last_new.setText(""+sealTransactions.get(i).getSealCount());

                                    }
                                }
                            }

                        }else{
                            layout_select_type4_new_last_new.setVisibility(View.GONE);
                            layout_select_type5_new_last_new.setVisibility(View.GONE);
                            layout_select_type6_new_last_new.setVisibility(View.GONE);
                        }
                        // Example: picking 公章 (id 3) and then 合同章 (id 7, type 10) shows 公章/合同章,
                        // leaves listjs as [3, 7] and fills the rows from the transaction whose
                        // jsealId is 7.
                        tv_required_seal.setText(sealstr);


                    } );
        } );
        tv_required_seal = findViewById(R.id.tv_required_seal);

        // The rows the picker above toggles are assigned here, after the lambda is created; this
        // works because the lambda reads the fields only when the pick is confirmed.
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
        // Seal picker of the section shared by involve types 206 and 207. It follows the same
        // steps as the 企业工商年报 picker, but toggles the _money rows and writes the joined names into
        // tv_red_required_seal_money.
        layout_select_type_last8_money.setOnClickListener( view ->{

            // Needs the launching org id, so nothing happens before the load succeeds.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // Overwrites the shared listjs, so only this pick's ids are sent on
                        // submit.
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

                        // Shows the _money rows only when a type 10 seal was picked; a matching
                        // transaction fills them, otherwise they keep their text.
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
                        // An empty pick writes an empty string here.
                        tv_red_required_seal_money.setText(sealstr);


            } );
        } );




        layout_select_type_last9_money = findViewById(R.id.layout_select_type_last9_money);
        // Opens a non-cancelable input dialog seeded with the 206/207 seal name. Confirming
        // overwrites the view; dismissing keeps the old text.
        layout_select_type_last9_money.setOnClickListener( view -> {
            // The previous dialog, if any, is dismissed first, so only one tracked dialog is on
            // screen.
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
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
        // Same dialog flow for the 206/207 sealing reason.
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
        // Same dialog flow for the 206/207 seal count. Every 盖章份数 dialog on this screen, and only
        // those, passes setType(1). The confirmed text is stored as typed and sent as sealCount
        // without parsing.
        layout_select_type_last11_money.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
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

        // Assigned after the picker and dialogs above that use them; each lambda reads the fields
        // only when tapped.
        tv_red_required_seal_money = findViewById(R.id.tv_red_required_seal_money);
        tv_company_name_three_remark_money_other = findViewById(R.id.tv_company_name_three_remark_money_other);
        tv_red_seal_name_money = findViewById(R.id.tv_red_seal_name_money);
        tv_red_seal_reason_money = findViewById(R.id.tv_red_seal_reason_money);
        tv_red_seal_num_money = findViewById(R.id.tv_red_seal_num_money);

        RelativeLayout layout_select_type_last8_money_other = findViewById(R.id.layout_select_type_last8_money_other);
        // Seal picker of the type_step_6 section. It follows the same steps as the other pickers,
        // toggling the _money_other rows and writing the joined names into
        // tv_red_required_seal_money_other.
        layout_select_type_last8_money_other.setOnClickListener( view ->
        {
            // Needs the launching org id from the loaded bean.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // Clears the shared listjs before refilling it with this pick's ids.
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

                        // The _money_other rows are shown only with a type 10 seal among the pick
                        // and are hidden otherwise.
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
                        // An empty pick writes an empty string here.
                        tv_red_required_seal_money_other.setText(sealstr);

            } );
        } );



        // Rows of the type_step_6 section. Their click handlers are attached later, next to the
        // red file title row.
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
        // Seal picker of the 劳动保障书面审查 section (involve type 205). Same steps as the other pickers,
        // toggling the _work rows and writing into tv_red_required_seal_work.
        layout_select_type_last8_work.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the launching org id, so it does nothing before the load succeeds.
                if(bean==null){
                    return;
                }
                MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                        new ArrayList<SealItem>(), data -> {
                            // Clears the shared listjs, discarding any other section's pick.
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

                            // A type 10 seal in the pick shows and fills the _work rows; otherwise
                            // they are hidden.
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
                            // An empty pick writes an empty string here.
                            tv_red_required_seal_work.setText(sealstr);

                } );
            }
        } );

        // Opens the date picker that writes the red file effective time.
        layout_select_type_last2.setOnClickListener( view -> {

            timeSelect();
        } );
        tv_effective_time = findViewById(R.id.tv_effective_time);
        RelativeLayout layout_select_type_last3 = findViewById(R.id.layout_select_type_last3);
        // 报送 picker for the red file. It opens with an empty preselection, clears reportList,
        // joins the picked names with / and keeps the picked targets in reportList.
        layout_select_type_last3.setOnClickListener( view -> {
            MultiSelectUtils.getAllCollege( this,"报送",new ArrayList<>(), (List<Sub > data) -> {
                reportList.clear();
                String deptstr = "";
                // Example: picking 甲 and 乙 shows 甲/乙 and leaves reportList holding both entries.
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

                // An empty pick clears the text and leaves reportList empty, and requestSubmit
                // then falls back to the loaded report targets.
                tv_submitted.setText(deptstr);

            } );
        } );
        tv_submitted = findViewById(R.id.tv_submitted);
        RelativeLayout layout_select_type_last4 = findViewById(R.id.layout_select_type_last4);
        // Main delivery picker. It opens with the title 报送, like the report picker, but fills
        // maintList and tv_main_delivery.
        layout_select_type_last4.setOnClickListener( view -> {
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

                // An empty pick clears the text and leaves maintList empty, so submit falls back
                // to the loaded main delivery.
                tv_main_delivery.setText(deptstr);

            } );
        } );
        tv_main_delivery = findViewById(R.id.tv_main_delivery);
        tv_make_a_copy_for = findViewById(R.id.tv_make_a_copy_for);
        RelativeLayout layout_select_type_last5 = findViewById(R.id.layout_select_type_last5);
        // 抄送 picker. It clears copyList, joins the picked names with / and refills copyList with
        // the pick.
        layout_select_type_last5.setOnClickListener( view -> {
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
                // Refills copyList with the confirmed pick; with an empty pick the list stays
                // empty and submit uses the copy snapshot.
                copyList.addAll(data);
                tv_make_a_copy_for.setText(deptstr);

            } );
        } );
        RelativeLayout layout_select_type_last6 = findViewById(R.id.layout_select_type_last6);
        // 发文对象 picker. It clears objectList, joins the picked names with / and refills objectList.
        layout_select_type_last6.setOnClickListener( view -> {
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
                // An empty pick writes an empty string and leaves objectList empty, so submit uses
                // the post object snapshot.
                tv_sent_to.setText(deptstr);

            } );
        } );
        tv_sent_to = findViewById(R.id.tv_sent_to);
        tv_approval_method = findViewById(R.id.tv_approval_method);
        RelativeLayout layout_select_type_last7 = findViewById(R.id.layout_select_type_last7);
        tv_red_remark = findViewById(R.id.tv_red_remark);
        tv_red_required_seal = findViewById(R.id.tv_red_required_seal);

        RelativeLayout layout_select_type_last8 = findViewById(R.id.layout_select_type_last8);
        // Seal picker of the red file section. Same steps as the other pickers, except that
        // tv_red_required_seal is written before the last9/10/11 rows are toggled.
        layout_select_type_last8.setOnClickListener( view -> {
            // Needs the launching org id from the loaded bean.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // Clears the shared listjs before refilling it with this pick's ids.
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
                        // A type 10 seal in the pick shows the red rows and fills them from the
                        // matching transaction; otherwise the rows are hidden.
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
        // Seal picker of the meeting section (involve type 0). It writes tv_seal_new_metting
        // first, then toggles and fills the _metting rows.
        layout_select_type3_new_metting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the launching org id, so it does nothing before the load succeeds.
                if(bean==null){
                    return;
                }
                MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                        new ArrayList<SealItem>(), data -> {
                            // Clears the shared listjs, discarding any other section's pick.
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

                            // A type 10 seal in the pick shows the _metting rows; a matching
                            // transaction fills them, otherwise they keep their text.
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
        // Input dialog for the red file seal name. Confirming writes to tv_red_seal_name, which is
        // sent as sealName for type 2.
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
        // Input dialog for the red file sealing reason, sent as sealReason for type 2.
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
        // Input dialog for the red file seal count, built with setType(1) like every count dialog
        // and sent as sealCount for type 2.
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
        // Seal picker of the normal file section (types 0, 4 and 5). Same steps as the other
        // pickers, toggling layout_select_type4/5/6 and writing the joined names into tv_seal.
        layout_select_type3.setOnClickListener( view -> {
            // Needs the launching org id from the loaded bean.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // Clears the shared listjs, so only this pick's ids are sent.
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

                        // A type 10 seal in the pick shows the normal rows and fills them from the
                        // matching transaction; otherwise they are hidden.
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

        // Opens the remark editor on the red file remark with request code 4444; onActivityResult
        // writes the returned text to tv_red_remark.
        layout_select_type_last7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
                intent.putExtra("remark",tv_red_remark.getText().toString());
                startActivityForResult(intent,4444);
            }
        } );
        // Input dialog for the red file title, sent as title for type 2.
        layout_select_type_last1.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }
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
        // Input dialog for the type_step_6 seal name, sent as sealName for every involve type that
        // uses that section.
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
        // Input dialog for the type_step_6 sealing reason.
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
        // Input dialog for the type_step_6 seal count, built with setType(1).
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
        // Input dialog for the 205 section seal name.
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
        // Input dialog for the 205 section sealing reason.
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
        // Input dialog for the 205 section seal count, built with setType(1).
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

        // Opens the remark editor on the working-hour remark with request code 3333.
        layout_select_type3_two_last_new_remark.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_working_hour_system_remark.getText().toString());
            startActivityForResult(intent,3333);
        } );
        layout_select_type3_two_last.setOnClickListener( view -> {

        } );
        // Input dialog for the meeting section seal name, sent as sealName for involve type 0.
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
        // Input dialog for the meeting section sealing reason.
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
        // Input dialog for the meeting section seal count, built with setType(1).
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
        // Input dialog for the 企业工商年报 seal count, built with setType(1) and sent as sealCount for
        // involve type 204.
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
        // Input dialog for the 企业工商年报 sealing reason.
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
        // Input dialog for the 企业工商年报 seal name.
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

        // Builds the three enterprise scale options at indices 0 to 2 and opens the popup with
        // type 1, so the chosen name lands in tv_enterprise_size. Example: index 2 writes 大型,
        // which requestSubmit later sends as scale 2.
        layout_select_type3_two_new.setOnClickListener( view -> {
            list.clear();
            list.add( 0, new OrgSelectedBean( "小微" ) );
            list.add( 1, new OrgSelectedBean( "规模" ) );
            list.add( 2, new OrgSelectedBean( "大型" ) );

            showPopuWindow( list, view, 1 );



        } );

        // Opens the remark editor on the 企业工商年报 remark with request code 2222.
        layout_select_step2_two.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_company_remark.getText().toString());
            startActivityForResult(intent,2222);
        } );
        layout_select_type3_two_new_last.setOnClickListener( view -> {

        } );

        // Opens the remark editor on the meeting schedule with request code 1111; the result is
        // sent as remark for involve type 0.
        rl_remark_metting.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_metting_remark.getText().toString());
            startActivityForResult(intent,1111);
        } );

        // Input dialog for the meeting location. For involve type 0, requestSubmit copies the
        // confirmed text into the involve JSON as the meeting address.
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

        // Opens the date picker that writes the meeting time.
        layout_select_step1_one.setOnClickListener( view -> {

            timeSelectnew();
        } );

        // Input dialog for the judicial section seal name, sent as sealName for involve type 1.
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
        // Input dialog for the judicial section sealing reason.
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
        // Input dialog for the judicial section seal count, built with setType(1).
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

        // Assigned after the dialogs and the picker that use them; each lambda reads these fields
        // only when tapped.
        tv_seal_name_new = findViewById(R.id.tv_seal_name_new);
        tv_seal_reason_new = findViewById(R.id.tv_seal_reason_new);
        tv_seal_num_new = findViewById(R.id.tv_seal_num_new);

        // Seal picker of the judicial section. Same steps as the other pickers, toggling the _new
        // rows and writing the joined names into tv_seal_new.
        layout_select_type3_new.setOnClickListener( view -> {
            // Needs the launching org id from the loaded bean.
            if(bean==null){
                return;
            }
            MultiSelectUtils.INSTANCE.getSealManageSealListSelect( TransactionApprovalActivity.this,bean.getLaunchOrgId(),"所需印章",
                    new ArrayList<SealItem>(), data -> {
                        // Clears the shared listjs before refilling it with this pick's ids.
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
                        // A type 10 seal in the pick shows the _new rows and fills them from the
                        // matching transaction; otherwise they are hidden.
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
        // 发文单位 picker. It opens with an empty preselection, clears mStepList1, joins the picked
        // names with / and keeps the pick in mStepList1. On submit a non-empty mStepList1 replaces
        // the dispatch unit list of every handled involve type.
        layout_select_type3_two.setOnClickListener( view -> {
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

                // An empty pick blanks the text and leaves mStepList1 empty, so submit sends
                // mDispatchUnitMoreList as loaded.
                tv_issuing_unit.setText(deptstr);
                } );
        } );
        tv_issuing_unit = findViewById(R.id.tv_issuing_unit);

        tv_types_involved = findViewById(R.id.tv_types_involved);

        // Six involve-type sections of outside affairs; reflashOutSideView makes at most one of
        // them visible.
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


        // Input dialog for the outside affair title, sent as title for every involve type.
        layout_select_type1_two.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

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

        // Sends the step back only with a non-empty suggestion; otherwise it shows a toast and
        // posts nothing.
        btn_back.setOnClickListener( view -> {
            String s = et_input_tip.getText().toString();

            if ( TextUtils.isEmpty(s) ) {
                showToast("请填写审核意见");
            }else {

                requestBack(s);
            }
        } );
        // Refuses the step only with a non-empty suggestion; otherwise it shows a toast and posts
        // nothing.
        btn_regikt.setOnClickListener( view -> {
            String s = et_input_tip.getText().toString();

            if ( TextUtils.isEmpty(s) ) {
                showToast("请填写审核意见");
            }else {

                requestRegikt(s);
            }
        } );



        // Input dialog for the normal file seal name, sent as sealName for types 0, 4 and 5.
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
        // Input dialog for the normal file title, sent as title for types 0, 4 and 5.
        layout_select_type1.setOnClickListener( view -> {
            if (inputViewDialog != null) {
                inputViewDialog.dismiss();
            }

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

        // Opens the remark editor on the normal sealing reason with request code 7788.
        layout_select_type5.setOnClickListener( view -> {
            Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
            intent.putExtra("remark",tv_seal_reason.getText().toString());
            startActivityForResult(intent,7788);
        } );
        tv_seal_reason = findViewById(R.id.tv_seal_reason);
        layout_select_type6 = findViewById(R.id.layout_select_type6);
        // Input dialog for the normal file seal count, built with setType(1).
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

        // Opens the remark editor with request code 5566, seeded from bean.getRemark(), the loaded
        // remark, rather than from tv_remark. The returned text goes into tv_remark, which is sent
        // as remark for types 0, 4 and 5.
        layout_select_type2.setOnClickListener( v->{
            if(bean!=null){
                Intent intent = new Intent(TransactionApprovalActivity.this,RemarkInformationChangeActivity.class);
                intent.putExtra("remark",bean.getRemark());
                startActivityForResult(intent,5566);
            }
        } );
    }

    /**
     * Shows the options in a popup anchored to v. The chosen index is looked up in data: type 1
     * writes the name to tv_enterprise_size and type 2 to tv_working_hour_system; any other type
     * shows the popup but ignores the pick.
     */
    private void showPopuWindow(List<OrgSelectedBean> data, View v, final int type) {
        GLPopWindow gLPopWindow = new GLPopWindow(this, data, pos -> {
            if (type == 1) {//企业规模
                tv_enterprise_size.setText(data.get(pos).getShowName());
            } else if (type == 2) {//工时制度
                tv_working_hour_system.setText(data.get(pos).getShowName());
            }
        });
        gLPopWindow.showPopupWindow(v);
    }

    /**
     * 获取文件事务审批信息
     */
    private void requestFileAffairApproveInfo() {
        // Posts the step id to the approveInfo endpoint. Its success handler is the only place
        // that sets bean, type and status and builds the attachment fragments.
        Map<String, Object> mapLogin = new HashMap<>();
        mapLogin.put("fileAffairStepId", step_id);

        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/approveInfo"
                , mapLogin
                , new RxCallback(this, false) {

                    @Override
                    public void onSuccess(RxResult rxResult) {
                        // The whole response is parsed into bean, and its data string is parsed
                        // again below into the bean matching the file type.
                        bean = new Gson().fromJson(rxResult.data, TextAffairBean.class);
                        type = bean.getType();
                        status = bean.getStatus();
                        // Types 0, 4 and 5 share the normal layout and differ only in title. Type
                        // 1 uses the outside layout and type 2 the red layout. Any other type sets
                        // no section and builds no fragment, so fileSelectFragment stays null and
                        // submit stops with a toast.
                        if (type == 0 || type == 4 || type == 5) {
                            if (type == 4) {
                                setTitle("行政类文件");
                            } else if (type == 0) {
                                setTitle("通用文件");
                            } else if (type == 5) {
                                setTitle("技术文件");
                            }
                            normalAffairBean = new Gson().fromJson(bean.getData(), NormalAffairBean.class);
                            // The file list JSON is parsed, but only its first entry is shown as
                            // the original file.
                            List<FileListForAffairBean> fileListForAffairBeans = GsonUtil.buildGson().fromJson(normalAffairBean.getFileList()
                                    , new TypeToken<List<FileListForAffairBean>>() {
                                    }.getType());

                            type_1.setVisibility(View.VISIBLE);
                            type_2.setVisibility(View.GONE);
                            type_3.setVisibility(View.GONE);
                            picList.clear();
                            if (fileListForAffairBeans != null && !fileListForAffairBeans.isEmpty()) {
                                List<FileListForAffairBean> fileList = fileListForAffairBeans;
                                // Without a URL on the first entry picList stays empty and the
                                // fragment shows no original.
                                if (fileList.get(0).getFileUrl() != null) {
                                    String tempUrl = fileList.get(0).getFileUrl();
                                    // The attachment name is the last path segment of the URL; for
                                    // example, a URL ending in /files/plan.pdf is shown as
                                    // plan.pdf.
                                    String attname = Uri.parse(tempUrl).getLastPathSegment();
                                    Attachment att = new Attachment(attname, tempUrl, 0L);
                                    picList.add(att);
                                }
                            }
                            // Every attachment entry becomes one Attachment with its own name and
                            // URL and a size of 0.
                            List<FileForSeeBean> attachments = GsonUtil.buildGson().fromJson(normalAffairBean.getAttachments()
                                    , new TypeToken<List<FileForSeeBean>>() {
                                    }.getType());
                            picListNew.clear();

                            if (attachments != null && attachments.size() > 0) {
                                for (FileForSeeBean attachment : attachments) {
                                    String tempUrl = attachment.getFileUrl();
                                    String attname = attachment.getFileName();
                                    Attachment att = new Attachment(attname, tempUrl, 0L);
                                    picListNew.add(att);
                                }
                            }
                            // Both fragments are built before the view is filled. initDocSelect
                            // runs last among the fragment calls and is the one that sets
                            // fileSelectFragment.
                            initDocSelectForFile();
                            initDocSelect();
                            reflashNormalView();

                        } else if (type == 1) {
                            setTitle("外来文件");
                            // The outside affair data is parsed once here; requestSubmit parses it
                            // again from the same string.
                            outsideAffairBean = new Gson().fromJson(bean.getData(), OutsideAffairBean.class);
                            type_1.setVisibility(View.GONE);
                            type_2.setVisibility(View.VISIBLE);
                            type_3.setVisibility(View.GONE);
                            picList.clear();
                            // The online file URL is shown as the original file and also kept in
                            // outsideFile for submit.
                            if (outsideAffairBean.getOnlineFile() != null) {
                                String onlineFile = outsideAffairBean.getOnlineFile();
                                outsideFile = onlineFile;
                                String attname = Uri.parse(onlineFile).getLastPathSegment();
                                Attachment att = new Attachment(attname, onlineFile, 0L);
                                picList.add(att);
                            }
                            // The fragment is set up before reflashOutSideView, so it exists even
                            // if filling the view fails partway.
                            initDocSelect();
                            reflashOutSideView();
                        } else if (type == 2) {
                            setTitle("红头文件");
                            // The red affair data is parsed once here and edited in place by
                            // requestSubmit.
                            redAffairBean = new Gson().fromJson(bean.getData(), RedAffairBean.class);
                            type_1.setVisibility(View.GONE);
                            type_2.setVisibility(View.GONE);
                            type_3.setVisibility(View.VISIBLE);
                            picList.clear();
                            // The online file URL is shown as the original file and also kept in
                            // redOnlineFile for submit.
                            if (redAffairBean.getOnlineFile() != null) {
                                String onlineFile = redAffairBean.getOnlineFile();
                                redOnlineFile = onlineFile;
                                String attname = Uri.parse(onlineFile).getLastPathSegment();
                                Attachment att = new Attachment(attname, onlineFile, 0L);
                                picList.add(att);
                            }
                            // The fragment is set up before reflashRedView fills the red section.
                            initDocSelect();
                            reflashRedView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed load shows the server message and leaves bean null, so submit
                        // and the seal pickers stay inactive.
                        showToast(errorMessage);
                    }
                });
    }


    /**
     * Shows the original file in attachment_layout with a limit of one file. It replaces whatever
     * fragment is already in that container. It is not added to the back stack, so back closes
     * the screen. The fragment is kept in a field.
     */
    private void initDocSelect() {
        fileSelectFragment = new FileSelectFragment();
        // A limit of one matches picList, which never holds more than one file.
        fileSelectFragment.setmMaxCount(1);
        Bundle args = new Bundle();

        args.putString("name", "原文件");
        args.putInt("mode", 2);
        args.putInt("type", 1);
        args.putParcelableArrayList("attachment_list", picList);
        fileSelectFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.attachment_layout, fileSelectFragment);
        transaction.commit();
    }


    /**
     * Shows the normal affair's attachments in attachment_layout_new, up to five, with no name
     * argument. The fragment is a local, so uploadFile never sees it and its list is not part of
     * the upload.
     */
    private void initDocSelectForFile() {
        FileSelectFragment fileSelectFragment = new FileSelectFragment();
        fileSelectFragment.setmMaxCount(5);
        Bundle args = new Bundle();

        args.putInt("mode", 2);
        args.putInt("type", 2);
        args.putParcelableArrayList("attachment_list", picListNew);
        fileSelectFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.attachment_layout_new, fileSelectFragment);
        transaction.commit();


    }

    /**
     * Fills the red file section from bean and redAffairBean. It parses four delivery JSON
     * strings, shows their names, snapshots them into the old* lists for submit, sets the approve
     * way, and rebuilds listjs from the loaded seals.
     */
    private void reflashRedView() {
        tv_apply_name.setText(bean.getLaunchUserName());
        // Joins org, department and post with -; for example, parts A, B and C show as A-B-C, and
        // a null part shows as the text null.
        tv_apply_org.setText(bean.getLaunchOrgName() + "-" + bean.getLaunchDepartmentName() + "-" + bean.getLaunchPostName());
        // Red files hide the time row.
        ll_time.setVisibility(View.GONE);
        //文件标题
        tv_doc_tittle_last.setText(bean.getTitle());
        //文件类型
        tv_papper_type.setText(bean.getFileTypeName());
        //生效时间
        tv_effective_time.setText(redAffairBean.getEffectTime());

        // Report delivery JSON: its users, orgs and depts lists are shown in that order.
        String object = redAffairBean.getReportDelivery();
        ReportDelivery mainDeliveryBean = GsonUtil.buildGson().fromJson(object, ReportDelivery.class);

        List<Users> users = mainDeliveryBean.getUsers();
        List<Users> orgs = mainDeliveryBean.getOrgs();
        List<Users> depts = mainDeliveryBean.getDepts();

        // The snapshots are cleared first, so a reload does not stack old targets.
        oldUsers.clear();
        oldOrgs.clear();
        oldDepts.clear();

        //呈报文件对象
        int size = users.size();
        // showStr carries over from users to orgs to depts, so all three end up in one text.
        // Example: users [甲], orgs [总部], depts [] show as 甲/总部.
        String showStr = "";
        if (size > 0 && users != null) {
            for (int i = 0; i < users.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = users.get(i).getName();
                } else {
                    showStr = showStr + "/" + users.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText("");
        }
        if (orgs.size() > 0 && orgs != null) {
            for (int i = 0; i < orgs.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = orgs.get(i).getName();
                } else {
                    showStr = showStr + "/" + orgs.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText(showStr);
        }
        if (depts.size() > 0 && depts != null) {
            for (int i = 0; i < depts.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = depts.get(i).getName();
                } else {
                    showStr = showStr + "/" + depts.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText(showStr);
        }

        // The snapshots keep the parsed entries so requestSubmit can resend them when reportList
        // is empty.
        oldUsers.addAll(users);
        oldOrgs.addAll(orgs);
        oldDepts.addAll(depts);


        oldUsers1.clear();
        oldOrgs1.clear();
        oldDepts1.clear();
        //主送收文对象
        String mainDelivery = redAffairBean.getMainDelivery();
        MainDelivery deliveryBean = GsonUtil.buildGson().fromJson(mainDelivery, MainDelivery.class);

        List<Users> users1 = deliveryBean.getUsers();
        List<Users> orgs1 = deliveryBean.getOrgs();
        List<Users> depts1 = deliveryBean.getDepts();

        // Same joining as the report delivery; showStr1 carries users, then orgs, then depts into
        // tv_main_delivery.
        String showStr1 = "";
        if (users1.size() > 0 && users1 != null) {
            for (int i = 0; i < users1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = users1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + users1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText("");
        }
        if (orgs1.size() > 0 && orgs1 != null) {
            for (int i = 0; i < orgs1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = orgs1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + orgs1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText(showStr1);
        }
        if (depts1.size() > 0 && depts1 != null) {
            for (int i = 0; i < depts1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = depts1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + depts1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText(showStr1);
        }

        // Main delivery snapshot, restored on submit when maintList is empty.
        oldUsers1.addAll(users1);
        oldOrgs1.addAll(orgs1);
        oldDepts1.addAll(depts1);


        oldUsers2.clear();
        oldOrgs2.clear();
        oldDepts2.clear();
        //抄送收文对象
        String copyDelivery = redAffairBean.getCopyDelivery();
        CopyDelivery deliveryCopy = GsonUtil.buildGson().fromJson(copyDelivery, CopyDelivery.class);

        List<Users> users2 = deliveryCopy.getUsers();
        List<Users> orgs2 = deliveryCopy.getOrgs();
        List<Users> depts2 = deliveryCopy.getDepts();

        // Copy delivery is joined the same way into tv_make_a_copy_for.
        String showStr2 = "";
        if (users2.size() > 0 && users2 != null) {
            for (int i = 0; i < users2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = users2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + users2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText("");
        }
        if (orgs2.size() > 0 && orgs2 != null) {
            for (int i = 0; i < orgs2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = orgs2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + orgs2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText(showStr2);
        }
        if (depts2.size() > 0 && depts2 != null) {
            for (int i = 0; i < depts2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = depts2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + depts2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText(showStr2);
        }

        // Copy delivery snapshot, restored on submit when copyList is empty.
        oldUsers2.addAll(users2);
        oldOrgs2.addAll(orgs2);
        oldDepts2.addAll(depts2);
        //发文对象
        oldUsers3.clear();
        oldOrgs3.clear();
        oldDepts3.clear();
        String postObject = redAffairBean.getPostObject();
        PostObject deliveryPost = GsonUtil.buildGson().fromJson(postObject, PostObject.class);

        List<Users> users3 = deliveryPost.getUsers();
        List<Users> orgs3 = deliveryPost.getOrgs();
        List<Users> depts3 = deliveryPost.getDepts();

        // Post object is joined the same way into tv_sent_to.
        String showStr3 = "";
        if (users3.size() > 0 && users3 != null) {
            for (int i = 0; i < users3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = users3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + users3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText("");
        }
        if (orgs3.size() > 0 && orgs3 != null) {
            for (int i = 0; i < orgs3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = orgs3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + orgs3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText(showStr3);
        }
        if (depts3.size() > 0 && depts3 != null) {
            for (int i = 0; i < depts3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = depts3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + depts3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText(showStr3);
        }

        // Post object snapshot, restored on submit when objectList is empty.
        oldUsers3.addAll(users3);
        oldOrgs3.addAll(orgs3);
        oldDepts3.addAll(depts3);

        // Maps approve way 0 to 3 to a label; any other value leaves the text unchanged.
        int approveWay = redAffairBean.getApproveWay();
        if (approveWay == 0) {
            tv_approval_method.setText("上级审批");
        } else if (approveWay == 1) {
            tv_approval_method.setText("总经理审批");
        } else if (approveWay == 2) {
            tv_approval_method.setText("法人审批");
        } else if (approveWay == 3) {
            tv_approval_method.setText("集团审批");
        }
        // Remark text, editable through request code 4444 and sent as remark for type 2.
        tv_red_remark.setText(bean.getRemark());

        // 红头所需印章
        List<SealListBean> mSealList = bean.getSealList();

        // Here listjs is cleared whether or not the seal list has entries, so a red file with no
        // seals sends an empty jsealIds.
        listjs.clear();
        if (mSealList.size() > 0) {
            boolean isJs = false;
            int jid = 0;
            String showStr4 = "";
            // Each seal's id goes into listjs and its name into the joined text. The last type 10
            // seal sets jid, the id used to find transaction details.
            for (int i = 0; i < mSealList.size(); i++) {
                if (mSealList.get(i).getSealType() == 10) {
                    isJs = true;
                    jid = mSealList.get(i).getId();
                }

                listjs.add(mSealList.get(i).getId());

                if (TextUtils.isEmpty(showStr4)) {
                    showStr4 = mSealList.get(i).getSealName();
                } else {
                    showStr4 = showStr4 + "/" + mSealList.get(i).getSealName();
                }
            }
            //印章类型为10的是联署章

            tv_red_required_seal.setText(showStr4);

            // A type 10 seal shows the three red detail rows; the matching transaction then fills
            // them.
            if (isJs) {
                layout_select_type_last11.setVisibility(View.VISIBLE);//文件所需印章是联署章 就显示 否则不显示
                layout_select_type_last9.setVisibility(View.VISIBLE);
                layout_select_type_last10.setVisibility(View.VISIBLE);

                List<SealTransactionsBean> mList = bean.getSealTransactions();
                if (mList == null || mList.isEmpty()) {
                    // With no transactions the rows stay visible but keep their layout text; this
                    // return is also the end of the method.
                    return;
                }
                for (int j = 0; j < mList.size(); j++) {
                    if (jid == mList.get(j).getJsealId()) {
                        tv_red_seal_name.setText(mList.get(j).getSealName());
                        tv_red_seal_reason.setText(mList.get(j).getSealReason());
                        tv_red_seal_num.setText(mList.get(j).getSealCount() + "");
                    }
                }
            } else {
                // Without a type 10 seal, or with no seals at all, the red detail rows are hidden.
                layout_select_type_last11.setVisibility(View.GONE);//文件所需印章是联署章 就显示 否则不显示
                layout_select_type_last9.setVisibility(View.GONE);
                layout_select_type_last10.setVisibility(View.GONE);
            }
        } else {
            layout_select_type_last11.setVisibility(View.GONE);//文件所需印章是联署章 就显示 否则不显示
            layout_select_type_last9.setVisibility(View.GONE);
            layout_select_type_last10.setVisibility(View.GONE);
        }

    }
    /**
     * Fills the outside affair section: applicant fields, title, file type, dispatch units, then
     * one involve-type branch. Each branch picks one of type_step_1 to type_step_6, parses the
     * involve JSON, fills the section's fields and rebuilds listjs from the loaded seals.
     */
    private void reflashOutSideView() {
        
        // Joins org, department and post with -, the same way as the red file section.
        tv_apply_name.setText(bean.getLaunchUserName());
        tv_apply_org.setText(bean.getLaunchOrgName()+"-"+bean.getLaunchDepartmentName()+"-"+bean.getLaunchPostName());
        // Takes the time of the last element of getStepList(). An empty list throws
        // IndexOutOfBoundsException here, before any type section is touched. The elements must be
        // StepListBean.
        tv_apply_time.setText(bean.getStepList().get(bean.getStepList().size()-1).getTime());
        // Title and file type name are shown as loaded; only the title is read back on submit.
        tv_doc_tittle_two.setText(bean.getTitle());
        tv_file_type.setText(bean.getFileTypeName());
        // Without outsideAffairBean nothing below runs, so no section is shown and listjs keeps
        // its previous content.
        if (outsideAffairBean!=null){
            // Cleared before parsing so a reload does not keep old units.
            mDispatchUnitMoreList.clear();
            
            //解发文单位集合
            try {
                // Parses the dispatch unit JSON into a list. Any exception inside this try,
                // including a null result reaching addAll, lands in the catch, which blanks the
                // issuing unit text.
                List<IDispatchUnit> listUnee = GsonUtil.buildGson().fromJson(outsideAffairBean.getDispatchUnitList(),
                    new TypeToken<List<IDispatchUnit>>() {}.getType());
                mDispatchUnitMoreList.addAll(listUnee);
                // mStepList1 is rebuilt from the loaded units, so even without a new pick submit
                // rebuilds mDispatchUnitMoreList from these entries.
                mStepList1.clear();
        
                String dateStrName = "";
                if (!listUnee.isEmpty()) {
                    for (int index = 0; index < listUnee.size(); index++) {
                        // Each loaded unit becomes a DispatchUnit carrying its id and name with
                        // two empty lists.
                        final DispatchUnit entity =
                            new DispatchUnit(new ArrayList<>(), listUnee.get(index).getId(),
                                listUnee.get(index).getName(), new ArrayList<>());
            
                        if (TextUtils.isEmpty(dateStrName)){
                            // Example: units 甲 and 乙 show as 甲/乙.
                            dateStrName = listUnee.get(index).getName();
                        }else {
                            dateStrName += "/" + listUnee.get(index).getName();
                        }
                        mStepList1.add(entity);
                    }
                    tv_issuing_unit.setText(dateStrName);
                }else {
                    tv_issuing_unit.setText("");
                }
            } catch (Exception e){
                // A failed parse leaves mDispatchUnitMoreList and mStepList1 as they were after
                // clearing.
                tv_issuing_unit.setText("");
            }
            
            
            //赋值事务类型、关联json
            if (outsideAffairBean.getInvolveType() == 0) {
                // Involve type 0 shows type_step_1, the meeting section.
                tv_types_involved.setText("会培类");
                type_step_1.setVisibility(View.VISIBLE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.GONE);
    
                // A null involve JSON leaves the meeting time and location untouched; the remark
                // and seals are still filled.
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
                    tv_will_accompany_time.setText(jason.getMeetingTime());
                    tv_meeting_location.setText(jason.getMeetingAddress());
                }
                //外部需求会培页面赋值
                tv_metting_remark.setText(bean.getRemark());
    
                List<SealListBean> listSeal = bean.getSealList();
                // An empty seal list hides the _metting rows and leaves listjs as it was.
                if (!listSeal.isEmpty()){
                    listjs.clear();
                    int rdSealId = 0;
                    int redSealPlace = 0;
                    String sealString ="";
                    // Each seal's id goes into listjs and its name into the joined text; the last
                    // type 10 seal sets rdSealId.
                    for (int i =0 ;i<listSeal.size();i++){
                        if (listSeal.get(i).getSealType() == 10) {
                            redSealPlace = 1;
                            rdSealId = listSeal.get(i).getId();
                        }
                        listjs.add(listSeal.get(i).getId());
                        if (TextUtils.isEmpty(sealString)){
                            sealString = listSeal.get(i).getSealName();
                        }else {
                            sealString +="/"+listSeal.get(i).getSealName();
                        }
                    }
                    tv_seal_new_metting.setText(sealString);
                    //所需印章中有红印
                    if (redSealPlace == 1) {
                        // A type 10 seal shows the _metting rows; the transaction with matching
                        // jsealId fills them.
                        layout_select_type4_new_metting.setVisibility(View.VISIBLE);
                        layout_select_type5_new_metting.setVisibility(View.VISIBLE);
                        layout_select_type6_new_metting.setVisibility(View.VISIBLE);
                        List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                        if (sealTransactions != null) {
                            if (!sealTransactions.isEmpty()) {
                                for (int i = 0; i < sealTransactions.size(); i++) {
                                    if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                        tv_seal_name_new_metting.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new_metting.setText(sealTransactions.get(i).getSealReason());
                                        tv_seal_num_new_metting.setText(sealTransactions.get(i).getSealCount() + "");
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a type 10 seal the _metting rows are hidden.
                        layout_select_type4_new_metting.setVisibility(View.GONE);
                        layout_select_type5_new_metting.setVisibility(View.GONE);
                        layout_select_type6_new_metting.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type4_new_metting.setVisibility(View.GONE);
                    layout_select_type5_new_metting.setVisibility(View.GONE);
                    layout_select_type6_new_metting.setVisibility(View.GONE);
                }
            } else if (outsideAffairBean.getInvolveType() == 1) {
                // Involve type 1 shows type_step_3, the judicial section.
                tv_types_involved.setText("司法类");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.VISIBLE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.GONE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
                    // This local type holds the prosecution type and hides the file type field
                    // only inside this block.
                    int type = jason.getProsecutionType();
                    if (type == 0) {
                        tv_right1_step3_one_new.setVisibility(View.VISIBLE);
                        tv_prosecution_party.setText("公司");
                        // For a company prosecution, tapping the party opens the prosecutions JSON
                        // when it is non-empty.
                        tv_prosecution_party.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getProsecutions())){
                                return;
                            }
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getProsecutions(),"起诉方");
                        });
        
                        // For a company prosecution, the involved objects come from the
                        // prosecutions JSON.
                        tv_object_involved.setText(getInvolveTarget(jason.getProsecutions()));
                        // Opens the detail screen only when both the prosecutions and the involve
                        // targets JSON are non-empty.
                        tv_object_involved.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getProsecutions())){
                                return;
                            }
                            if (TextUtils.isEmpty(jason.getInvolveTargets())){
                                return;
                            }
                            TransactionApproveDataActivity.launch(TransactionApprovalActivity.this,jason.getProsecutions(),jason.getInvolveTargets());
                        });
    
                    } else if (type == 1) {
        
                        tv_right1_step3_one_new.setVisibility(View.VISIBLE);
                        tv_prosecution_party.setText("职工");
                        // For an employee prosecution, tapping the party requires non-empty
                        // involve targets but opens the prosecutions JSON.
                        tv_prosecution_party.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getInvolveTargets())){
                                return;
                            }
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getProsecutions(),"起诉方");
                        });
        
                        // For an employee prosecution, the involved objects come from the involve
                        // targets JSON.
                        tv_object_involved.setText(getInvolveTarget(jason.getInvolveTargets()));
                        tv_object_involved.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getInvolveTargets())) {
                                return;
                            }
                            // Opens the involve targets JSON when it is non-empty.
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getInvolveTargets(),"涉及对象");
            
                        });
                    } else if (type == 2) {
                        // Type 2 shows 其他, hides the arrow and adds no click handlers.
                        tv_object_involved.setText(getInvolveTarget(jason.getInvolveTargets()));
                        tv_right1_step3_one_new.setVisibility(View.INVISIBLE);
                        tv_prosecution_party.setText("其他");
        
                    }
                }
    
                // With no involve JSON the object and claim texts are blanked and the seal part is
                // skipped, so listjs keeps its previous content.
                if (jason == null){
                    tv_object_involved.setText("");
                    tv_litigation_claims.setText("");
                }else {
                    //诉讼请求
                    tv_litigation_claims.setText(jason.getInvolveInfo());
                    //所需印章
                    List<SealListBean> listSeal = bean.getSealList();
                    // A non-empty seal list rebuilds listjs and tv_seal_new; an empty one hides
                    // the _new rows.
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            listjs.add(listSeal.get(i).getId());
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        tv_seal_new.setText(sealString);
                        // A type 10 seal shows the _new rows and fills them from the matching
                        // transaction.
                        if (redSealPlace == 1) {
                            layout_select_type4_new.setVisibility(View.VISIBLE);
                            layout_select_type5_new.setVisibility(View.VISIBLE);
                            layout_select_type6_new.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (!sealTransactions.isEmpty()) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_seal_name_new.setText(sealTransactions.get(i).getSealName());
                                            tv_seal_reason_new.setText(sealTransactions.get(i).getSealReason());
                                            tv_seal_num_new.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type4_new.setVisibility(View.GONE);
                            layout_select_type5_new.setVisibility(View.GONE);
                            layout_select_type6_new.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type4_new.setVisibility(View.GONE);
                        layout_select_type5_new.setVisibility(View.GONE);
                        layout_select_type6_new.setVisibility(View.GONE);
                    }
                }
                
                
            } else if (outsideAffairBean.getInvolveType() == 2) {
                // Involve type 2 shows type_step_6. Everything here runs only when the involve
                // JSON parses to an object, and the JSON's own fields are not shown.
                tv_types_involved.setText("行政数据类");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
        
                    // The remark comes from bean, not from the involve JSON.
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
        
                    List<SealListBean> listSeal = bean.getSealList();
                    // Rebuilds listjs and the joined names only for a non-empty seal list.
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            listjs.add(listSeal.get(i).getId());
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        tv_red_required_seal_money_other.setText(sealString);
                        // A type 10 seal shows the _money_other rows and fills them from the
                        // matching transaction.
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                } else {
                    // With no involve JSON the _money_other rows are hidden and the remark and
                    // seals stay untouched.
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 3) {
                // Involve type 3 repeats the type 2 branch with its own label: type_step_6, remark
                // from bean and seals into the _money_other rows.
                tv_types_involved.setText("其他类");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            // Here the id is added after the name; the order does not change
                            // listjs.
                            listjs.add(listSeal.get(i).getId());
                        }
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    // With no involve JSON the _money_other rows are hidden.
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
        
            } else if (outsideAffairBean.getInvolveType() == 201) {
                // Involve type 201 uses the same type_step_6 branch, labelled 统计年报.
                tv_types_involved.setText("统计年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
        
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            } else if (outsideAffairBean.getInvolveType() == 202) {
                // Involve type 202 uses the same type_step_6 branch, labelled 统计季报.
                tv_types_involved.setText("统计季报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
        
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            } else if (outsideAffairBean.getInvolveType() == 203) {
                // Involve type 203 uses the same type_step_6 branch, labelled 统计月报.
                tv_types_involved.setText("统计月报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
        
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 204) {
                // Involve type 204 shows type_step_2. Company name and scale come from the involve
                // JSON; the remark and seals are filled even when that JSON is null.
                tv_types_involved.setText("企业工商年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.VISIBLE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.GONE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
                    
    
                    //企业名称
                    tv_company_name.setText(jason.getOrgName());
                    //企业规模
                    if (jason.getEnterpriseScale()==0){
                        // Scale 0 to 2 maps to 小微, 规模 or 大型; any other value leaves the text
                        // unchanged.
                        tv_enterprise_size.setText("小微");
                    }else if (jason.getEnterpriseScale()==1){
                        tv_enterprise_size.setText("规模");
            
                    }else if (jason.getEnterpriseScale()==2){
                        tv_enterprise_size.setText("大型");
                    }
                }
    
                // The remark goes to tv_company_remark, editable through request code 2222.
                tv_company_remark.setText(bean.getRemark());
    
                List<SealListBean> listSeal = bean.getSealList();
                // Only a non-empty seal list rebuilds listjs and the rows. This branch has no
                // else, so an empty list leaves the _new_last_new rows as laid out and listjs as
                // it was.
                if (listSeal.size() > 0) {
                    listjs.clear();
                    int rdSealId = 0;
                    int redSealPlace = 0;
                    String sealString ="";
                    for (int i =0 ;i<listSeal.size();i++){
                        if (listSeal.get(i).getSealType() == 10) {
                            redSealPlace = 1;
                            rdSealId = listSeal.get(i).getId();
                        }
                        listjs.add(listSeal.get(i).getId());
                        if (TextUtils.isEmpty(sealString)){
                            sealString = listSeal.get(i).getSealName();
                        }else {
                            sealString +="/"+listSeal.get(i).getSealName();
                        }
                    }
                    tv_required_seal.setText(sealString);
                    // A type 10 seal shows and fills the _new_last_new rows; otherwise they are
                    // hidden.
                    if (redSealPlace == 1) {
                        layout_select_type4_new_last_new.setVisibility(View.VISIBLE);
                        layout_select_type5_new_last_new.setVisibility(View.VISIBLE);
                        layout_select_type6_new_last_new.setVisibility(View.VISIBLE);
                        List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                        if (sealTransactions != null) {
                            if (sealTransactions.size() > 0) {
                                for (int i = 0; i < sealTransactions.size(); i++) {
                                    if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                        tv_seal_name_new_last_new.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new_last_new.setText(sealTransactions.get(i).getSealReason());
                                        tv_seal_num_new_last_new.setText(sealTransactions.get(i).getSealCount() + "");
                                    }
                                }
                            }
                        }
                    } else {
                
                        layout_select_type4_new_last_new.setVisibility(View.GONE);
                        layout_select_type5_new_last_new.setVisibility(View.GONE);
                        layout_select_type6_new_last_new.setVisibility(View.GONE);
                    }
                }//所需印章下关联数据

            }else if (outsideAffairBean.getInvolveType() == 205) {
                // Involve type 205 shows type_step_4. Every field here is filled only when the
                // involve JSON parses; otherwise the section keeps its layout state.
                tv_types_involved.setText("劳动保障书面审查");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.VISIBLE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.GONE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
        
                    tv_company_name_two.setText(jason.getOrgName());
                    // workTime 1 shows 标准工时制 and 2 shows 综合工时制; other values leave the text
                    // unchanged.
                    int workTime=jason.getWorkTime();
        
                    //工时制度
                    if (workTime==1){
                        tv_working_hour_system.setText("标准工时制");
                    }else if (workTime==2){
                        tv_working_hour_system.setText("综合工时制");
            
                    }
                    //备注
                    tv_working_hour_system_remark.setText(bean.getRemark());
        
                    List<SealListBean> listSeal = bean.getSealList();
                    // A non-empty seal list rebuilds listjs and the _work rows; an empty one hides
                    // them.
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            listjs.add(listSeal.get(i).getId());
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        tv_red_required_seal_work.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_work.setVisibility(View.VISIBLE);
                            layout_select_type_last10_work.setVisibility(View.VISIBLE);
                            layout_select_type_last11_work.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_work.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_work.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_work.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                            layout_select_type_last9_work.setVisibility(View.GONE);
                            layout_select_type_last10_work.setVisibility(View.GONE);
                            layout_select_type_last11_work.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_work.setVisibility(View.GONE);
                        layout_select_type_last10_work.setVisibility(View.GONE);
                        layout_select_type_last11_work.setVisibility(View.GONE);
                    }
                }//所需印章下关联数据

            }else if (outsideAffairBean.getInvolveType() == 206) {
                // Involve type 206 shows type_step_5, with the org name, the remark and the _money
                // seal rows.
                tv_types_involved.setText("社保基础调整");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.VISIBLE);
                type_step_6.setVisibility(View.GONE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
        
                    tv_company_name_three.setText(jason.getOrgName());
        
                    tv_company_name_three_remark_money.setText(bean.getRemark());
        
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            listjs.add(listSeal.get(i).getId());
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        // The joined seal names go to tv_red_required_seal_money.
                        tv_red_required_seal_money.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                            layout_select_type_last9_money.setVisibility(View.GONE);
                            layout_select_type_last10_money.setVisibility(View.GONE);
                            layout_select_type_last11_money.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money.setVisibility(View.GONE);
                        layout_select_type_last10_money.setVisibility(View.GONE);
                        layout_select_type_last11_money.setVisibility(View.GONE);
                    }
                } else {
                    // With no involve JSON the _money rows are hidden.
                    layout_select_type_last9_money.setVisibility(View.GONE);
                    layout_select_type_last10_money.setVisibility(View.GONE);
                    layout_select_type_last11_money.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 207) {
                // Involve type 207 repeats the 206 branch with its own label and the same
                // type_step_5 views.
                tv_types_involved.setText("公积金基数调整");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.VISIBLE);
                type_step_6.setVisibility(View.GONE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
        
                    tv_company_name_three.setText(jason.getOrgName());
        
                    tv_company_name_three_remark_money.setText(bean.getRemark());
        
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            listjs.add(listSeal.get(i).getId());
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        // The joined seal names go to tv_red_required_seal_money.
                        tv_red_required_seal_money.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                            layout_select_type_last9_money.setVisibility(View.GONE);
                            layout_select_type_last10_money.setVisibility(View.GONE);
                            layout_select_type_last11_money.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money.setVisibility(View.GONE);
                        layout_select_type_last10_money.setVisibility(View.GONE);
                        layout_select_type_last11_money.setVisibility(View.GONE);
                    }
                } else {
                    layout_select_type_last9_money.setVisibility(View.GONE);
                    layout_select_type_last10_money.setVisibility(View.GONE);
                    layout_select_type_last11_money.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 208) {
                // Involve type 208 uses the type_step_6 branch, labelled 其他文件.
                tv_types_involved.setText("其他文件");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 209) {
                // Involve type 209 uses the type_step_6 branch, labelled 劳务派遣经营许可证年报.
                tv_types_involved.setText("劳务派遣经营许可证年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 210) {
                // Involve type 210 uses the type_step_6 branch, labelled 人力资源服务许可证年报.
                tv_types_involved.setText("人力资源服务许可证年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 211) {
                // Involve type 211 uses the type_step_6 branch, labelled 综合工时制年报.
                tv_types_involved.setText("综合工时制年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 212) {
                // Involve type 212 uses the type_step_6 branch, labelled 码号资源年报.
                tv_types_involved.setText("码号资源年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 213) {
                // Involve type 213 uses the type_step_6 branch, labelled 代理记账年报.
                tv_types_involved.setText("代理记账年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 214) {
                // Involve type 214 uses the type_step_6 branch, labelled 用工检测数据月报.
                tv_types_involved.setText("用工检测数据月报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 215) {
                // Involve type 215 uses the type_step_6 branch, labelled 统计局年报.
                tv_types_involved.setText("统计局年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 216) {
                // Involve type 216 uses the type_step_6 branch, labelled 统计局季报.
                tv_types_involved.setText("统计局季报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 217) {
                // Involve type 217 uses the type_step_6 branch, labelled 统计局月报.
                tv_types_involved.setText("统计局月报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 218) {
                // Involve type 218 uses the type_step_6 branch, labelled 国高新企业年报.
                tv_types_involved.setText("国高新企业年报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 219) {
                // Involve type 219 uses the type_step_6 branch, labelled 国高新企业季报. Any involve type
                // not matched by these branches shows no section.
                tv_types_involved.setText("国高新企业季报");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
            
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
            
                    List<SealListBean> listSeal = bean.getSealList();
                    if (listSeal.size() > 0) {
                        listjs.clear();
                        int rdSealId = 0;
                        int redSealPlace = 0;
                        String sealString ="";
                        for (int i =0 ;i<listSeal.size();i++){
                            if (listSeal.get(i).getSealType() == 10) {
                                redSealPlace = 1;
                                rdSealId = listSeal.get(i).getId();
                            }
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                            listjs.add(listSeal.get(i).getId());
                        }
                        // The joined seal names go to the type_step_6 seal text.
                        tv_red_required_seal_money_other.setText(sealString);
                        if (redSealPlace == 1) {
                            layout_select_type_last9_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last10_money_other.setVisibility(View.VISIBLE);
                            layout_select_type_last11_money_other.setVisibility(View.VISIBLE);
                            List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                            if (sealTransactions != null) {
                                if (sealTransactions.size() > 0) {
                                    for (int i = 0; i < sealTransactions.size(); i++) {
                                        if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                            tv_red_seal_name_money_other.setText(sealTransactions.get(i).getSealName());
                                            tv_red_seal_reason_money_other.setText(sealTransactions.get(i).getSealReason());
                                            tv_red_seal_num_money_other.setText(sealTransactions.get(i).getSealCount() + "");
                                        }
                                    }
                                }
                            }
                        } else {
                    
                            layout_select_type_last9_money_other.setVisibility(View.GONE);
                            layout_select_type_last10_money_other.setVisibility(View.GONE);
                            layout_select_type_last11_money_other.setVisibility(View.GONE);
                        }
                    } else {
                        layout_select_type_last9_money_other.setVisibility(View.GONE);
                        layout_select_type_last10_money_other.setVisibility(View.GONE);
                        layout_select_type_last11_money_other.setVisibility(View.GONE);
                    }
                }else {
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }
        }
    }

	/**
	 * Parses a JSON array of Prosecutions and joins their names with 、; for example, entries named
	 * 甲 and 乙 give 甲、乙. A null result, such as from a null input, returns an empty string, and a
	 * parse exception reaches the caller.
	 */
	private String getInvolveTarget(String targets) {
		String mun = "";
		List<Prosecutions> newlist = GsonUtil.buildGson().fromJson(targets,
				new TypeToken<List<Prosecutions>>() {
				}.getType());
		if (newlist == null) {
			return mun;
		}
		for (int i = 0; i < newlist.size(); i++) {
			if (TextUtils.isEmpty(mun)) {
				mun = newlist.get(i).getName();
			} else {
				// Names after the first are appended after a 、 separator.
				mun = mun + "、" + newlist.get(i).getName();
			}
		}
		return mun;
	}

	/**
	 * Fills the normal file section: applicant fields, apply time from the last step, title and
	 * remark. It also rebuilds listjs from the loaded seals and toggles the normal seal rows by
	 * the same type 10 rule as the other sections.
	 */
	private void reflashNormalView() {

		tv_apply_name.setText(bean.getLaunchUserName());
		tv_apply_org.setText(bean.getLaunchOrgName() + "-"
				+ bean.getLaunchDepartmentName() + "-"
				+ bean.getLaunchPostName());
		// The apply time is the time of the last entry in the step list.
		tv_apply_time.setText(bean.getStepList()
				.get(bean.getStepList().size() - 1).getTime());
		tv_doc_tittle.setText(bean.getTitle());
		tv_remark.setText(bean.getRemark());
		List<SealListBean> sealList = bean.getSealList();
		// listjs is cleared whether or not the seal list has entries.
		listjs.clear();
		String name = "";
		boolean hasType10Seal = false;
		int jSealId = 0;
		// A non-empty seal list fills tv_seal and listjs; the last type 10 seal sets jSealId.
		if (sealList.size() > 0) {
			for (int i = 0; i < sealList.size(); i++) {
				if (sealList.get(i).getSealType() == 10) {
					jSealId = sealList.get(i).getId();
					hasType10Seal = true;
				}
				listjs.add(sealList.get(i).getId());
				if (TextUtils.isEmpty(name)) {
					name = sealList.get(i).getSealName();
				} else {
					name = name + "/" + sealList.get(i).getSealName();
				}
			}
			tv_seal.setText(name);
			if (hasType10Seal) {
				layout_select_type4.setVisibility(View.VISIBLE);
				layout_select_type5.setVisibility(View.VISIBLE);
				layout_select_type6.setVisibility(View.VISIBLE);
				List<SealTransactionsBean> sealTransactions = bean
						.getSealTransactions();
				if (sealTransactions != null && sealTransactions.size() > 0) {
					for (int i = 0; i < sealTransactions.size(); i++) {
						// The transaction whose jsealId matches fills the name, reason and count
						// rows.
						if (jSealId == sealTransactions.get(i).getJsealId()) {
							tv_seal_name.setText(sealTransactions.get(i)
									.getSealName());
							tv_seal_reason.setText(sealTransactions.get(i)
									.getSealReason());
							tv_seal_num.setText(sealTransactions.get(i)
									.getSealCount() + "");
						}
					}
				}
			} else {
				layout_select_type4.setVisibility(View.GONE);
				layout_select_type5.setVisibility(View.GONE);
				layout_select_type6.setVisibility(View.GONE);
			}
		} else {
			// With no seals the normal detail rows are hidden.
			layout_select_type4.setVisibility(View.GONE);
			layout_select_type5.setVisibility(View.GONE);
			layout_select_type6.setVisibility(View.GONE);
		}

	}

	/**
	 * Receives text from RemarkInformationChangeActivity. Each request code pairs with one remark
	 * row set up in onCreate, and only result code 1122 writes the returned remarkBack extra into
	 * that row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled editor returns no Intent, so nothing changes.
		if (data == null) {
			return;
		}
		String back = data.getStringExtra("remarkBack");
		// Any other result code, or a code not listed, leaves every view unchanged.
		if (requestCode == 5566 && resultCode == 1122) {
			tv_remark.setText(back);
		} else if (requestCode == 7788 && resultCode == 1122) {// 印章印章事由
			tv_seal_reason.setText(back);
		} else if (requestCode == 1111 && resultCode == 1122) {
			tv_metting_remark.setText(back);
		} else if (requestCode == 2222 && resultCode == 1122) {
			tv_company_remark.setText(back);
		} else if (requestCode == 3333 && resultCode == 1122) {
			tv_working_hour_system_remark.setText(back);
		} else if (requestCode == 4444 && resultCode == 1122) {
			tv_red_remark.setText(back);
		} else if (requestCode == 1234 && resultCode == 1122) {
			tv_company_name_three_remark_money_other.setText(back);
		} else if (requestCode == 5678 && resultCode == 1122) {
			tv_company_name_three_remark_money.setText(back);
		}
	}

	/**
	 * 附件上传
	 */
	private void uploadFile(final int type) {
		// The fragment exists only after a load branch ran, so this stops submits for failed loads
		// and unknown types.
		if (fileSelectFragment == null) {
			showToast("数据异常或不支持此类型");
			return;
		}
		// Uploads what the single-file fragment holds, then submits from inside the callback, so
		// the payload is built only after the upload reports back.
		UploadUtils.uploadAttach(this, fileSelectFragment,
				new OnFileCallBack() {
					@Override
					public void callBack(ArrayList<Attachment> attachmentPahts) {
						// Passes the returned attachments on; each submit branch uses only the
						// first one.
						requestSubmit(attachmentPahts, type);// 上传结束 提交数据
					}
				});
	}

    /**
     * Builds the editAndApprove payload. Each file type branch serializes its affair bean as data
     * and reads sealCount, sealName, sealReason, title and remark from that section's views, then
     * shared fields are added from bean, step_id and listjs. A newly uploaded file replaces the
     * original; otherwise the original is kept.
     */
    private void requestSubmit(ArrayList<Attachment>fileList, int type) {
      Map<String, Object> params = new HashMap<>();
      List<Users> userlist;
      List<Users> orglist;
      List<Users> deptlist;
      // Types 0, 4 and 5 send the normal affair bean.
      if (type == 0 || type == 4 || type == 5) {//普通
        List<FileListForAffairBean> list = GsonUtil.buildGson().fromJson(normalAffairBean.getFileList(), new TypeToken<List<FileListForAffairBean>>() {
        }.getType());
        List<FileListForAffairBean> sentFileList = new ArrayList<>();
        sentFileList.clear();
        // An uploaded file replaces the list with one entry holding its URL. Otherwise the first
        // original entry is kept. Example: originals [a, b] and no upload send [a].
        if (fileList.size() > 0) {
          FileListForAffairBean bean = new FileListForAffairBean();
          bean.setFileUrl(fileList.get(0).fileUrl);
          sentFileList.add(bean);
        } else {
          if (list != null) {
            if (list.size() > 0) {
              sentFileList.add(list.get(0));
            }
          }
        }
        // The one-entry list is stored back into normalAffairBean as a JSON string before the bean
        // is serialized.
        String affairFileString = GsonUtil.buildGson().toJson(sentFileList);
        normalAffairBean.setFileList(affairFileString);
        params.put("data", GsonUtil.buildGson().toJson(normalAffairBean));
        // The seal fields come from the normal section rows, even when they are hidden.
        params.put("sealCount", tv_seal_num.getText().toString());
        params.put("sealName", tv_seal_name.getText().toString());
        params.put("sealReason", tv_seal_reason.getText().toString());
        params.put("title", tv_doc_tittle.getText().toString());
        params.put("remark", tv_remark.getText().toString());
      } else if (type == 1) {//外出
        // Starts every outside submit from a fresh parse of the loaded data.
        outsideAffairBean = new Gson().fromJson(bean.getData(), OutsideAffairBean.class);
        int involveType = outsideAffairBean.getInvolveType();
        // Involve type 0: meeting time and address are written back, then file and dispatch units
        // as for the other types.
        if (involveType == 0) {
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          if (jason != null) {
            // The meeting time and address are read back from the views, so the values sent are
            // the ones on screen, including any edits.
            jason.setMeetingTime(tv_will_accompany_time.getText().toString());
            jason.setMeetingAddress(tv_meeting_location.getText().toString());
            String involveJson = GsonUtil.buildGson().toJson(jason);
            outsideAffairBean.setInvolveJson(involveJson);
          }
          // An uploaded file wins; otherwise the loaded URL from outsideFile is put back.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          // A non-empty mStepList1 replaces the unit list with entries built from each unit's code
          // and name; an empty one keeps mDispatchUnitMoreList.
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          // The units are stored as a JSON string inside the affair before the affair is
          // serialized.
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_seal_num_new_metting.getText().toString());
          params.put("sealName", tv_seal_name_new_metting.getText().toString());
          params.put("sealReason", tv_seal_reason_new_metting.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_metting_remark.getText().toString());
        } else if (involveType == 1) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_seal_num_new.getText().toString());
          params.put("sealName", tv_seal_name_new.getText().toString());
          params.put("sealReason", tv_seal_reason_new.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", "");
        } else if (involveType == 2) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 3) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 201) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 202) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 203) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 204) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }

          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          // Maps the scale text: 小微 sends 0, 规模 1, 大型 keeps the default 2, and any other text,
          // including empty, sends -1.
          int enter_scale = 2;
          String s = tv_enterprise_size.getText().toString();
          if (TextUtils.equals("小微", s)) {
            enter_scale = 0;
          } else if (TextUtils.equals("规模", s)) {
            enter_scale = 1;
          } else if (!TextUtils.equals("大型", s)) {
            enter_scale = -1;
          }
          jason.setEnterpriseScale(enter_scale);
          String dataNewEnBei = GsonUtil.buildGson().toJson(jason);
          outsideAffairBean.setInvolveJson(dataNewEnBei);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          // The seal fields come from the _new_last_new rows and the remark from
          // tv_company_remark.
          params.put("sealCount", tv_seal_num_new_last_new.getText().toString());
          params.put("sealName", tv_seal_name_new_last_new.getText().toString());
          params.put("sealReason", tv_seal_reason_new_last_new.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_remark.getText().toString());
        } else if (involveType == 205) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }

          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          // Only the exact text 标准工时制 sends workTime 1; every other text, including empty, sends
          // 0.
          int workmode = 0;
          String s = tv_working_hour_system.getText().toString();
          if (TextUtils.equals(s, "标准工时制")) {
            workmode = 1;
          } else if (!TextUtils.equals(s, "标准工时制")) {
            workmode = 0;
          }
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          jason.setWorkTime(workmode);
          String dataWorkSystem = GsonUtil.buildGson().toJson(jason);
          outsideAffairBean.setInvolveJson(dataWorkSystem);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          // The seal fields come from the _work rows and the remark from the working-hour remark.
          params.put("sealCount", tv_red_seal_num_work.getText().toString());
          params.put("sealName", tv_red_seal_name_work.getText().toString());
          params.put("sealReason", tv_red_seal_reason_work.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_working_hour_system_remark.getText().toString());
        } else if (involveType == 206) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money.getText().toString());
          params.put("sealName", tv_red_seal_name_money.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money.getText().toString());
        } else if (involveType == 207) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money.getText().toString());
          params.put("sealName", tv_red_seal_name_money.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money.getText().toString());
        } else if (involveType == 208) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 209) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 210) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 211) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 212) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 213) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 214) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 215) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 216) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 217) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 218) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 219) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          outsideAffairBean.setDispatchUnitList(GsonUtil.buildGson().toJson(mDispatchUnitMoreList));
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        }

      } else if (type == 2) {//红头
        // An uploaded file wins; otherwise the loaded URL from redOnlineFile is put back.
        if (fileList.size() > 0) {
          redAffairBean.setOnlineFile(fileList.get(0).fileUrl);
        } else {
          redAffairBean.setOnlineFile(redOnlineFile);
        }
        // The effective time is read from the view, so a date chosen with timeSelect is sent.
        redAffairBean.setEffectTime(tv_effective_time.getText().toString());
        // Each delivery JSON is parsed, its three lists are rewritten in place, and it is
        // serialized back into redAffairBean.
        ReportDelivery delivery = GsonUtil.buildGson().fromJson(redAffairBean.getReportDelivery(), ReportDelivery.class);
        userlist = delivery.getUsers();
        orglist = delivery.getOrgs();
        deptlist = delivery.getDepts();
        // A non-empty pick replaces the targets; the lists are cleared first so picks never mix
        // with loaded entries.
        if (reportList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < reportList.size(); i++) {
            Sub sub = reportList.get(i);
            int subType = sub.getType();
            // Sub type 0 goes to orgs, 1 to users and 2 to depts, and any other type is dropped.
            // Example: picks [{1, 甲}, {0, 总部}] give users [甲], orgs [总部], depts [].
            if (subType == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (subType == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (subType == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          // With no new pick, the loaded targets are restored from the report snapshot.
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers);
          orglist.addAll(oldOrgs);
          deptlist.addAll(oldDepts);
        }
        // The rebuilt lists are set back on the delivery before it is serialized.
        delivery.setUsers(userlist);
        delivery.setOrgs(orglist);
        delivery.setDepts(deptlist);
        redAffairBean.setReportDelivery(GsonUtil.buildGson().toJson(delivery));
        // Main delivery is rebuilt the same way from maintList or the suffix 1 snapshot.
        MainDelivery mainDelivery = GsonUtil.buildGson().fromJson(redAffairBean.getMainDelivery(), MainDelivery.class);
        userlist = mainDelivery.getUsers();
        orglist = mainDelivery.getOrgs();
        deptlist = mainDelivery.getDepts();
        if (maintList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();

          for (int i = 0; i < maintList.size(); i++) {
            Sub sub = maintList.get(i);
            int subType = sub.getType();
            if (subType == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (subType == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (subType == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }


        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers1);
          orglist.addAll(oldOrgs1);
          deptlist.addAll(oldDepts1);
        }
        mainDelivery.setUsers(userlist);
        mainDelivery.setOrgs(orglist);
        mainDelivery.setDepts(deptlist);
        redAffairBean.setMainDelivery(GsonUtil.buildGson().toJson(mainDelivery));
        // Copy delivery is rebuilt the same way from copyList or the suffix 2 snapshot.
        CopyDelivery copyDelivery = GsonUtil.buildGson().fromJson(redAffairBean.getCopyDelivery(), CopyDelivery.class);
        deptlist = copyDelivery.getDepts();
        userlist = copyDelivery.getUsers();
        orglist = copyDelivery.getOrgs();
        if (copyList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < copyList.size(); i++) {

            Sub sub = copyList.get(i);
            int subType = sub.getType();
            if (subType == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (subType == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (subType == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers2);
          orglist.addAll(oldOrgs2);
          deptlist.addAll(oldDepts2);
        }
        copyDelivery.setDepts(deptlist);
        copyDelivery.setUsers(userlist);
        copyDelivery.setOrgs(orglist);
        redAffairBean.setCopyDelivery(GsonUtil.buildGson().toJson(copyDelivery));
        // Post object is rebuilt the same way from objectList or the suffix 3 snapshot.
        PostObject postObject = GsonUtil.buildGson().fromJson(redAffairBean.getPostObject(), PostObject.class);
        userlist = postObject.getUsers();
        orglist = postObject.getOrgs();
        deptlist = postObject.getDepts();
        if (objectList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < objectList.size(); i++) {
            Sub sub = objectList.get(i);
            int subType = sub.getType();
            if (subType == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (subType == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (subType == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers3);
          orglist.addAll(oldOrgs3);
          deptlist.addAll(oldDepts3);
        }
        postObject.setUsers(userlist);
        postObject.setOrgs(orglist);
        postObject.setDepts(deptlist);
        redAffairBean.setPostObject(GsonUtil.buildGson().toJson(postObject));
        // The seal fields come from the red detail rows and the title and remark from the red
        // section.
        params.put("data", GsonUtil.buildGson().toJson(redAffairBean));
        params.put("sealCount", tv_red_seal_num.getText().toString());
        params.put("sealName", tv_red_seal_name.getText().toString());
        params.put("sealReason", tv_red_seal_reason.getText().toString());
        params.put("title", tv_doc_tittle_last.getText().toString());
        params.put("remark", tv_red_remark.getText().toString());
      }
      // These shared fields are added for every type. type is bean's file type, the same value
      // uploadFile passed in.
      params.put("fileAffairId", bean.getFileAffairId());
      params.put("fileAffairStepId", step_id);
      params.put("fileType", bean.getFileType());
      params.put("filename", bean.getFileTypeName());
      // jsealIds is whatever listjs holds: the last confirmed seal pick from any section, or the
      // ids the loader put there.
      params.put("jsealIds", listjs);
      params.put("launchPostId", bean.getLaunchPostId());
      params.put("type", bean.getType());
      // On success the screen shows a toast and closes; on error it shows the server message and
      // stays open for another try.
      HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/editAndApprove", params, new RxCallback(TransactionApprovalActivity.this, false) {
        @Override
        public void onSuccess(RxResult jsonResult) {
          showToast("审批成功！");
          finish();
        }

        @Override
        public void onError(final int errorCode, final String errorMsg) {
          showToast(errorMsg);
        }
      });
    }

    /**
     * Date picker for the red effective time. Only the first three of its six columns are enabled,
     * and the picked date is formatted with TimeUtils.s_format.
     */
    private void timeSelect() {
        new TimePickerBuilder(this, (date, v) -> {
            // The formatted text is written to the view and later sent as effectTime.
            String timeToStrings= TimeUtils.s_format.format(date);
            tv_effective_time.setText(timeToStrings);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * Same date picker for the meeting time; the result goes into tv_will_accompany_time.
     */
    private void timeSelectnew() {
        new TimePickerBuilder(this, (date, v) -> {
            String timeToStrings= TimeUtils.s_format.format(date);
            tv_will_accompany_time.setText(timeToStrings);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * Refuses the step by posting the step id, the loaded status and the suggestion to the approve
     * endpoint, then closes on success.
     */
    private void requestRegikt(String inputTip) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileAffairStepId", step_id);
        // status is sent as loaded; this screen never changes it.
        map.put("status", status);
        map.put("suggestion", inputTip);
        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/approve", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("拒绝成功！");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Sends the step back with the same three fields as refusing, but to the back endpoint, then
     * closes on success.
     */
    private void requestBack(String inputTip) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileAffairStepId", step_id);
        map.put("status", status);
        map.put("suggestion", inputTip);
        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/back", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("退回成功！");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the server message is shown and the screen stays open.
                showToast(message);
            }
        });
    }
}
