/*
 * Stand-in for the install-attribution SDK (an ad service, not rebuilt here). There is no
 * attribution host, so start() reports that conversion data can't be had; the install id is a
 * random one kept for the process.
 */
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    private var listener: AppsFlyerConversionListener? = null
    private var customerUserId: String? = null
    private val uid = UUID.randomUUID().toString()

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.listener = listener
        return this
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun start(context: Context) {
        listener?.onConversionDataFail("no attribution service")
    }

    fun getAppsFlyerUID(context: Context): String? = uid

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
