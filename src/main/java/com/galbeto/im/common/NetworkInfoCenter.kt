/*
 * Singleton, built on the first getInstance. Every property read fetches the application context
 * from IMContext and queries TelephonyManager, ConnectivityManager, WifiManager or
 * NetworkInterface again, and only the instance itself is kept. When a service is unavailable, the
 * properties fall back to "", false or NETWORK_NONE.
 */
package com.galbeto.im.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's current carrier and network, read from the system services on each access.
 */
class NetworkInfoCenter private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy, so concurrent first calls still build a single instance.
         */
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkInfoCenter() }

        @JvmStatic
        fun getInstance(): NetworkInfoCenter = shared

        /**
         * NETWORK_NONE, NETWORK_WIFI and NETWORK_UNKNOWN never clash with mobile codes, which are
         * always 200 or more.
         */
        const val NETWORK_NONE = 0
        const val NETWORK_WIFI = 1
        const val NETWORK_UNKNOWN = -1
    }

    /**
     * A getter rather than a stored value, so each read goes back through IMContext.
     */
    private val context: Context
        get() = IMContext.getInstance().applicationContext

    private val telephonyManager: TelephonyManager?
        get() = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Name of the network operator, e.g. "T-Mobile". */
    val providerName: String
        get() = telephonyManager?.networkOperatorName ?: ""

    /** MCC and MNC of the network operator, e.g. "310260". */
    val providerCode: String
        get() = telephonyManager?.networkOperator ?: ""

    /** ISO country code of the network operator, e.g. "us". */
    val providerCountry: String
        get() = telephonyManager?.networkCountryIso ?: ""

    val isUseVpn: Boolean
        get() {
            // Returns false when there is no connectivity service or no active network.
            val cm = connectivityManager ?: return false
            val network = cm.activeNetwork ?: return false
            // == true turns null capabilities into false.
            return cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }

    /**
     * 0 without a connection, 1 on Wi-Fi; on mobile data the generation times 100 plus the
     * TelephonyManager network type, e.g. 413 for LTE; -1 otherwise.
     */
    @Suppress("DEPRECATION")
    val networkType: Int
        get() {
            val info = connectivityManager?.activeNetworkInfo
            // A network that exists but is not connected also counts as none.
            if (info == null || !info.isConnected) return NETWORK_NONE
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
                ConnectivityManager.TYPE_MOBILE -> {
                    // A subtype not listed below makes the whole getter return -1 straight from
                    // this when.
                    val generation = when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 2
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> 4
                        TelephonyManager.NETWORK_TYPE_NR -> 5
                        else -> return NETWORK_UNKNOWN
                    }
                    // For example, HSPA (subtype 10) gives 3 × 100 + 10 = 310, and NR (subtype 20)
                    // gives 520.
                    generation * 100 + info.subtype
                }
                else -> NETWORK_UNKNOWN
            }
        }

    /** SSID of the current Wi-Fi network, or "" when there is none. */
    @Suppress("DEPRECATION")
    val networkSSID: String
        get() {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            return try {
                // WifiManager wraps UTF-8 SSIDs in double quotes, so they are trimmed. A
                // SecurityException, such as one from a missing permission, gives "".
                wifi?.connectionInfo?.ssid?.trim('"') ?: ""
            } catch (e: SecurityException) {
                ""
            }
        }

    /** First IPv4 address of an active interface other than loopback, or "". */
    val hostIp: String
        get() = try {
            // A null enumeration becomes an empty list. The first IPv4 address in enumeration
            // order wins, and any exception gives "".
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
}
