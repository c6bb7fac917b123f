/*
 * Adds the one "duty" group route, mapping "/duty/point/detail" to DutyPointDetailActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.attendance.point.DutyPointDetailActivity;

import java.util.Map;

public class ARouter$$Group$$duty implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "duty" repeats the path's first segment, as every route in these classes
    // does.
    atlas.put("/duty/point/detail", RouteMeta.build(RouteType.ACTIVITY, DutyPointDetailActivity.class, "/duty/point/detail", "duty", null, -1, Integer.MIN_VALUE));
  }
}
