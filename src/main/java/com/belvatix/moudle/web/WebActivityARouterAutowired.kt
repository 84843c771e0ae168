/*
 * Copies intent extras into a WebActivity. web_title overrides webTitle, which it keeps as the
 * default, while web_url is assigned only when present, so webUrl otherwise stays unassigned.
 */
package com.belvatix.moudle.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Suppress("OverridingDeprecatedMember", "RedundantVisibilityModifier")
public class `WebActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type throws ClassCastException.
    val substitute = target as WebActivity
    val extras = substitute.intent.extras
    substitute.webTitle = if (extras == null) substitute.webTitle else extras.getString("web_title", substitute.webTitle)
    // 没有传入 web_url 时保持原值
    if (extras != null) {
      extras.getString("web_url")?.let { substitute.webUrl = it }
    }
  }
}
