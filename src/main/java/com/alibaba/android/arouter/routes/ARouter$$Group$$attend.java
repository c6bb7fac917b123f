/*
 * Adds the one "attend" group route, opening AttendDetailActivity; "attend" and "attendance" are
 * separate groups loaded by separate classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.AttendDetailActivity;

import java.util.Map;

public class ARouter$$Group$$attend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path match exactly here, and no parameters are declared.
    atlas.put("/attend/view/detail", RouteMeta.build(RouteType.ACTIVITY, AttendDetailActivity.class, "/attend/view/detail", "attend", null, -1, Integer.MIN_VALUE));
  }
}
