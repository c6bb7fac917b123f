/*
 * Adds the one "api" group route, whose path has the form of a request URL but opens
 * LeaveRequestActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.attendance.activity.LeaveRequestActivity;

import java.util.Map;

public class ARouter$$Group$$api implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lowered, so a lookup by key needs the
    // exact case.
    atlas.put("/api/attend/leaveNew/getMyLeaveTypeList", RouteMeta.build(RouteType.ACTIVITY, LeaveRequestActivity.class, "/api/attend/leavenew/getmyleavetypelist", "api", null, -1, Integer.MIN_VALUE));
  }
}
