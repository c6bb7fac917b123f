/*
 * Copies the "stepId" string extra from the target activity's launch intent into its stepId field,
 * keeping the field's current value when the intent carries no extras or no such key.
 */
package com.selmeria.affair.approve;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApproveLossRolloverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    ApproveLossRolloverActivity substitute = (ApproveLossRolloverActivity)target;
    substitute.stepId = substitute.getIntent().getExtras() == null ? substitute.stepId : substitute.getIntent().getExtras().getString("stepId", substitute.stepId);
  }
}
