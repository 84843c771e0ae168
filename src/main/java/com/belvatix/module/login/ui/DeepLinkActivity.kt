/*
 * Intermediate screen opened by a deep link. It hands the launching intent to DeepLinkHelper, then
 * routes to the main route if the account store reports a login, or to the splash route otherwise.
 * Both routes open single-top with no transition animation, and then this screen closes itself.
 */
package com.belvatix.module.login.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.quavimex.arch.core.common.DeepLinkHelper
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.account.AccountStore
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.applySingleTopTaskFlag
import com.belvatix.api.navigation

/**
 * <pre>
 *     desc   : 通过DeepLink唤醒App后的中间页
 * </pre>
 */
class DeepLinkActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		// The status bar is made translucent and light before super.onCreate runs.
		QMUIStatusBarHelper.translucent(this)
		statusBarLightMode()
		super.onCreate(savedInstanceState)

		DeepLinkHelper.getDeepLinkData(intent)

		if (AccountStore.isLogin()) {
			navigation("/main/main") {
				applySingleTopTaskFlag()
				applyNoAnimTransition()
			}
		} else {
			navigation("/splash/splash") {
				applySingleTopTaskFlag()
				applyNoAnimTransition()
			}
		}
		// Closing here keeps this intermediate page out of the back stack.
		finish()
	}
}
