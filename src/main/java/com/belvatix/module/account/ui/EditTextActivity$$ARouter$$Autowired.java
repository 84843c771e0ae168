/*
 * Fills EditTextActivity's fields from its launch intent. The "edit_text_value" extra goes into
 * mText and the "edit_type" extra goes into mType.
 */
package com.belvatix.module.account.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditTextActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		EditTextActivity substitute = (EditTextActivity)target;
		// The current field value is the fallback both when the intent has no extras Bundle and
		// when the key is absent.
		substitute.mText = substitute.getIntent().getExtras() == null ? substitute.mText : substitute.getIntent().getExtras().getString("edit_text_value", substitute.mText);
		substitute.mType = substitute.getIntent().getExtras() == null ? substitute.mType : substitute.getIntent().getExtras().getString("edit_type", substitute.mType);
	}
}
