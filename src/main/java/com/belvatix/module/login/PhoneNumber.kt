/*
 * Parcelable phone number split into country code, local part and country details, with derived
 * display strings.
 */
package com.belvatix.module.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumber(
	var countryCode: String = "",
	var phoneNumber: String = "",
	var countryCodeIso: String = "",
	var countrySymbol: String = ""
) :
	Parcelable {

	val codeAndPhone get() =
		"$countryCode$phoneNumber"

	/**
	 * Yields "+ " plus the code, with a space between; an empty code gives an empty string.
	 */
	val phoneNumberWithPrefix
		get() =
			if(countryCode.isEmpty()) "" else "+ $countryCode"
}
