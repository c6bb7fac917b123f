package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.fragment.schedulenew.UpComingActivity;
import com.selmeria.entry.fragment.schedulenew.UpcommingHistoryActivity;

import java.util.Map;

/**
 * The built-in notice entries of the message list: the approval notifications (pending and handled
 * items) and the list of messages already handled.
 */
public class ARouter$$Group$$notify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/notify/activity_notification", RouteMeta.build(RouteType.ACTIVITY, UpComingActivity.class, "/notify/activity_notification", "notify", null, -1, Integer.MIN_VALUE));
    atlas.put("/notify/activity_notice_list", RouteMeta.build(RouteType.ACTIVITY, UpcommingHistoryActivity.class, "/notify/activity_notice_list", "notify", null, -1, Integer.MIN_VALUE));
  }
}
