package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter's injector for ProfileActionListActivity's @Autowired fields (the one its annotation
 * processor would write): fills them from the route's extras, keeping the current values when an
 * extra is absent.
 */
class `ProfileActionListActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as ProfileActionListActivity
        substitute.intent.getStringExtra("user_profile_id")?.let { substitute.usrId = it }
        substitute.actionType = substitute.intent.getIntExtra("action_list_type", substitute.actionType)
    }
}
