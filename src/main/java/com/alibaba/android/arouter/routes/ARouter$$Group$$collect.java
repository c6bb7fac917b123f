/*
 * Adds the one "collect" group route, mapping "/collect/detail" to CollectionDetailActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.collection.CollectionDetailActivity;

import java.util.Map;

public class ARouter$$Group$$collect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are identical, the group argument repeats the first path segment, and no
    // parameters are declared.
    atlas.put("/collect/detail", RouteMeta.build(RouteType.ACTIVITY, CollectionDetailActivity.class, "/collect/detail", "collect", null, -1, Integer.MIN_VALUE));
  }
}
