/*
 * Registers eight "meet" activity routes into the caller's map, four of them with typed
 * parameters. As in the joint group, camel-case keys are stored with a lower-case path argument,
 * so only the exact key string finds the entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.meetting.MeetInfoActivity;
import com.syderen.meetting.MeetingDetailActivity;
import com.syderen.meetting.MeetingHistoryActivity;
import com.syderen.meetting.MeetingShareActivity;
import com.syderen.meetting.MeetingShareDetailActivity;
import com.syderen.meetting.MeettingConnectingActivity;
import com.syderen.meetting.create.CreateMeetingActivity;
import com.syderen.meetting.proom.PrivateMeetListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$meet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/meet/calling", RouteMeta.build(RouteType.ACTIVITY, MeettingConnectingActivity.class, "/meet/calling", "meet", null, -1, Integer.MIN_VALUE));
    atlas.put("/meet/create", RouteMeta.build(RouteType.ACTIVITY, CreateMeetingActivity.class, "/meet/create", "meet", null, -1, Integer.MIN_VALUE));
    // The key "/meet/meetDetail" is stored with path "/meet/meetdetail"; "data" carries code 8
    // here and on the meetInfo route.
    atlas.put("/meet/meetDetail", RouteMeta.build(RouteType.ACTIVITY, MeetingDetailActivity.class, "/meet/meetdetail", "meet", new HashMap<String, Integer>() {{put("data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/meet/meetFileShare", RouteMeta.build(RouteType.ACTIVITY, MeetingShareDetailActivity.class, "/meet/meetfileshare", "meet", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/meet/meetHistory", RouteMeta.build(RouteType.ACTIVITY, MeetingHistoryActivity.class, "/meet/meethistory", "meet", null, -1, Integer.MIN_VALUE));
    atlas.put("/meet/meetInfo", RouteMeta.build(RouteType.ACTIVITY, MeetInfoActivity.class, "/meet/meetinfo", "meet", new HashMap<String, Integer>() {{put("data", 8); }}, -1, Integer.MIN_VALUE));
    // This key is already lower case, so the key and the stored path are the same string.
    atlas.put("/meet/private/list", RouteMeta.build(RouteType.ACTIVITY, PrivateMeetListActivity.class, "/meet/private/list", "meet", null, -1, Integer.MIN_VALUE));
    // Unlike the detail and info routes, "data" carries code 10 here, so the same name needs a
    // different kind of value depending on the route.
    atlas.put("/meet/share", RouteMeta.build(RouteType.ACTIVITY, MeetingShareActivity.class, "/meet/share", "meet", new HashMap<String, Integer>() {{put("data", 10); }}, -1, Integer.MIN_VALUE));
  }
}
