/*
 * Adds the one "entry" group route, which opens MainActivity under the path
 * "/entry/activity_ideal_main".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.MainActivity;

import java.util.Map;

public class ARouter$$Group$$entry implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameters are declared, and the priority and extra slots carry the same -1 and
    // Integer.MIN_VALUE as every other route.
    atlas.put("/entry/activity_ideal_main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/entry/activity_ideal_main", "entry", null, -1, Integer.MIN_VALUE));
  }
}
