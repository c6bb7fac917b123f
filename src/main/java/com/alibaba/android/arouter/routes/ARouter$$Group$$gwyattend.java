/*
 * Registers thirty activity routes for the "gwyattend" group into a map the caller supplies. Each
 * call to loadInto builds a fresh RouteMeta for each path and stores it under that path, replacing
 * any entry already held for the same key. Every entry uses group "gwyattend", -1 in the priority
 * slot and Integer.MIN_VALUE in the extra slot. Entries differ only in the target activity class,
 * the path, and an optional table of parameter names to integer type codes. The class holds no
 * state, so calling loadInto twice leaves the map holding equal entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.attendance.activity.AskLeaveApplyActivity;
import com.syderen.attendance.activity.AttendApplyActivity;
import com.syderen.attendance.activity.CancelMoreDayScheduleActivity;
import com.syderen.attendance.activity.ChangeAttendActivity;
import com.syderen.attendance.activity.DispatchApplyActivity;
import com.syderen.attendance.activity.ExtraTimeApplyActivity;
import com.syderen.attendance.activity.OverTimeDetailActivity;
import com.syderen.attendance.activity.OvertimeApplyActivity;
import com.syderen.attendance.activity.ScheduleApplyActivity;
import com.syderen.attendance.activity.abnormal.AttendExceptionConfirmActivity;
import com.syderen.attendance.activity.command.GroupCommandActivity;
import com.syderen.attendance.activity.command.MyCommandDetailActivity;
import com.syderen.attendance.activity.command.NewSendCommandActivity;
import com.syderen.attendance.activity.command.SendCommandApplyActivity;
import com.syderen.attendance.activity.command.my.DetailForInstructionActivity;
import com.syderen.attendance.activity.command.my.MyRealCommandActivity;
import com.syderen.attendance.activity.command.my.ReportActivity;
import com.syderen.attendance.activity.command.my.reply.CommandReplyActivity;
import com.syderen.attendance.activity.history.AttendApplyDetailActivity;
import com.syderen.attendance.activity.history.AttendApplyDetailChangeTimeActivity;
import com.syderen.attendance.activity.history.AttendHistoryActivity;
import com.syderen.attendance.activity.task.SendTaskApplyActivity;
import com.syderen.newtask.CreateTaskActivity;
import com.syderen.newtask.activity.ChangeTaskActivity;
import com.syderen.newtask.activity.ChangeTaskHistoryActivity;
import com.syderen.newtask.activity.ExanubeInformationDialogActivity;
import com.syderen.newtask.activity.TaskDetailInformationActivity;
import com.syderen.attendance.activity.tasknew.TaskDetailNewActivity;
import com.syderen.newtask.activity.TaskManagementActivity;
import com.syderen.newtask.activity.TaskPoolActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the routing library can fill its route table through loadInto; it has
 * no fields, so any instance behaves the same.
 */
public class ARouter$$Group$$gwyattend implements IRouteGroup {
  /**
   * Writes straight into atlas, so a null atlas throws NullPointerException at the first put.
   * Every key in this method is distinct and starts with "/gwyattend/", so the order of the puts
   * has no effect on the result.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here the map key and the path argument are the same string, so a lookup by key and the path
    // stored in the RouteMeta agree. A null parameter table means the route declares no typed
    // parameters.
    atlas.put("/gwyattend/activity_attend_apply_detail", RouteMeta.build(RouteType.ACTIVITY, AttendApplyDetailActivity.class, "/gwyattend/activity_attend_apply_detail", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_apply_detail_change", RouteMeta.build(RouteType.ACTIVITY, AttendApplyDetailChangeTimeActivity.class, "/gwyattend/activity_attend_apply_detail_change", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_ask_leave", RouteMeta.build(RouteType.ACTIVITY, AskLeaveApplyActivity.class, "/gwyattend/activity_attend_ask_leave", "gwyattend", null, -1, Integer.MIN_VALUE));
    // The double-brace form builds an anonymous HashMap subclass on every call; both "date" and
    // "postId" carry code 8, and names are matched exactly because String keys are case-sensitive.
    atlas.put("/gwyattend/activity_attend_change", RouteMeta.build(RouteType.ACTIVITY, ChangeAttendActivity.class, "/gwyattend/activity_attend_change", "gwyattend", new HashMap<String, Integer>() {{put("date", 8); put("postId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_dispatch", RouteMeta.build(RouteType.ACTIVITY, DispatchApplyActivity.class, "/gwyattend/activity_attend_dispatch", "gwyattend", new HashMap<String, Integer>() {{put("deptId", 8); put("subUserId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_excetion_confirm", RouteMeta.build(RouteType.ACTIVITY, AttendExceptionConfirmActivity.class, "/gwyattend/activity_attend_excetion_confirm", "gwyattend", new HashMap<String, Integer>() {{put("applyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_extra_apply", RouteMeta.build(RouteType.ACTIVITY, ExtraTimeApplyActivity.class, "/gwyattend/activity_attend_extra_apply", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_history", RouteMeta.build(RouteType.ACTIVITY, AttendHistoryActivity.class, "/gwyattend/activity_attend_history", "gwyattend", null, -1, Integer.MIN_VALUE));
    // Despite the "history_pending" path, this route opens AttendApplyActivity, while the plain
    // history path on the line above opens AttendHistoryActivity; the key alone decides the
    // screen.
    atlas.put("/gwyattend/activity_attend_history_pending", RouteMeta.build(RouteType.ACTIVITY, AttendApplyActivity.class, "/gwyattend/activity_attend_history_pending", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_overtime_apply", RouteMeta.build(RouteType.ACTIVITY, OvertimeApplyActivity.class, "/gwyattend/activity_attend_overtime_apply", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_overtime_apply_detail", RouteMeta.build(RouteType.ACTIVITY, OverTimeDetailActivity.class, "/gwyattend/activity_attend_overtime_apply_detail", "gwyattend", new HashMap<String, Integer>() {{put("applyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_schedule_apply", RouteMeta.build(RouteType.ACTIVITY, ScheduleApplyActivity.class, "/gwyattend/activity_attend_schedule_apply", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_send_command", RouteMeta.build(RouteType.ACTIVITY, SendCommandApplyActivity.class, "/gwyattend/activity_attend_send_command", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_send_new_command", RouteMeta.build(RouteType.ACTIVITY, NewSendCommandActivity.class, "/gwyattend/activity_attend_send_new_command", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_attend_send_task", RouteMeta.build(RouteType.ACTIVITY, SendTaskApplyActivity.class, "/gwyattend/activity_attend_send_task", "gwyattend", null, -1, Integer.MIN_VALUE));
    // Within this group "type" always carries code 3 (here and in the task-create and
    // cancel-schedule routes), while id-like names such as "id" carry 8.
    atlas.put("/gwyattend/activity_task_change", RouteMeta.build(RouteType.ACTIVITY, ChangeTaskActivity.class, "/gwyattend/activity_task_change", "gwyattend", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "data" is declared with code 9 here but 10 in the task-create route below; each table
    // applies only to its own route, so the same name may carry different codes.
    atlas.put("/gwyattend/activity_task_change_history", RouteMeta.build(RouteType.ACTIVITY, ChangeTaskHistoryActivity.class, "/gwyattend/activity_task_change_history", "gwyattend", new HashMap<String, Integer>() {{put("data", 9); }}, -1, Integer.MIN_VALUE));
    // The largest table in the group, with six names. "DRAFT_ID" and "TEMPLATE_ID" are upper case,
    // so callers must use exactly that spelling, and "showRight" carries code 0, unlike any other
    // name in this group.
    atlas.put("/gwyattend/activity_task_create_new", RouteMeta.build(RouteType.ACTIVITY, CreateTaskActivity.class, "/gwyattend/activity_task_create_new", "gwyattend", new HashMap<String, Integer>() {{put("DRAFT_ID", 8); put("data", 10); put("type", 3); put("subUserId", 8); put("showRight", 0); put("TEMPLATE_ID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_task_detail", RouteMeta.build(RouteType.ACTIVITY, TaskDetailInformationActivity.class, "/gwyattend/activity_task_detail", "gwyattend", new HashMap<String, Integer>() {{put("ifUrging", 0); }}, -1, Integer.MIN_VALUE));
    // This target lives in the attendance package while its neighbours come from the newtask
    // package; the group comes from the path, not from where the class lives.
    atlas.put("/gwyattend/activity_task_detail_new", RouteMeta.build(RouteType.ACTIVITY, TaskDetailNewActivity.class, "/gwyattend/activity_task_detail_new", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_task_exanube_dialog", RouteMeta.build(RouteType.ACTIVITY, ExanubeInformationDialogActivity.class, "/gwyattend/activity_task_exanube_dialog", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_task_my_task_list", RouteMeta.build(RouteType.ACTIVITY, TaskManagementActivity.class, "/gwyattend/activity_task_my_task_list", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/activity_task_my_task_pool", RouteMeta.build(RouteType.ACTIVITY, TaskPoolActivity.class, "/gwyattend/activity_task_my_task_pool", "gwyattend", null, -1, Integer.MIN_VALUE));
    // This key has no "activity_" segment; keys here only need the "/gwyattend/" prefix that
    // matches the group argument.
    atlas.put("/gwyattend/cancel_more_schedule", RouteMeta.build(RouteType.ACTIVITY, CancelMoreDayScheduleActivity.class, "/gwyattend/cancel_more_schedule", "gwyattend", new HashMap<String, Integer>() {{put("date", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The six routes from here on share the "gwy_activity_" prefix and all point at command
    // screens, with no parameter tables.
    atlas.put("/gwyattend/gwy_activity_command_detail", RouteMeta.build(RouteType.ACTIVITY, DetailForInstructionActivity.class, "/gwyattend/gwy_activity_command_detail", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/gwy_activity_command_detail_report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/gwyattend/gwy_activity_command_detail_report", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/gwy_activity_group_command", RouteMeta.build(RouteType.ACTIVITY, GroupCommandActivity.class, "/gwyattend/gwy_activity_group_command", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/gwy_activity_group_command_detail", RouteMeta.build(RouteType.ACTIVITY, MyCommandDetailActivity.class, "/gwyattend/gwy_activity_group_command_detail", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/gwy_activity_my_command_list", RouteMeta.build(RouteType.ACTIVITY, MyRealCommandActivity.class, "/gwyattend/gwy_activity_my_command_list", "gwyattend", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwyattend/gwy_activity_my_command_reply", RouteMeta.build(RouteType.ACTIVITY, CommandReplyActivity.class, "/gwyattend/gwy_activity_my_command_reply", "gwyattend", null, -1, Integer.MIN_VALUE));
  }
}
