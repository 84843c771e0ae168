/*
 * Names the numeric codes the server sends in error_code and maps them to user-facing messages
 * from string resources. The Int.errorMessage extension is a member, so it resolves only inside
 * ErrorCode scope. getErrorMessage exposes it to other callers as errorMessageOf on the JVM and
 * turns a null message into an empty string.
 */
package com.quavimex.arch.core.data.http

import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getStringEx

/**
 * The constants are plain Int values, so they compare directly with the error_code read from a
 * response.
 */
object ErrorCode {
    const val SessionError = 99
    const val NetworkError = 100
    const val EmailError = 101
    const val UsernameError = 102
    const val GenderError = 103
    const val BirthdayError = 104
    const val SameEmailError = 105
    const val AccountNotExistError = 106
    const val EmailPasswordNotMatchedError = 107
    const val PasswordError = 108
    const val AccountDeactivatedError = 109
    const val SameUsernameError = 110
    const val PaymentTransactionError = 111
    const val PaymentTransactionError2 = 112
    const val PublicPhotoExceedError = 115
    const val PrivatePhotoExceedError = 116
    const val PhotoSmallError = 117
    const val PaymentSystemError = 118
    const val PhoneNumberError = 119
    const val PhoneNumberMaxError = 120
    const val PhoneNumberCodeError = 121
    const val SystemBlockedError = 122
    const val PhoneNumberInvalidError = 123
    const val PhoneNumberWaitError = 124
    const val PhoneNumberExistError = 203
    const val AccountConnectAssociated = 306
    const val AccountConnectFail = 307
    const val FeedLimit = 310
    const val FeedNotFound = 311
    const val RefreshTokenInvalid = 313


    /**
     * The when matches literal codes rather than the constants, and several codes share one
     * message. SessionError (99) gives an empty string, and any unlisted code, such as 313, gives
     * text like "Unknown error code (313)." instead of null.
     */
    val Int.errorMessage: String?
        get() = when (this) {
            203 -> R.string.phone_number_exist.getStringEx()
            306 -> R.string.account_connect_associated.getStringEx()
            307 -> R.string.account_connect_fail.getStringEx()
            310 -> R.string.feed_not_found.getStringEx()
            311 -> R.string.feed_not_exist.getStringEx()
            // The session code gets empty text, unlike the else branch, which always names the
            // code.
            99 -> ""
            100 -> R.string.network_error.getStringEx()
            101 -> R.string.email_is_invalid.getStringEx()
            102 -> R.string.username_is_invalid.getStringEx()
            103 -> R.string.gender_is_invalid.getStringEx()
            104 -> R.string.birthday_is_invalid.getStringEx()
            105 -> R.string.exist_same_email.getStringEx()
            106 -> R.string.account_not_exist.getStringEx()
            107 -> R.string.email_and_password_not_match.getStringEx()
            108 -> R.string.password_is_invalid.getStringEx()
            109 -> R.string.account_is_not_active.getStringEx()
            110 -> R.string.exist_same_username.getStringEx()
            // Both payment transaction codes share one message.
            111, 112 -> R.string.payment_is_invalid.getStringEx()
            115 -> R.string.public_photos_exceed_the_number.getStringEx()
            116 -> R.string.private_photos_exceed_the_number.getStringEx()
            117 -> R.string.image_is_small.getStringEx()
            118 -> R.string.payment_system_error.getStringEx()
            // Codes 119 and 123 share the invalid phone number message.
            119, 123 -> R.string.phone_number_invalid.getStringEx()
            120 -> R.string.phone_number_maximum.getStringEx()
            121 -> R.string.phone_number_code_invalid.getStringEx()
            122 -> R.string.blocked_by_system.getStringEx()
            124 -> R.string.phone_number_wait.getStringEx()
            else -> "Unknown error code ($this)."
        }

    /**
     * The message for an error code, as callers outside ErrorCode ask for it.
     */
    @JvmName("errorMessageOf")
    fun getErrorMessage(code: Int): String = code.errorMessage.orEmpty()
}
