/*
 * Runs at app startup through android-startup, after CommonInitializer has finished: it loads the
 * login Koin module and then configures and starts the AppsFlyer SDK. When AppsFlyer delivers
 * conversion data for a first launch whose af_status is "Non-organic", the map is turned into a
 * JSON string and stored in AppCache.nonOrganicInstallInfo.
 */
package com.belvatix.module.login

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.quavimex.arch.core.CommonInitializer
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules
import timber.log.Timber

internal class LoginInitializer : AndroidStartup<String>() {
    /**
     * Koin registration comes before AppsFlyer setup, and the class name is returned as the
     * startup result.
     */
    override fun create(context: Context): String {
        loadKoinModules(loginModule)
        initAppsFlyerLib(context)
        return javaClass.simpleName
    }
    
    /**
     * Together with waitOnMainThread, this makes create run on the main thread, and the main
     * thread waits for it.
     */
    override fun callCreateOnMainThread(): Boolean = true
    
    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }
    
    override fun waitOnMainThread(): Boolean = true
    
    private fun initAppsFlyerLib(context: Context) {
        
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>?) {
                // Comparing with true makes a null map, a missing key or a non-Boolean value count
                // as not a first launch.
                val isFirstLaunch = (conversionDataMap?.get("is_first_launch") == true)
                val isOrganic = (conversionDataMap?.get("af_status") == "Non-organic")
                if (isFirstLaunch && isOrganic) {
                    val nonOrganicInstallInfo = conversionDataMap?.toJSONString()
                    Timber.d("Non organic install ->{$nonOrganicInstallInfo}")
                    AppCache.nonOrganicInstallInfo = nonOrganicInstallInfo.orEmpty()
                }
            }
            
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            
            }
            
            override fun onAttributionFailure(errorMessage: String?) {
            
            }
            
            override fun onConversionDataFail(errorMessage: String?) {
            
            }
            
        }, context)
        // The customer user id is set before start, so it is already configured when the SDK
        // starts.
        AppsFlyerLib.getInstance().setCustomerUserId(AccountStore.get().userId)
        AppsFlyerLib.getInstance().start(context)
    }
}
