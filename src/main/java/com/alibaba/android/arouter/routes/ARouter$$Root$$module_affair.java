package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module_affair, in the form ARouter generates: registers its groups affair and common. */
public class ARouter$$Root$$module_affair implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("affair", ARouter$$Group$$affair.class);
    routes.put("common", ARouter$$Group$$common.class);
  }
}
