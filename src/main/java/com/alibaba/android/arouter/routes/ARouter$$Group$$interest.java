/*
 * Registers five "interest" activity routes into the caller's map, four of them with typed
 * parameter tables. Each call builds new RouteMeta objects and overwrites any existing entries
 * with the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.charmber.interest.ui.InterestGroupApproveActivity;
import com.selmeria.entry.charmber.interest.ui.InterestGroupCreateActivity;
import com.selmeria.entry.charmber.interest.ui.InterestGroupDetailActivity;
import com.selmeria.entry.charmber.interest.ui.InterestJoinActivity;
import com.selmeria.entry.charmber.interest.ui.InterestMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$interest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both the approve-list and detail routes declare a single "id" with code 8, so they are
    // opened with the same parameter shape.
    atlas.put("/interest/interest_approve_list", RouteMeta.build(RouteType.ACTIVITY, InterestGroupApproveActivity.class, "/interest/interest_approve_list", "interest", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/interest/interest_detail", RouteMeta.build(RouteType.ACTIVITY, InterestGroupDetailActivity.class, "/interest/interest_detail", "interest", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Here "type" carries code 3 and "approveId" code 8, matching how those names are coded in the
    // other groups.
    atlas.put("/interest/interest_group_create", RouteMeta.build(RouteType.ACTIVITY, InterestGroupCreateActivity.class, "/interest/interest_group_create", "interest", new HashMap<String, Integer>() {{put("type", 3); put("approveId", 8); }}, -1, Integer.MIN_VALUE));
    // "data" carries code 10 here, the same code it has in the task-create and meet share routes.
    atlas.put("/interest/interest_join", RouteMeta.build(RouteType.ACTIVITY, InterestJoinActivity.class, "/interest/interest_join", "interest", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/interest/interest_main", RouteMeta.build(RouteType.ACTIVITY, InterestMainActivity.class, "/interest/interest_main", "interest", null, -1, Integer.MIN_VALUE));
  }
}
