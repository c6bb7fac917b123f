/*
 * Registers the one route of the affairs group with ARouter by filling the map given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.fragment.schedulenew.UpComingActivity;

import java.util.Map;

/**
 * The pending list ("待办") entry of the message list.
 */
public class ARouter$$Group$$affairs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the path passed to build, and "affairs" matches this group's name.
    atlas.put("/affairs/activity_need_deal_list", RouteMeta.build(RouteType.ACTIVITY, UpComingActivity.class, "/affairs/activity_need_deal_list", "affairs", null, -1, Integer.MIN_VALUE));
  }
}
