/*
 * Adds the one "activity" group route, sending its path to AlertActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.AlertActivity;

import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps "alertAct" in mixed case, while the path stored inside RouteMeta is lower
    // case.
    atlas.put("/activity/alertAct", RouteMeta.build(RouteType.ACTIVITY, AlertActivity.class, "/activity/alertact", "activity", null, -1, Integer.MIN_VALUE));
  }
}
