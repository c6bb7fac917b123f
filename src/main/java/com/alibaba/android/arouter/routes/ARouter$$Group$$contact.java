/*
 * Adds the one "contact" group route; it is separate from the "contacts" group, whose routes load
 * from another class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syderen.contacts.activity.NewContractSelectActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$contact implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares a single "roomId" parameter under code 8, the same name and code the chat routes
    // use.
    atlas.put("/contact/new_contract_select", RouteMeta.build(RouteType.ACTIVITY, NewContractSelectActivity.class, "/contact/new_contract_select", "contact", new HashMap<String, Integer>() {{put("roomId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
