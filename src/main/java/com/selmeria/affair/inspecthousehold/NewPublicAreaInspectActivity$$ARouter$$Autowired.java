/*
 * Copies launch-intent extras into a NewPublicAreaInspectActivity passed to inject: projectId and
 * inspectId as strings, selectPost as a parcelable under "data", and type as an int. A missing
 * string or int extra keeps the field's current value, and both string reads are skipped when the
 * intent carries no extras bundle.
 */
package com.selmeria.affair.inspecthousehold;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.affair.entity.HomeJournalPost;

public class NewPublicAreaInspectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewPublicAreaInspectActivity substitute = (NewPublicAreaInspectActivity)target;
        substitute.projectId = substitute.getIntent().getExtras() == null ? substitute.projectId : substitute.getIntent().getExtras().getString("projectId", substitute.projectId);
        // Unlike the other fields this has no fallback, so an intent without "data" leaves
        // selectPost null.
        substitute.selectPost = (HomeJournalPost) substitute.getIntent().getParcelableExtra("data");
        substitute.inspectId = substitute.getIntent().getExtras() == null ? substitute.inspectId : substitute.getIntent().getExtras().getString("inspectId", substitute.inspectId);
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
