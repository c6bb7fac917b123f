/*
 * Fills HouseInspectingActivity's fields from its launching intent when ARouter injects into the
 * activity. projectId and titleString, which comes from the "title" extra, keep their current
 * values when the intent has no extras or lacks the key. selectPost is read from the Parcelable
 * "data" extra and is null when that extra is absent.
 */
package com.selmeria.affair.inspecthousehold;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.affair.entity.HomeJournalPost;

public class HouseInspectingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseInspectingActivity substitute = (HouseInspectingActivity)target;
    substitute.projectId = substitute.getIntent().getExtras() == null ? substitute.projectId : substitute.getIntent().getExtras().getString("projectId", substitute.projectId);
    substitute.titleString = substitute.getIntent().getExtras() == null ? substitute.titleString : substitute.getIntent().getExtras().getString("title", substitute.titleString);
    substitute.selectPost = (HomeJournalPost) substitute.getIntent().getParcelableExtra("data");
  }
}
