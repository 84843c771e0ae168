/*
 * Stand-in for the install-attribution SDK's conversion listener (an ad service, not rebuilt here):
 * the callbacks AppsFlyerLib's stand-in makes.
 */
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>?)

    fun onConversionDataFail(errorMessage: String?)

    fun onAppOpenAttribution(attributionData: MutableMap<String, String>?)

    fun onAttributionFailure(errorMessage: String?)
}
