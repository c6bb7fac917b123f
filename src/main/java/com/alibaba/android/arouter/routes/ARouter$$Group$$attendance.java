/*
 * Fills the given map with the twenty-one routes of the "attendance" group, each path keyed to the
 * activity it opens, so the router can resolve them once this group is needed. Each entry is one
 * put of a RouteMeta built from the route type, target class, path, group name, an optional
 * parameter map, and the fixed -1 and Integer.MIN_VALUE values. Entries with a parameter map tell
 * the router which extras the target activity takes and under which type code; the rest pass null.
 * Because the puts go into a map the caller owns, a key already present is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.attendance.activity.OverAddTimeApprovalActivity;
import com.syderen.attendance.activity.ScheduleCancelApprovalActivity;
import com.syderen.attendance.activity.abnormal.ApplyAbnormalActivity;
import com.syderen.attendance.activity.abnormal.ApproveAbnormalActivity;
import com.syderen.attendance.activity.abnormal.ApproveScheduleAffairActivity;
import com.syderen.attendance.activity.approve.ApproveScheduleActivity;
import com.syderen.attendance.activity.approve.ApproveScheduleOverTimeActivity;
import com.syderen.attendance.activity.freedom.ApplyAttendMatterActivity;
import com.syderen.attendance.activity.freedom.ApproveFreedomActivity;
import com.syderen.attendance.activity.freedom.AttendMatterListActivity;
import com.syderen.attendance.activity.history.AttendInvalidActivity;
import com.selmeria.attendance.AddHomeAddressActivity;
import com.selmeria.attendance.AlertTimeActivity;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.FootprintActivity;
import com.selmeria.attendance.MapSelectActivity;
import com.selmeria.attendance.SetGpsActivity;
import com.selmeria.attendance.SimpleCommonSelectionActivity;
import com.selmeria.attendance.track.TrackActivity;
import com.selmeria.attendance.track.detail.TrackDetailActivity;
import com.selmeria.attendance.track.list.TrackListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$attendance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first ten routes, covering addresses, alert times, maps, GPS, selection and tracking,
    // declare no parameters.
    atlas.put("/attendance/activity_add_home_address", RouteMeta.build(RouteType.ACTIVITY, AddHomeAddressActivity.class, "/attendance/activity_add_home_address", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_alert_time", RouteMeta.build(RouteType.ACTIVITY, AlertTimeActivity.class, "/attendance/activity_alert_time", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_attendance_edit_map", RouteMeta.build(RouteType.ACTIVITY, AttendanceEditMapActivity.class, "/attendance/activity_attendance_edit_map", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_footprint", RouteMeta.build(RouteType.ACTIVITY, FootprintActivity.class, "/attendance/activity_footprint", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_map_select", RouteMeta.build(RouteType.ACTIVITY, MapSelectActivity.class, "/attendance/activity_map_select", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_set_gps", RouteMeta.build(RouteType.ACTIVITY, SetGpsActivity.class, "/attendance/activity_set_gps", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/activity_simple_common_selection", RouteMeta.build(RouteType.ACTIVITY, SimpleCommonSelectionActivity.class, "/attendance/activity_simple_common_selection", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/track", RouteMeta.build(RouteType.ACTIVITY, TrackActivity.class, "/attendance/track", "attendance", null, -1, Integer.MIN_VALUE));
    // "/attendance/track", "/attendance/track/detail" and "/attendance/track/list" are three
    // unrelated strings as map keys, each tied to its own activity.
    atlas.put("/attendance/track/detail", RouteMeta.build(RouteType.ACTIVITY, TrackDetailActivity.class, "/attendance/track/detail", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/track/list", RouteMeta.build(RouteType.ACTIVITY, TrackListActivity.class, "/attendance/track/list", "attendance", null, -1, Integer.MIN_VALUE));
    // Declares three parameters: "date" and "applyId" share type code 8 while "type" uses code 3,
    // so the router treats them as different kinds of value when it fills extras. The map is an
    // anonymous HashMap subclass filled in its instance initializer, so a new one is built each
    // time this method runs.
    atlas.put("/attendance/view/apply_abnormal", RouteMeta.build(RouteType.ACTIVITY, ApplyAbnormalActivity.class, "/attendance/view/apply_abnormal", "attendance", new HashMap<String, Integer>() {{put("date", 8); put("applyId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // The matter apply and list routes declare no parameters, unlike the matter approval route
    // below, which expects "id".
    atlas.put("/attendance/view/apply_matter", RouteMeta.build(RouteType.ACTIVITY, ApplyAttendMatterActivity.class, "/attendance/view/apply_matter", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/apply_matter_list", RouteMeta.build(RouteType.ACTIVITY, AttendMatterListActivity.class, "/attendance/view/apply_matter_list", "attendance", null, -1, Integer.MIN_VALUE));
    // Most approval routes below take one parameter under code 8, named applyId, approveId or id
    // depending on the route, and callers must use that exact name.
    atlas.put("/attendance/view/approve_abnormal", RouteMeta.build(RouteType.ACTIVITY, ApproveAbnormalActivity.class, "/attendance/view/approve_abnormal", "attendance", new HashMap<String, Integer>() {{put("applyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/approve_abnormal_and_free_apply", RouteMeta.build(RouteType.ACTIVITY, ApproveScheduleAffairActivity.class, "/attendance/view/approve_abnormal_and_free_apply", "attendance", new HashMap<String, Integer>() {{put("approveId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/approve_add_time_approve", RouteMeta.build(RouteType.ACTIVITY, OverAddTimeApprovalActivity.class, "/attendance/view/approve_add_time_approve", "attendance", new HashMap<String, Integer>() {{put("approveId", 8); }}, -1, Integer.MIN_VALUE));
    // The cancel approval route takes "bizId" under code 8 plus "type" under code 3, the same
    // pairing of codes the apply_abnormal route uses.
    atlas.put("/attendance/view/approve_attend_cancel_approve", RouteMeta.build(RouteType.ACTIVITY, ScheduleCancelApprovalActivity.class, "/attendance/view/approve_attend_cancel_approve", "attendance", new HashMap<String, Integer>() {{put("bizId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/approve_matter", RouteMeta.build(RouteType.ACTIVITY, ApproveFreedomActivity.class, "/attendance/view/approve_matter", "attendance", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/approve_overtime_approve", RouteMeta.build(RouteType.ACTIVITY, ApproveScheduleOverTimeActivity.class, "/attendance/view/approve_overtime_approve", "attendance", new HashMap<String, Integer>() {{put("approveId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/view/approve_schedule", RouteMeta.build(RouteType.ACTIVITY, ApproveScheduleActivity.class, "/attendance/view/approve_schedule", "attendance", new HashMap<String, Integer>() {{put("approveId", 8); }}, -1, Integer.MIN_VALUE));
    // "show_invalid" reuses the name "id" with code 8, as "approve_matter" does, though it opens a
    // different activity.
    atlas.put("/attendance/view/show_invalid", RouteMeta.build(RouteType.ACTIVITY, AttendInvalidActivity.class, "/attendance/view/show_invalid", "attendance", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
