/*
 * Adds the five "contacts" group routes, for contact and IM search, editing, an assistant screen
 * and a meeting list.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.contacts.activity.AssistantActivity;
import com.syderen.contacts.activity.ContactsSearchActivity;
import com.syderen.contacts.activity.EditActivity;
import com.syderen.contacts.activity.ImSearchActivity;
import com.syderen.meetting.MeettingListActivity;

import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of the five routes declares parameters, so each passes null and the router gets no
    // parameter types for them.
    atlas.put("/contacts/activity_contact_search", RouteMeta.build(RouteType.ACTIVITY, ContactsSearchActivity.class, "/contacts/activity_contact_search", "contacts", null, -1, Integer.MIN_VALUE));
    atlas.put("/contacts/activity_edit", RouteMeta.build(RouteType.ACTIVITY, EditActivity.class, "/contacts/activity_edit", "contacts", null, -1, Integer.MIN_VALUE));
    atlas.put("/contacts/activity_im_search", RouteMeta.build(RouteType.ACTIVITY, ImSearchActivity.class, "/contacts/activity_im_search", "contacts", null, -1, Integer.MIN_VALUE));
    // The "gwy_" prefix is part of the path, so callers must include it exactly as written.
    atlas.put("/contacts/gwy_activity_assistant", RouteMeta.build(RouteType.ACTIVITY, AssistantActivity.class, "/contacts/gwy_activity_assistant", "contacts", null, -1, Integer.MIN_VALUE));
    // This path sits in the "contacts" group yet opens MeettingListActivity from a different
    // package, so the group follows the path and not the package of the target class.
    atlas.put("/contacts/gwy_activity_my_metting_list", RouteMeta.build(RouteType.ACTIVITY, MeettingListActivity.class, "/contacts/gwy_activity_my_metting_list", "contacts", null, -1, Integer.MIN_VALUE));
  }
}
