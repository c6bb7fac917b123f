package com.syderen.meetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "data" string extra into meetId. onCreate calls inject before it checks meetId for
 * null.
 */
public class MeetingDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingDetailActivity substitute = (MeetingDetailActivity)target;
    // meetId keeps its current value when the intent has no extras or no "data" key, so a missing
    // id reaches onCreate's null check as null.
    substitute.meetId = substitute.getIntent().getExtras() == null ? substitute.meetId : substitute.getIntent().getExtras().getString("data", substitute.meetId);
  }
}
