/*
 * Registers the affair module's screens with the ARouter framework by mapping each path string to
 * the Activity class that opens for it. The router passes a map to loadInto, and each put adds one
 * RouteMeta. Each RouteMeta holds the route type, target class, path, group name, an optional map
 * of declared extras, and two trailing numbers that are the same on every entry. The class keeps
 * no state of its own; everything lands in the caller's map, so a repeated call writes the same
 * entries again. A screen is found purely by looking up its full path key in that map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.affair.account.AccountBackActivity;
import com.selmeria.affair.account.AccountBackApprovalActivity;
import com.selmeria.affair.account.AccountHistoryActivity;
import com.selmeria.affair.account.AuxiliaryInformationActivity;
import com.selmeria.affair.account.IndividualAccountActivity;
import com.selmeria.affair.account.PrivateAccountActivity;
import com.selmeria.affair.account.SearchAccountHisActivity;
import com.selmeria.affair.account.UserSalaryActivity;
import com.selmeria.affair.account.UserSalaryDetailActivity;
import com.selmeria.affair.account.WithdrawalApprovalActivity;
import com.selmeria.affair.approve.ApproveAttendChangeActivity;
import com.selmeria.affair.approve.ApproveAttendChangeNewActivity;
import com.selmeria.affair.approve.ApproveDirectInviteDetailActivity;
import com.selmeria.affair.approve.ApproveEconomicContractActivity;
import com.selmeria.affair.approve.ApproveLossRolloverActivity;
import com.selmeria.affair.approve.ApproveMonthAbnormalDataActivity;
import com.selmeria.affair.approve.ApproveMonthAbnormalDetailActivity;
import com.selmeria.affair.approve.ApproveNoneOperatingIncomeActivity;
import com.selmeria.affair.approve.RequestForAbnormalServiceDataActivity;
import com.selmeria.affair.approve.SubmissionActivity;
import com.selmeria.affair.approve.TransactionApprovalActivity;
import com.selmeria.affair.askleave.ApplyAskLeaveActivity;
import com.selmeria.affair.askleave.ApplyAskLeaveBackActivity;
import com.selmeria.affair.askleave.AskLeaveDataActivity;
import com.selmeria.affair.askleave.AskLeaveMainActivity;
import com.selmeria.affair.askleave.AskLeaveRevokeDetailActivity;
import com.selmeria.affair.bloc.BlocActivity;
import com.selmeria.affair.company.BookKeepingActivity;
import com.selmeria.affair.company.FundBalanceActivity;
import com.selmeria.affair.company.JournalTableActivity;
import com.selmeria.affair.company.SettlementSheetActivity;
import com.selmeria.affair.deposit.AccountDepositCompleteActivity;
import com.selmeria.affair.deposit.AccountDepositDataActivity;
import com.selmeria.affair.deposit.DepartmentApplyActivity;
import com.selmeria.affair.deposit.DepartmentDataActivity;
import com.selmeria.affair.deposit.MultiSelectActivity;
import com.selmeria.affair.form.checkdetail.CheckDetailActivity;
import com.selmeria.affair.form.checkdetail.CompanyCheckDetailActivity;
import com.selmeria.affair.form.fundtracking.FundTrackingActivity;
import com.selmeria.affair.fund.AffairReversionDataActivity;
import com.selmeria.affair.fund.AffairReversionDocActivity;
import com.selmeria.affair.fund.ConfirmReceiptActivity;
import com.selmeria.affair.fund.FinancialPaymentActivity;
import com.selmeria.affair.fund.FundWithDrawActivity;
import com.selmeria.affair.fund.FundWithDrawCheckActivity;
import com.selmeria.affair.fund.FundWithDrawCheckListActivity;
import com.selmeria.affair.fund.FundWithDrawHistoryActivity;
import com.selmeria.affair.inspecthousehold.HouseInspectingActivity;
import com.selmeria.affair.inspecthousehold.InspectApproveInfoActivity;
import com.selmeria.affair.inspecthousehold.InspectApproveStepActivity;
import com.selmeria.affair.inspecthousehold.InspectHouseholdActivity;
import com.selmeria.affair.inspecthousehold.NewProjectActivity;
import com.selmeria.affair.inspecthousehold.NewPublicAreaInspectActivity;
import com.selmeria.affair.inspecthousehold.RoomTypeGroupActivity;
import com.selmeria.affair.invoice.InvoiceApplyActivity;
import com.selmeria.affair.invoice.InvoiceCompleteActivity;
import com.selmeria.affair.invoice.SelectContractActivity;
import com.selmeria.affair.ledger.LedgerStartActivity;
import com.selmeria.affair.living.LiveRoomApprovalActivity;
import com.selmeria.affair.living.LivingApplyActivity;
import com.selmeria.affair.living.LivingHistoryActivity;
import com.selmeria.affair.living.LivingRecordActivity;
import com.selmeria.affair.living.LivingRoomActivity;
import com.selmeria.affair.org.ConfirmStructureActivity;
import com.selmeria.affair.org.DepartmentPostSetApproveActivity;
import com.selmeria.affair.org.DepartmentPostSetApproveItemActivity;
import com.selmeria.affair.org.DepartmentSetApproveActivity;
import com.selmeria.affair.org.DepartmentSetApproveItemActivity;
import com.selmeria.affair.org.PartPostSetConfirmActivity;
import com.selmeria.affair.org.PersonalPostSetSureActivity;
import com.selmeria.affair.org.PostSetInfoActivity;
import com.selmeria.affair.org.RelationPostSetSureActivity;
import com.selmeria.affair.org.WorkGroupApproveActivity;
import com.selmeria.affair.org.WorkGroupApproveItemActivity;
import com.selmeria.affair.paycompany.BookKeepingDetailActivity;
import com.selmeria.affair.paycompany.PayCompanyApplyActivity;
import com.selmeria.affair.receipt.ReceiptSureActivity;
import com.selmeria.affair.recover.RecoverApplyActivity;
import com.selmeria.affair.salary.SalarySheetActivity;
import com.selmeria.affair.salary.SalarySumSheetActivity;
import com.selmeria.affair.signature.SignatureDrawActivity;
import com.selmeria.affair.signature.SignaturePersonalActivity;
import com.selmeria.affair.signet.ApproveHisActivity;
import com.selmeria.affair.signet.DealSignetActivity;
import com.selmeria.affair.simpleform.StartAffairActivity;
import com.selmeria.affair.simpleform.StartFormDataActivity;
import com.selmeria.affair.supervision.SupervisorApproveActivity;
import com.selmeria.affair.topic.ThemeApplicationApprovalFormActivity;
import com.selmeria.affair.topic.ThemeApplicationTransactionFormActivity;
import com.selmeria.affair.topic.ThemeTopicDeleteActivity;
import com.selmeria.affair.topic.TopicDetailActivity;
import com.selmeria.affair.topic.TopicDetailFileActivity;
import com.selmeria.affair.topic.TopicDetailReadActivity;
import com.selmeria.affair.topic.TopicDiscussionActivity;
import com.selmeria.affair.topic.TopicReplayListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup for the group named "affair". Every path put here starts with "/affair/"
 * and every RouteMeta names "affair" as its group, so the group string and the first path segment
 * must be kept in step when a route is added or renamed. The class declares no fields, so one
 * instance can fill any number of maps.
 */
public class ARouter$$Group$$affair implements IRouteGroup {
  /**
   * Only adds entries to the supplied map and returns nothing; it never clears or reads the map,
   * so entries already in atlas for other paths are left as they are. Because Map.put replaces the
   * value on an equal key, a path put twice, here or elsewhere, keeps only the last RouteMeta
   * written. A null atlas throws a NullPointerException on the first put, before any route is
   * stored. The entries run in alphabetical path order, which has no effect on lookup and only
   * makes it easy to see where a new path belongs.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its path twice: once as the map key and once as the third argument to
    // RouteMeta.build. The two copies must be identical, or the stored RouteMeta describes a
    // different path from the key it sits under. RouteType.ACTIVITY marks the target as an
    // Activity class. A null fifth argument, as here, declares no typed extras for the screen.
    atlas.put("/affair/activity_account_approval", RouteMeta.build(RouteType.ACTIVITY, AccountBackApprovalActivity.class, "/affair/activity_account_approval", "affair", null, -1, Integer.MIN_VALUE));
    // The last two arguments, -1 and Integer.MIN_VALUE, fill the priority and extra slots of
    // RouteMeta.build. They are the same on every route in this group, so no screen here is ranked
    // or marked differently from another by those values.
    atlas.put("/affair/activity_account_back", RouteMeta.build(RouteType.ACTIVITY, AccountBackActivity.class, "/affair/activity_account_back", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_account_deposit_complete", RouteMeta.build(RouteType.ACTIVITY, AccountDepositCompleteActivity.class, "/affair/activity_account_deposit_complete", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_account_history", RouteMeta.build(RouteType.ACTIVITY, AccountHistoryActivity.class, "/affair/activity_account_history", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_account_private", RouteMeta.build(RouteType.ACTIVITY, PrivateAccountActivity.class, "/affair/activity_account_private", "affair", null, -1, Integer.MIN_VALUE));
    // The extras map uses double-brace initialization, an anonymous HashMap subclass whose
    // instance initializer calls put. Each such literal is a separate anonymous class, and because
    // loadInto is an instance method, each map also holds a reference to this group object. Keys
    // are the names of the extras, and each value is an integer type code; here the single key
    // stepId gets code 8.
    atlas.put("/affair/activity_affair_reversion_doc", RouteMeta.build(RouteType.ACTIVITY, AffairReversionDocActivity.class, "/affair/activity_affair_reversion_doc", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_affair_reversion_doc_data", RouteMeta.build(RouteType.ACTIVITY, AffairReversionDataActivity.class, "/affair/activity_affair_reversion_doc_data", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_apply_account_deposit", RouteMeta.build(RouteType.ACTIVITY, DepartmentApplyActivity.class, "/affair/activity_apply_account_deposit", "affair", null, -1, Integer.MIN_VALUE));
    // This screen, like the reversion document screen above, declares only stepId. The key string
    // is the only link between an extra and this declaration, so renaming it on one side alone
    // breaks the pairing.
    atlas.put("/affair/activity_apply_ask_leave", RouteMeta.build(RouteType.ACTIVITY, ApplyAskLeaveActivity.class, "/affair/activity_apply_ask_leave", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_apply_ask_leave_back", RouteMeta.build(RouteType.ACTIVITY, ApplyAskLeaveBackActivity.class, "/affair/activity_apply_ask_leave_back", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // The widest extras map in the group, with seven keys: date with code 4, stepType and type
    // with code 3, and deptId, postId, userId and orgId with code 8. The order of the put calls
    // does not matter, since a HashMap keeps no insertion order; only the name and code paired
    // under each key count.
    atlas.put("/affair/activity_apply_ask_leave_data", RouteMeta.build(RouteType.ACTIVITY, AskLeaveDataActivity.class, "/affair/activity_apply_ask_leave_data", "affair", new HashMap<String, Integer>() {{put("date", 4); put("stepType", 3); put("deptId", 8); put("postId", 8); put("type", 3); put("userId", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_apply_invoice", RouteMeta.build(RouteType.ACTIVITY, InvoiceApplyActivity.class, "/affair/activity_apply_invoice", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_apply_multi_select", RouteMeta.build(RouteType.ACTIVITY, MultiSelectActivity.class, "/affair/activity_apply_multi_select", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_apply_pay_company", RouteMeta.build(RouteType.ACTIVITY, PayCompanyApplyActivity.class, "/affair/activity_apply_pay_company", "affair", null, -1, Integer.MIN_VALUE));
    // The key data has code 10 here and on several other routes, but code 9 on the inspect approve
    // step and settlement sheet routes. A code is therefore set per route and per key, not by the
    // key name alone, and copying one route's map onto another can carry the wrong code.
    atlas.put("/affair/activity_approve_his", RouteMeta.build(RouteType.ACTIVITY, ApproveHisActivity.class, "/affair/activity_approve_his", "affair", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_ask_leave_main", RouteMeta.build(RouteType.ACTIVITY, AskLeaveMainActivity.class, "/affair/activity_ask_leave_main", "affair", null, -1, Integer.MIN_VALUE));
    // Declares three extras: data with code 10, and postId and id with code 8. The path ends in
    // main_detail while the class is AskLeaveRevokeDetailActivity; the route string and the class
    // name are independent, and only the string is used for lookup.
    atlas.put("/affair/activity_ask_leave_main_detail", RouteMeta.build(RouteType.ACTIVITY, AskLeaveRevokeDetailActivity.class, "/affair/activity_ask_leave_main_detail", "affair", new HashMap<String, Integer>() {{put("data", 10); put("postId", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // applyId has code 8 here and on the post set info, department post set approve item and work
    // group approve item routes. On the salary sheet route it has code 9, another case of one key
    // name carrying different codes on different screens.
    atlas.put("/affair/activity_attend_change_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveAttendChangeActivity.class, "/affair/activity_attend_change_approve", "affair", new HashMap<String, Integer>() {{put("applyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_attend_change_approve_new", RouteMeta.build(RouteType.ACTIVITY, ApproveAttendChangeNewActivity.class, "/affair/activity_attend_change_approve_new", "affair", null, -1, Integer.MIN_VALUE));
    // Routes with a null extras map, like this one and the company sheet screens below, give the
    // RouteMeta no declared extras at all. Adding one later means replacing the null with a map,
    // not appending to an existing one.
    atlas.put("/affair/activity_bloc", RouteMeta.build(RouteType.ACTIVITY, BlocActivity.class, "/affair/activity_bloc", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_book_keeping_sheet", RouteMeta.build(RouteType.ACTIVITY, BookKeepingActivity.class, "/affair/activity_book_keeping_sheet", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_bookkeeping", RouteMeta.build(RouteType.ACTIVITY, BookKeepingDetailActivity.class, "/affair/activity_bookkeeping", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_check_detail", RouteMeta.build(RouteType.ACTIVITY, CheckDetailActivity.class, "/affair/activity_check_detail", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_company_check_detail", RouteMeta.build(RouteType.ACTIVITY, CompanyCheckDetailActivity.class, "/affair/activity_company_check_detail", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_complete_invoice", RouteMeta.build(RouteType.ACTIVITY, InvoiceCompleteActivity.class, "/affair/activity_complete_invoice", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_confirm_receipt", RouteMeta.build(RouteType.ACTIVITY, ConfirmReceiptActivity.class, "/affair/activity_confirm_receipt", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // Pairs stepId (code 8) with type (code 3). Across this group, stepId has code 8 and type has
    // code 3 on every route that declares them, so those two keys follow one pattern even though
    // others such as data, id and applyId do not.
    atlas.put("/affair/activity_confirm_structure", RouteMeta.build(RouteType.ACTIVITY, ConfirmStructureActivity.class, "/affair/activity_confirm_structure", "affair", new HashMap<String, Integer>() {{put("stepId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_data_account_deposit", RouteMeta.build(RouteType.ACTIVITY, AccountDepositDataActivity.class, "/affair/activity_data_account_deposit", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_data_department", RouteMeta.build(RouteType.ACTIVITY, DepartmentDataActivity.class, "/affair/activity_data_department", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_deal_signet", RouteMeta.build(RouteType.ACTIVITY, DealSignetActivity.class, "/affair/activity_deal_signet", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_department_part_post_set_approve", RouteMeta.build(RouteType.ACTIVITY, PartPostSetConfirmActivity.class, "/affair/activity_department_part_post_set_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); put("postId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_department_post_set_approve", RouteMeta.build(RouteType.ACTIVITY, DepartmentPostSetApproveActivity.class, "/affair/activity_department_post_set_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // Declares applyId with code 8 and status with code 3. The sibling
    // DepartmentSetApproveItemActivity route two lines below declares only data, so item screens
    // under the same approve flow do not share a parameter set.
    atlas.put("/affair/activity_department_post_set_approve_item", RouteMeta.build(RouteType.ACTIVITY, DepartmentPostSetApproveItemActivity.class, "/affair/activity_department_post_set_approve_item", "affair", new HashMap<String, Integer>() {{put("applyId", 8); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_department_set_approve", RouteMeta.build(RouteType.ACTIVITY, DepartmentSetApproveActivity.class, "/affair/activity_department_set_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_department_set_approve_item", RouteMeta.build(RouteType.ACTIVITY, DepartmentSetApproveItemActivity.class, "/affair/activity_department_set_approve_item", "affair", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_direct_invite_detail", RouteMeta.build(RouteType.ACTIVITY, ApproveDirectInviteDetailActivity.class, "/affair/activity_direct_invite_detail", "affair", new HashMap<String, Integer>() {{put("bizType", 8); put("bizId", 8); }}, -1, Integer.MIN_VALUE));
    // The path activity_direct_recurit_contract leads to AuxiliaryInformationActivity with no
    // extras. The path is matched exactly as spelled here, so any caller must use this spelling
    // character for character.
    atlas.put("/affair/activity_direct_recurit_contract", RouteMeta.build(RouteType.ACTIVITY, AuxiliaryInformationActivity.class, "/affair/activity_direct_recurit_contract", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_economic_contract_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveEconomicContractActivity.class, "/affair/activity_economic_contract_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_financial_payment", RouteMeta.build(RouteType.ACTIVITY, FinancialPaymentActivity.class, "/affair/activity_financial_payment", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_fund_balance", RouteMeta.build(RouteType.ACTIVITY, FundBalanceActivity.class, "/affair/activity_fund_balance", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_fund_tracking", RouteMeta.build(RouteType.ACTIVITY, FundTrackingActivity.class, "/affair/activity_fund_tracking", "affair", null, -1, Integer.MIN_VALUE));
    // Declares jumpType with code 3 and stepId with code 8. This is the only route in the group
    // that declares jumpType.
    atlas.put("/affair/activity_fund_with_draw", RouteMeta.build(RouteType.ACTIVITY, FundWithDrawActivity.class, "/affair/activity_fund_with_draw", "affair", new HashMap<String, Integer>() {{put("jumpType", 3); put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_fund_with_draw_check", RouteMeta.build(RouteType.ACTIVITY, FundWithDrawCheckActivity.class, "/affair/activity_fund_with_draw_check", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // Declares four extras, departmentId, postId, userId and orgId, all with code 8. The ask leave
    // data route near the top uses the key deptId instead of departmentId. Names are matched
    // exactly, so the two routes declare different key strings.
    atlas.put("/affair/activity_fund_with_draw_check_data", RouteMeta.build(RouteType.ACTIVITY, FundWithDrawCheckListActivity.class, "/affair/activity_fund_with_draw_check_data", "affair", new HashMap<String, Integer>() {{put("departmentId", 8); put("postId", 8); put("userId", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_fund_with_draw_history", RouteMeta.build(RouteType.ACTIVITY, FundWithDrawHistoryActivity.class, "/affair/activity_fund_with_draw_history", "affair", new HashMap<String, Integer>() {{put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_fund_with_draw_history_search", RouteMeta.build(RouteType.ACTIVITY, SearchAccountHisActivity.class, "/affair/activity_fund_with_draw_history_search", "affair", null, -1, Integer.MIN_VALUE));
    // data has code 10, while title and projectId have code 8. title has code 8 on every route
    // that lists it: this one, both salary sheets and the work group approve item.
    atlas.put("/affair/activity_house_inspecting", RouteMeta.build(RouteType.ACTIVITY, HouseInspectingActivity.class, "/affair/activity_house_inspecting", "affair", new HashMap<String, Integer>() {{put("data", 10); put("title", 8); put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_individual_account", RouteMeta.build(RouteType.ACTIVITY, IndividualAccountActivity.class, "/affair/activity_individual_account", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_inspect_approve_info", RouteMeta.build(RouteType.ACTIVITY, InspectApproveInfoActivity.class, "/affair/activity_inspect_approve_info", "affair", new HashMap<String, Integer>() {{put("inspectId", 8); put("stepId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_inspect_approve_step", RouteMeta.build(RouteType.ACTIVITY, InspectApproveStepActivity.class, "/affair/activity_inspect_approve_step", "affair", new HashMap<String, Integer>() {{put("data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_inspect_household", RouteMeta.build(RouteType.ACTIVITY, InspectHouseholdActivity.class, "/affair/activity_inspect_household", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_inspect_new_project", RouteMeta.build(RouteType.ACTIVITY, NewProjectActivity.class, "/affair/activity_inspect_new_project", "affair", new HashMap<String, Integer>() {{put("postId", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    // Declares post with code 9, data with code 10 and type with code 3. post is a separate key
    // from the postId that other routes declare with code 8.
    atlas.put("/affair/activity_inspect_room_type", RouteMeta.build(RouteType.ACTIVITY, RoomTypeGroupActivity.class, "/affair/activity_inspect_room_type", "affair", new HashMap<String, Integer>() {{put("data", 10); put("post", 9); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // Declares four extras: inspectId and projectId with code 8, data with code 10 and type with
    // code 3. Only this route and the inspect approve info route declare inspectId.
    atlas.put("/affair/activity_inspecting_new_public_area", RouteMeta.build(RouteType.ACTIVITY, NewPublicAreaInspectActivity.class, "/affair/activity_inspecting_new_public_area", "affair", new HashMap<String, Integer>() {{put("inspectId", 8); put("data", 10); put("type", 3); put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_journal_table", RouteMeta.build(RouteType.ACTIVITY, JournalTableActivity.class, "/affair/activity_journal_table", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_ledger_start", RouteMeta.build(RouteType.ACTIVITY, LedgerStartActivity.class, "/affair/activity_ledger_start", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // Of the five live room routes, only the apply route declares an extra, stepId. The room,
    // approval, history and record screens pass null.
    atlas.put("/affair/activity_live_room", RouteMeta.build(RouteType.ACTIVITY, LivingRoomActivity.class, "/affair/activity_live_room", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_live_room_apply", RouteMeta.build(RouteType.ACTIVITY, LivingApplyActivity.class, "/affair/activity_live_room_apply", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_live_room_approval", RouteMeta.build(RouteType.ACTIVITY, LiveRoomApprovalActivity.class, "/affair/activity_live_room_approval", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_live_room_history", RouteMeta.build(RouteType.ACTIVITY, LivingHistoryActivity.class, "/affair/activity_live_room_history", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_live_room_record", RouteMeta.build(RouteType.ACTIVITY, LivingRecordActivity.class, "/affair/activity_live_room_record", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_loss_rollover_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveLossRolloverActivity.class, "/affair/activity_loss_rollover_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_none_operating_income_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveNoneOperatingIncomeActivity.class, "/affair/activity_none_operating_income_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_personal_post_set_sure", RouteMeta.build(RouteType.ACTIVITY, PersonalPostSetSureActivity.class, "/affair/activity_personal_post_set_sure", "affair", new HashMap<String, Integer>() {{put("stepId", 8); put("postId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_personal_signature", RouteMeta.build(RouteType.ACTIVITY, SignaturePersonalActivity.class, "/affair/activity_personal_signature", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_post_set_info", RouteMeta.build(RouteType.ACTIVITY, PostSetInfoActivity.class, "/affair/activity_post_set_info", "affair", new HashMap<String, Integer>() {{put("applyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_receipt", RouteMeta.build(RouteType.ACTIVITY, ReceiptSureActivity.class, "/affair/activity_receipt", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_recover_apply", RouteMeta.build(RouteType.ACTIVITY, RecoverApplyActivity.class, "/affair/activity_recover_apply", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_relation_post_set_sure", RouteMeta.build(RouteType.ACTIVITY, RelationPostSetSureActivity.class, "/affair/activity_relation_post_set_sure", "affair", new HashMap<String, Integer>() {{put("stepId", 8); put("postId", 8); }}, -1, Integer.MIN_VALUE));
    // A worked case of per-route codes. Here applyId is 9, id and title are 8 and data is 10,
    // while on the salary sum sheet route just below, id is 9 instead. Looking up
    // "/affair/activity_salary_sheet" returns a RouteMeta whose extras map holds exactly these
    // four pairs.
    atlas.put("/affair/activity_salary_sheet", RouteMeta.build(RouteType.ACTIVITY, SalarySheetActivity.class, "/affair/activity_salary_sheet", "affair", new HashMap<String, Integer>() {{put("applyId", 9); put("data", 10); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_salary_sum_sheet", RouteMeta.build(RouteType.ACTIVITY, SalarySumSheetActivity.class, "/affair/activity_salary_sum_sheet", "affair", new HashMap<String, Integer>() {{put("id", 9); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_select_contract", RouteMeta.build(RouteType.ACTIVITY, SelectContractActivity.class, "/affair/activity_select_contract", "affair", null, -1, Integer.MIN_VALUE));
    // Declares data with code 9 and type with code 3, matching the code the inspect approve step
    // route gives data rather than the code 10 used on most other routes.
    atlas.put("/affair/activity_settlement_sheet", RouteMeta.build(RouteType.ACTIVITY, SettlementSheetActivity.class, "/affair/activity_settlement_sheet", "affair", new HashMap<String, Integer>() {{put("data", 9); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The drawing screen declares a single extra, type with code 3. The personal signature route
    // above passes null, so the two signature screens differ in what they declare.
    atlas.put("/affair/activity_signature_draw", RouteMeta.build(RouteType.ACTIVITY, SignatureDrawActivity.class, "/affair/activity_signature_draw", "affair", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_start_affair", RouteMeta.build(RouteType.ACTIVITY, StartAffairActivity.class, "/affair/activity_start_affair", "affair", new HashMap<String, Integer>() {{put("stepId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_start_affair_data", RouteMeta.build(RouteType.ACTIVITY, StartFormDataActivity.class, "/affair/activity_start_affair_data", "affair", new HashMap<String, Integer>() {{put("type", 3); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_submission", RouteMeta.build(RouteType.ACTIVITY, SubmissionActivity.class, "/affair/activity_submission", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_supervisor_approve", RouteMeta.build(RouteType.ACTIVITY, SupervisorApproveActivity.class, "/affair/activity_supervisor_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_theme_application_approve", RouteMeta.build(RouteType.ACTIVITY, ThemeApplicationApprovalFormActivity.class, "/affair/activity_theme_application_approve", "affair", null, -1, Integer.MIN_VALUE));
    // Declares stepType and type with code 3 and stepId with code 8. stepType appears only here
    // and on the ask leave data route, with the same code on both.
    atlas.put("/affair/activity_theme_delete_approve", RouteMeta.build(RouteType.ACTIVITY, ThemeTopicDeleteActivity.class, "/affair/activity_theme_delete_approve", "affair", new HashMap<String, Integer>() {{put("stepType", 3); put("stepId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_theme_topic_replay_list", RouteMeta.build(RouteType.ACTIVITY, TopicReplayListActivity.class, "/affair/activity_theme_topic_replay_list", "affair", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_theme_transaction_approve", RouteMeta.build(RouteType.ACTIVITY, ThemeApplicationTransactionFormActivity.class, "/affair/activity_theme_transaction_approve", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_topic_detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/affair/activity_topic_detail", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_topic_detail_file", RouteMeta.build(RouteType.ACTIVITY, TopicDetailFileActivity.class, "/affair/activity_topic_detail_file", "affair", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_topic_detail_read", RouteMeta.build(RouteType.ACTIVITY, TopicDetailReadActivity.class, "/affair/activity_topic_detail_read", "affair", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_topic_discussion", RouteMeta.build(RouteType.ACTIVITY, TopicDiscussionActivity.class, "/affair/activity_topic_discussion", "affair", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_transaction_approval", RouteMeta.build(RouteType.ACTIVITY, TransactionApprovalActivity.class, "/affair/activity_transaction_approval", "affair", null, -1, Integer.MIN_VALUE));
    // The three transaction_approval_exception paths lead to three different classes, all with no
    // extras. They share a path prefix but are separate map entries. The map matches whole keys,
    // so a prefix alone resolves none of them.
    atlas.put("/affair/activity_transaction_approval_exception", RouteMeta.build(RouteType.ACTIVITY, RequestForAbnormalServiceDataActivity.class, "/affair/activity_transaction_approval_exception", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_transaction_approval_exception_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveMonthAbnormalDataActivity.class, "/affair/activity_transaction_approval_exception_approve", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_transaction_approval_exception_approve_detail", RouteMeta.build(RouteType.ACTIVITY, ApproveMonthAbnormalDetailActivity.class, "/affair/activity_transaction_approval_exception_approve_detail", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_user_salary", RouteMeta.build(RouteType.ACTIVITY, UserSalaryActivity.class, "/affair/activity_user_salary", "affair", null, -1, Integer.MIN_VALUE));
    // id has code 3 here, the only route that gives it that code. It has code 8 on the ask leave
    // detail, salary sheet and both topic detail routes, and code 9 on the salary sum sheet route.
    // Shared key names must be checked route by route.
    atlas.put("/affair/activity_user_salary_detail", RouteMeta.build(RouteType.ACTIVITY, UserSalaryDetailActivity.class, "/affair/activity_user_salary_detail", "affair", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_with_drawal_approval", RouteMeta.build(RouteType.ACTIVITY, WithdrawalApprovalActivity.class, "/affair/activity_with_drawal_approval", "affair", null, -1, Integer.MIN_VALUE));
    atlas.put("/affair/activity_work_group_approve", RouteMeta.build(RouteType.ACTIVITY, WorkGroupApproveActivity.class, "/affair/activity_work_group_approve", "affair", new HashMap<String, Integer>() {{put("stepId", 8); }}, -1, Integer.MIN_VALUE));
    // The last entry declares applyId and title, both with code 8. Once it is put, the method
    // returns with every affair path in atlas. A path not put here cannot be resolved through this
    // group.
    atlas.put("/affair/activity_work_group_approve_item", RouteMeta.build(RouteType.ACTIVITY, WorkGroupApproveItemActivity.class, "/affair/activity_work_group_approve_item", "affair", new HashMap<String, Integer>() {{put("applyId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
