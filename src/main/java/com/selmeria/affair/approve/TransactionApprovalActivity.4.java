package com.selmeria.affair.approve;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmeria.affair.entity.DispatchUnit;
import com.selmeria.affair.entity.IDispatchUnit;
import com.selmeria.affair.entity.InvokeJason;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.OutsideAffairBean;
import com.selmeria.affair.entity.SealListBean;
import com.selmeria.affair.entity.SealTransactionsBean;
import com.selmeria.affair.entity.StepListBean;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.base.BaseActivity;
import com.selmeria.http.GsonUtil;
import com.litesuits.http.data.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an outside affair for approval. It has a common header plus one of six type sections,
 * type_step_1 to type_step_6. The involve type of outsideAffairBean picks which section is shown.
 */
public class TransactionApprovalActivity extends BaseActivity {
    
    //外部事务
    private LinearLayout type_step_1,type_step_2,type_step_3,type_step_4,type_step_5,type_step_6;
    /**
     * Text views are grouped by suffix. "_metting" belongs to type 0, "_new" to type 1,
     * "_last_new" to type 204, "_work" to type 205, "_money" to types 206 and 207, and
     * "_money_other" to the type_step_6 types.
     */
    private TextView tv_apply_name,tv_apply_org,tv_apply_time,tv_doc_tittle_two,
            tv_file_type,tv_issuing_unit,
            tv_will_accompany_time,tv_meeting_location,tv_metting_remark,
            tv_right1_step3_one_new,tv_prosecution_party,tv_object_involved,tv_litigation_claims,
            tv_company_name,tv_enterprise_size,tv_company_remark,
            tv_company_name_two,tv_working_hour_system,tv_working_hour_system_remark,
            tv_company_name_three,tv_company_name_three_remark_money,
            tv_red_required_seal_money,tv_red_seal_name_money,tv_red_seal_reason_money,tv_red_seal_num_money,
            tv_red_required_seal_work,tv_red_seal_name_work,tv_red_seal_reason_work,tv_red_seal_num_work,
            tv_company_name_three_remark_money_other,tv_red_required_seal_money_other,tv_red_seal_name_money_other,tv_red_seal_reason_money_other,tv_red_seal_num_money_other,
            tv_seal_new_metting,tv_seal_name_new_metting,tv_seal_reason_new_metting,tv_seal_num_new_metting,
            tv_seal_new,tv_seal_name_new,tv_seal_reason_new,tv_seal_num_new,
            tv_required_seal,tv_seal_name_new_last_new,tv_seal_reason_new_last_new,tv_seal_num_new_last_new,tv_types_involved;
    /**
     * Each group of three layouts is shown or hidden together with the red seal's name, reason and
     * count texts of the same suffix.
     */
    private RelativeLayout layout_select_type4_new_metting,layout_select_type5_new_metting,layout_select_type6_new_metting,
            layout_select_type4_new,layout_select_type5_new,layout_select_type6_new,
            layout_select_type4_new_last_new,layout_select_type5_new_last_new,layout_select_type6_new_last_new,
            layout_select_type_last9_money,layout_select_type_last10_money,layout_select_type_last11_money,
            layout_select_type_last9_money_other,layout_select_type_last10_money_other,layout_select_type_last11_money_other,
            layout_select_type_last9_work,layout_select_type_last10_work,layout_select_type_last11_work;
    
    private final List<DispatchUnit> mStepList1 = new ArrayList<>();// 存放转化过的信息单位
    private final List<OrgSelectedBean> list = new ArrayList<>();
    /**
     * Holds the units parsed from the dispatch unit JSON and is rebuilt on every refresh. It stays
     * empty when parsing fails.
     */
    private final List<IDispatchUnit> mDispatchUnitMoreList = new ArrayList<>();
    /**
     * May be null. In that case only the header fields are filled.
     */
    private OutsideAffairBean outsideAffairBean;
    /**
     * Must be set before reflashOutSideView runs. Its step list and seal list are used without
     * null checks.
     */
    private TextAffairBean bean;
    /**
     * Filled from bean's seal list by each type branch. It is cleared only when that list has at
     * least one entry.
     */
    private final List<Integer> listjs = new ArrayList<>();
    /**
     * Fills the screen from bean and outsideAffairBean. bean, its step list and its seal list must
     * be non-null, because all three are dereferenced without checks. outsideAffairBean may be
     * null; then only the five header fields are written and every type section keeps its previous
     * visibility. Each matched involve type shows exactly one of type_step_1 to type_step_6 and
     * hides the other five, so two sections are never visible together. An involve type that no
     * branch matches changes no visibility and leaves tv_types_involved showing the text of the
     * previous refresh.
     */
    private void reflashOutSideView() {
        
        tv_apply_name.setText(bean.getLaunchUserName());
        // For example, org "A", department "B" and post "C" give "A-B-C". A null part appears as
        // the text "null" because of string concatenation.
        tv_apply_org.setText(bean.getLaunchOrgName()+"-"+bean.getLaunchDepartmentName()+"-"+bean.getLaunchPostName());
        // Takes the time of the last element of getStepList(). An empty list throws
        // IndexOutOfBoundsException here, before any type section is touched. The cast requires
        // the elements to be StepListBean.
        tv_apply_time.setText(((StepListBean) bean.getStepList().get(bean.getStepList().size()-1)).getTime());
        tv_doc_tittle_two.setText(bean.getTitle());
        tv_file_type.setText(bean.getFileTypeName());
        if (outsideAffairBean!=null){
            // Cleared before parsing, so a refresh with a new record does not keep units from the
            // previous one.
            mDispatchUnitMoreList.clear();
            
            //解发文单位集合
            try {
                // The TypeToken subclass keeps the generic element type, which a plain List.class
                // would lose to erasure. A null JSON string gives a null list, and addAll(null)
                // then throws. That exception, like any parse error, ends in the catch below.
                List<IDispatchUnit> listUnee = GsonUtil.buildGson().fromJson(outsideAffairBean.getDispatchUnitList(),
                    new TypeToken<List<IDispatchUnit>>() {}.getType());
                mDispatchUnitMoreList.addAll(listUnee);
                // Cleared only after the parse and addAll succeed. If parsing fails, mStepList1
                // keeps the units from the previous refresh while mDispatchUnitMoreList stays
                // empty.
                mStepList1.clear();
        
                // Joins the unit names with "/". For example, units "X", "Y" and "Z" give "X/Y/Z".
                // The test is on the accumulated string, not on the index, so an empty or null
                // first name is replaced by the next one with no leading slash: "" followed by "Y"
                // gives "Y".
                String dateStrName = "";
                if (!listUnee.isEmpty()) {
                    for (int index = 0; index < listUnee.size(); index++) {
                        // Each parsed unit becomes a DispatchUnit carrying only its id and name.
                        // The two list arguments are new, separate, empty lists for every unit.
                        final DispatchUnit entity =
                            new DispatchUnit(new ArrayList<>(), listUnee.get(index).getId(),
                                listUnee.get(index).getName(), new ArrayList<>());
            
                        if (TextUtils.isEmpty(dateStrName)){
                            dateStrName = listUnee.get(index).getName();
                        }else {
                            dateStrName += "/" + listUnee.get(index).getName();
                        }
                        mStepList1.add(entity);
                    }
                    tv_issuing_unit.setText(dateStrName);
                }else {
                    // An empty JSON array clears the text, so the units of a previous refresh do
                    // not stay on screen.
                    tv_issuing_unit.setText("");
                }
            } catch (Exception e){
                // A failure in parsing or joining blanks the issuing unit instead of aborting. The
                // type sections below are still filled.
                tv_issuing_unit.setText("");
            }
            
            
            //赋值事务类型、关联json
            if (outsideAffairBean.getInvolveType() == 0) {
                tv_types_involved.setText("会培类");
                type_step_1.setVisibility(View.VISIBLE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.GONE);
    
                // The involve JSON is parsed outside the try block above. A null or empty string
                // gives a null result, which the check below handles. Malformed JSON throws out of
                // this method and leaves the rest of the screen unfilled.
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                if (jason != null) {
                    tv_will_accompany_time.setText(jason.getMeetingTime());
                    tv_meeting_location.setText(jason.getMeetingAddress());
                }
                //外部需求会培页面赋值
                tv_metting_remark.setText(bean.getRemark());
    
                // getSealList() must be non-null, because isEmpty() is called on it without a
                // check.
                List<SealListBean> listSeal = bean.getSealList();
                if (!listSeal.isEmpty()){
                    // listjs is reset only when at least one seal exists. With an empty seal list
                    // it keeps the ids from the previous refresh.
                    listjs.clear();
                    // rdSealId is read only when redSealPlace is 1, so its starting value of 0
                    // never takes part in a match.
                    int rdSealId = 0;
                    int redSealPlace = 0;
                    String sealString ="";
                    for (int i =0 ;i<listSeal.size();i++){
                        // A seal with sealType 10 is treated as the red seal; the check on
                        // redSealPlace below shows the red-seal rows. If several seals have type
                        // 10, rdSealId ends as the id of the last one, and only that seal's
                        // transaction can be shown.
                        if (listSeal.get(i).getSealType() == 10) {
                            redSealPlace = 1;
                            rdSealId = listSeal.get(i).getId();
                        }
                        listjs.add(listSeal.get(i).getId());
                        // Uses the same joining rule as the unit names: seals "S1" and "S2" give
                        // "S1/S2", and an empty first name is dropped with no leading slash.
                        if (TextUtils.isEmpty(sealString)){
                            sealString = listSeal.get(i).getSealName();
                        }else {
                            sealString +="/"+listSeal.get(i).getSealName();
                        }
                    }
                    tv_seal_new_metting.setText(sealString);
                    //所需印章中有红印
                    if (redSealPlace == 1) {
                        // The three red-seal rows are shown only when the required seals include a
                        // red seal. Otherwise they are hidden with GONE, so they take no space.
                        layout_select_type4_new_metting.setVisibility(View.VISIBLE);
                        layout_select_type5_new_metting.setVisibility(View.VISIBLE);
                        layout_select_type6_new_metting.setVisibility(View.VISIBLE);
                        // Transactions are linked to the red seal through getJsealId(). A null or
                        // empty transaction list leaves the three rows visible with whatever text
                        // they held before. The loop does not break, so if several transactions
                        // match, the last match sets the rows.
                        List<SealTransactionsBean> sealTransactions = bean.getSealTransactions();
                        if (sealTransactions != null) {
                            if (!sealTransactions.isEmpty()) {
                                for (int i = 0; i < sealTransactions.size(); i++) {
                                    if (rdSealId == sealTransactions.get(i).getJsealId()) {
                                        tv_seal_name_new_metting.setText(sealTransactions.get(i).getSealName());
                                        tv_seal_reason_new_metting.setText(sealTransactions.get(i).getSealReason());
                                        // Adding "" turns the count into a String, so the
                                        // CharSequence overload of setText is used. A bare int
                                        // argument would select the overload that looks up a
                                        // string resource id.
                                        tv_seal_num_new_metting.setText(sealTransactions.get(i).getSealCount() + "");
                                    }
                                }
                            }
                        }
                    } else {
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
                    // Prosecution type 0 shows the party as "公司", type 1 as "职工" and type 2 as
                    // "其他". Any other value leaves the party text, the object text and both click
                    // listeners as they were.
                    int type = jason.getProsecutionType();
                    if (type == 0) {
                        // Types 0 and 1 make this view visible, because in those cases the party
                        // and object texts respond to clicks.
                        tv_right1_step3_one_new.setVisibility(View.VISIBLE);
                        tv_prosecution_party.setText("公司");
                        // The listener captures this jason and reads its fields at click time. A
                        // later refresh replaces the listener only if it again takes prosecution
                        // type 0 or 1. A click does nothing while the prosecutions text is empty.
                        tv_prosecution_party.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getProsecutions())){
                                return;
                            }
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getProsecutions(),"起诉方");
                        });
        
                        // For a company prosecution, the involved-object text is derived from the
                        // prosecutions string, not from getInvolveTargets().
                        tv_object_involved.setText(getInvolveTarget(jason.getProsecutions()));
                        // Opens the detail screen only when both the prosecutions and the
                        // involve-targets strings are non-empty, and passes both to it.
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
                        tv_prosecution_party.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getInvolveTargets())){
                                return;
                            }
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getProsecutions(),"起诉方");
                        });
        
                        // For an employee prosecution, the object text comes from
                        // getInvolveTargets(). A click opens those targets with the title "涉及对象",
                        // and does nothing while they are empty.
                        tv_object_involved.setText(getInvolveTarget(jason.getInvolveTargets()));
                        tv_object_involved.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(jason.getInvolveTargets())) {
                                return;
                            }
                            TransactionApproveDataActivity.launchA(TransactionApprovalActivity.this,jason.getInvolveTargets(),"涉及对象");
            
                        });
                    } else if (type == 2) {
                        tv_object_involved.setText(getInvolveTarget(jason.getInvolveTargets()));
                        // INVISIBLE rather than GONE keeps the view's space, so the row does not
                        // shift for type 2. No click listeners are set for this type.
                        tv_right1_step3_one_new.setVisibility(View.INVISIBLE);
                        tv_prosecution_party.setText("其他");
        
                    }
                }
    
                // A null parse result clears both texts, so values from a previous record are not
                // left on screen.
                if (jason == null){
                    tv_object_involved.setText("");
                    tv_litigation_claims.setText("");
                }else {
                    //诉讼请求
                    tv_litigation_claims.setText(jason.getInvolveInfo());
                    //所需印章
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
                            listjs.add(rdSealId);
                            if (TextUtils.isEmpty(sealString)){
                                sealString = listSeal.get(i).getSealName();
                            }else {
                                sealString +="/"+listSeal.get(i).getSealName();
                            }
                        }
                        // Seal names are joined with "/" by the same rule as in the other
                        // branches.
                        tv_seal_new.setText(sealString);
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
                // Types 2, 3, 201 to 203 and 208 to 219 all show type_step_6 and write the same
                // "_money_other" views. Their bodies differ only in the label text. Any change to
                // this section has to be repeated in every one of these branches, or the types
                // will render differently.
                tv_types_involved.setText("行政数据类");
                type_step_1.setVisibility(View.GONE);
                type_step_2.setVisibility(View.GONE);
                type_step_3.setVisibility(View.GONE);
                type_step_4.setVisibility(View.GONE);
                type_step_5.setVisibility(View.GONE);
                type_step_6.setVisibility(View.VISIBLE);
    
                InvokeJason jason =
                    GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
                // In the type_step_6 branches the remark and seal rows are filled only when the
                // involve JSON parsed, even though no field of the parsed object is read. A null
                // parse result hides the three red-seal rows but leaves the remark and seal-name
                // text from an earlier refresh.
                if (jason != null) {
        
                    tv_company_name_three_remark_money_other.setText(bean.getRemark());
        
                    // The seal list is read only inside the parse check here, so a null seal list
                    // is never dereferenced when the involve JSON is null.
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
                        // Shown even when no red seal is present, whereas the three detail rows
                        // below appear only with one.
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
                } else {
                    // Without parsed involve data, only the three red-seal rows are hidden. The
                    // required-seal text keeps its previous value.
                    layout_select_type_last9_money_other.setVisibility(View.GONE);
                    layout_select_type_last10_money_other.setVisibility(View.GONE);
                    layout_select_type_last11_money_other.setVisibility(View.GONE);
                }
            }else if (outsideAffairBean.getInvolveType() == 3) {
                // Type 3 ("其他类") uses the same type_step_6 handling as type 2.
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
                        // Here the seal id is added after the name is joined. The resulting list
                        // is the same as in branches that add it first.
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
        
            } else if (outsideAffairBean.getInvolveType() == 201) {
                // Type 201 ("统计年报") uses the same type_step_6 handling as type 2.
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
                // Type 202 ("统计季报") uses the same type_step_6 handling as type 2.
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
                // Type 203 ("统计月报") uses the same type_step_6 handling as type 2.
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
                // Type 204 ("企业工商年报") shows only type_step_2. Company name and enterprise scale
                // come from the involve JSON. The remark and seals are filled whether or not that
                // JSON parsed.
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
                        // Scale 0 shows "小微", 1 shows "规模" and 2 shows "大型". Any other value
                        // leaves the previous text in place.
                        tv_enterprise_size.setText("小微");
                    }else if (jason.getEnterpriseScale()==1){
                        tv_enterprise_size.setText("规模");
            
                    }else if (jason.getEnterpriseScale()==2){
                        tv_enterprise_size.setText("大型");
                    }
                }
    
                // Set outside the parse check, so the remark appears even when the involve JSON is
                // null.
                tv_company_remark.setText(bean.getRemark());
    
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
                    // This type writes to tv_required_seal and the "_last_new" rows, not to the
                    // "_money_other" views used by the type_step_6 types.
                    tv_required_seal.setText(sealString);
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
                // Type 205 ("劳动保障书面审查") shows only type_step_4. Company name, work time, remark
                // and seals are all filled only when the involve JSON parsed. A null result leaves
                // the whole section with its previous content.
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
                    int workTime=jason.getWorkTime();
        
                    //工时制度
                    if (workTime==1){
                        // Work time 1 shows "标准工时制" and 2 shows "综合工时制". Any other value leaves
                        // the previous text.
                        tv_working_hour_system.setText("标准工时制");
                    }else if (workTime==2){
                        tv_working_hour_system.setText("综合工时制");
            
                    }
                    //备注
                    tv_working_hour_system_remark.setText(bean.getRemark());
        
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
                        // This type uses the "_work" seal views, which belong only to type_step_4.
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
                // Types 206 ("社保基础调整") and 207 share type_step_5 and the "_money" views. Their
                // bodies differ only in the label, so changes must be made in both. A null parse
                // result hides the red-seal rows but leaves the company name, remark and seal
                // names from before.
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
        
                    // The company name comes from the involve JSON, while the remark comes from
                    // bean.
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
            }else if (outsideAffairBean.getInvolveType() == 207) {
                // Type 207 ("公积金基数调整") uses the same type_step_5 handling as type 206.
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
                // Type 208 ("其他文件") uses the same type_step_6 handling as type 2.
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
                // Type 209 ("劳务派遣经营许可证年报") uses the same type_step_6 handling as type 2.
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
                // Type 210 ("人力资源服务许可证年报") uses the same type_step_6 handling as type 2.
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
                // Type 211 ("综合工时制年报") uses the same type_step_6 handling as type 2.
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
                // Type 212 ("码号资源年报") uses the same type_step_6 handling as type 2.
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
                // Type 213 ("代理记账年报") uses the same type_step_6 handling as type 2.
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
                // Type 214 ("用工检测数据月报") uses the same type_step_6 handling as type 2.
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
                // Type 215 ("统计局年报") uses the same type_step_6 handling as type 2.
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
                // Type 216 ("统计局季报") uses the same type_step_6 handling as type 2.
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
                // Type 217 ("统计局月报") uses the same type_step_6 handling as type 2.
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
                // Type 218 ("国高新企业年报") uses the same type_step_6 handling as type 2.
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
                // Type 219 ("国高新企业季报") uses the same type_step_6 handling as type 2.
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


}
