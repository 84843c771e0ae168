/*
 * Phone-number and country helpers for the login module. They cover telephony lookups for the
 * device's country and SIM line number, libphonenumber parsing into the module's PhoneNumber, and
 * building a locale-sorted country-code list from a string resource. getAllPhoneCountryCodes
 * builds the list that getInitialValue searches with getIndexOfCountryCode, trying the initial
 * number's country first and then getCurrentCountry. The object keeps no state between calls.
 */
package com.belvatix.module.login.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat
import androidx.core.os.ConfigurationCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.PhoneNumber
import com.belvatix.module.login.R

import java.text.Collator
import java.util.Locale

object Utility {

    /**
     * 检测GooglePlayService服务是否可用
     */
    fun hasGooglePlayServices(context: Context): Boolean {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Any status other than SUCCESS, such as missing, disabled or outdated services, gives
        // false.
        return result == ConnectionResult.SUCCESS
    }

    /**
     * 获取当前国家
     * */
    fun getCurrentCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM country wins when it is exactly two characters; it is lowercased so callers
            // can compare it directly.
            var country = tm.simCountryIso // 2-letter ISO code [android doc]
            if (country != null && country.length == 2) {
                return country.lowercase(Locale.US)
            }
            // The network country is only consulted on non-CDMA phones; on CDMA a missing SIM
            // country leads straight to null.
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                country = tm.networkCountryIso // 2-letter ISO code [android doc]
                if (country != null && country.length == 2) {
                    return country.lowercase(Locale.US)
                }
            }
        } catch (_: Exception) {
        }
        // Reached when neither ISO code is usable, or when any exception, including a failed
        // service cast, was swallowed above.
        return null
    }

    fun createI8nPhoneNumber(phone: String?): Phonenumber.PhoneNumber? {
        if (!phone.isNullOrEmpty()) {
            // With an empty default region, parse can only find the country from a leading plus,
            // so one is added, e.g. "14155550123" becomes "+14155550123".
            val number = if (!phone.startsWith("+")) "+$phone" else phone
            try {
                // A NumberParseException yields null; the result is parsed but not yet checked for
                // validity.
                return PhoneNumberUtil.getInstance().parse(number, "")
            } catch (e: NumberParseException) {
            }
        }
        return null
    }

    fun createPhoneNumber(phone: String?): PhoneNumber? {
        // Null for null, empty, unparsable or invalid input, since both steps map those cases to
        // null.
        return convertI8nPhoneNumber(createI8nPhoneNumber(phone))
    }

    fun convertI8nPhoneNumber(phoneNumber: Phonenumber.PhoneNumber?): PhoneNumber? {
        // Only valid numbers are converted; +14155550123 gives country code "1", national number
        // "4155550123" and the region libphonenumber assigns to it.
        return if (phoneNumber != null && PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
            PhoneNumber(
                phoneNumber.countryCode.toString(),
                phoneNumber.nationalNumber.toString(),
                PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber)
            )
        } else null
    }

    /**
     * @description 获取SIM卡的手机号码--动态权限
     * @param context
     */
    @SuppressLint("MissingPermission")
    fun readPhoneNumberIfAvailable(context: Context): String? {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Null is returned only when all three permissions are denied; holding any one of them is
        // enough to read the line number.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_SMS
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_NUMBERS
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        return telManager.line1Number
    }


    fun getLocale(resources: Resources): Locale {
        // The first configured locale; the !! throws if the locale list is empty.
        return ConfigurationCompat.getLocales(resources.configuration)[0]!!
    }

    fun getAllPhoneCountryCodes(context: Context, blacklist: List<String>): List<PhoneCountryCode> {
        val resources = context.resources
        val countryNamesAndCodes = resources.getStringArray(R.array.login_phone_country_codes)
        val array: MutableList<PhoneCountryCode> = ArrayList()
        for (nameAndCode in countryNamesAndCodes) {
            // Each entry is split on at most its first two colons, so the third field may itself
            // contain colons; an entry with fewer than two colons throws on the index access
            // below.
            val entry = nameAndCode.split(":".toRegex(), limit = 3).toTypedArray()
            array.add(PhoneCountryCode(entry[0], entry[1], entry[2]))
        }

        // The blacklist is matched exactly and case-sensitively against countryCode only.
        val result = ArrayList(array.filter { s -> !blacklist.contains(s.countryCode) })
        val collator = Collator.getInstance(getLocale(resources))
        // PRIMARY strength ignores case and accent differences, so names differing only by accents
        // sort as equal.
        collator.setStrength(Collator.PRIMARY)
        result.sortWith { o1: PhoneCountryCode, o2: PhoneCountryCode ->
            collator.compare(o1.countryName, o2.countryName)
        }
        return result
    }

    fun getInitialValue(context: Context, phoneCountryCodeList: List<PhoneCountryCode>,
                        initialPhoneNumber: PhoneNumber?): PhoneCountryCode? {
        var index: Int

        // Try the country of the initial phone number first
        if (initialPhoneNumber != null) {
            // The ISO code may match either the countryCode or the isoCode field of an entry.
            index = getIndexOfCountryCode(phoneCountryCodeList, initialPhoneNumber.countryCodeIso)
            if (index != -1) {
                return phoneCountryCodeList[index]
            }
        }

        // Fall back to the country reported by the telephony manager
        index = getIndexOfCountryCode(phoneCountryCodeList, getCurrentCountry(context))
        if (index != -1) {
            return phoneCountryCodeList[index]
        }
        return null
    }

    fun getIndexOfCountryCode(phoneCountryCodeList: List<PhoneCountryCode>, countryCode: String?): Int {
        // Null or empty input returns -1 without scanning.
        if (countryCode.isNullOrEmpty()) return -1
        for (i in phoneCountryCodeList.indices) {
            // Case-insensitive match against both fields, so "CN" finds an entry whose isoCode is
            // "cn"; the first matching index wins.
            if (countryCode.equals(phoneCountryCodeList[i].countryCode, ignoreCase = true)
                || countryCode.equals(phoneCountryCodeList[i].isoCode, ignoreCase = true)
            ) {
                return i
            }
        }
        return -1
    }

}
