/*
 * Registers the single "gwymsg" route, which opens the organization search result screen, into the
 * caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.organization.activity.OrgSearchResultActivity;

import java.util.Map;

public class ARouter$$Group$$gwymsg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The target class comes from a package outside the one its group name suggests; only the path
    // ties it to "gwymsg".
    atlas.put("/gwymsg/activity_org_search_result", RouteMeta.build(RouteType.ACTIVITY, OrgSearchResultActivity.class, "/gwymsg/activity_org_search_result", "gwymsg", null, -1, Integer.MIN_VALUE));
  }
}
