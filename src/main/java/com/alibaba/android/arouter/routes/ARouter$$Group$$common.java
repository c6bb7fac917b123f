/*
 * Adds the one "common" group route, mapping the image preview path to ImagePreviewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmeria.common.preview.ImagePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameters are declared, so nothing the preview screen needs is described to the router
    // here.
    atlas.put("/common/preview/image", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/common/preview/image", "common", null, -1, Integer.MIN_VALUE));
  }
}
