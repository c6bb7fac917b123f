/*
 * Adds the three routes of the group named "group": a group description screen, a schedule list
 * screen and a schedule create screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sk.weichat.ui.message.multi.desc.GroupDescActivity;
import com.sk.weichat.ui.message.multi.schedule.GroupScheduleListActivity;
import com.sk.weichat.ui.message.multi.schedule.create.CreateGroupScheduleActivity;

import java.util.Map;

public class ARouter$$Group$$group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of the three declares parameters, so each passes null.
    atlas.put("/group/desc", RouteMeta.build(RouteType.ACTIVITY, GroupDescActivity.class, "/group/desc", "group", null, -1, Integer.MIN_VALUE));
    // "/group/schedule/create" and "/group/schedule/list" share a prefix but are separate keys,
    // each tied to its own activity.
    atlas.put("/group/schedule/create", RouteMeta.build(RouteType.ACTIVITY, CreateGroupScheduleActivity.class, "/group/schedule/create", "group", null, -1, Integer.MIN_VALUE));
    atlas.put("/group/schedule/list", RouteMeta.build(RouteType.ACTIVITY, GroupScheduleListActivity.class, "/group/schedule/list", "group", null, -1, Integer.MIN_VALUE));
  }
}
