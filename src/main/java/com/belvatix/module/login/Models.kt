/*
 * Treats a PhoneNumber as empty if it is null or any checked field is null or empty.
 */
package com.belvatix.module.login

internal fun PhoneNumber?.isNullOrEmpty(): Boolean {
    return this == null || countryCode.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || countryCodeIso.isNullOrEmpty()
}
