/*
 * Registers the two "gwycontacts" activity routes, for the contact profile and job hunting info
 * screens, into the caller's map, with no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.contacts.activity.ContactProfileActivity;
import com.syderen.contacts.outereach.activity.JobHuntingInfoActivity;

import java.util.Map;

/**
 * Keys equal their path arguments and share the group's prefix; a second call simply overwrites
 * both entries with new RouteMeta objects.
 */
public class ARouter$$Group$$gwycontacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gwycontacts/activity_contact_profile", RouteMeta.build(RouteType.ACTIVITY, ContactProfileActivity.class, "/gwycontacts/activity_contact_profile", "gwycontacts", null, -1, Integer.MIN_VALUE));
    atlas.put("/gwycontacts/activity_job_hunting_info", RouteMeta.build(RouteType.ACTIVITY, JobHuntingInfoActivity.class, "/gwycontacts/activity_job_hunting_info", "gwycontacts", null, -1, Integer.MIN_VALUE));
  }
}
