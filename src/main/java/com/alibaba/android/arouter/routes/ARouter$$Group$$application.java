/*
 * Adds the two "application" group routes, for the function center screen and its edit screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.entry.func.FunctionActivity;
import com.selmeria.entry.func.FunctionEditActivity;

import java.util.Map;

public class ARouter$$Group$$application implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys are mixed case while the RouteMeta paths are lower case, and neither route
    // declares parameters, so null fills the parameter slot.
    atlas.put("/application/functionCenter", RouteMeta.build(RouteType.ACTIVITY, FunctionActivity.class, "/application/functioncenter", "application", null, -1, Integer.MIN_VALUE));
    atlas.put("/application/functionCenterEdit", RouteMeta.build(RouteType.ACTIVITY, FunctionEditActivity.class, "/application/functioncenteredit", "application", null, -1, Integer.MIN_VALUE));
  }
}
