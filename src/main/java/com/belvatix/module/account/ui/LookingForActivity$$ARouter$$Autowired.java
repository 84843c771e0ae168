/*
 * Fills LookingForActivity.lookingFor from the "edit_looking_for_value" intent extra.
 */
package com.belvatix.module.account.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LookingForActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LookingForActivity substitute = (LookingForActivity) target;
        // If the intent has no extras bundle, or the bundle lacks this key, the field keeps
        // whatever value it already holds.
        substitute.lookingFor = substitute.getIntent().getExtras() == null ? substitute.lookingFor : substitute.getIntent().getExtras().getString("edit_looking_for_value", substitute.lookingFor);
    }

}
