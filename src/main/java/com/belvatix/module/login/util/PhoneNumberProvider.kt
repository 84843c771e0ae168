/*
 * Tries to find the device's phone number and reports it through a callback, possibly twice. A
 * default number built from the initially chosen country is reported at once with a false flag. If
 * Google Play services are present, a result launcher is registered and, after a short delay, the
 * phone number hint picker is shown. A picked number whose country code is in the given list is
 * completed with that country's details and reported with a true flag. Otherwise null is reported
 * with a true flag. A saved-credential request also runs, and a failure only prints its stack
 * trace.
 */
package com.belvatix.module.login.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.tasks.Task
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.PhoneNumber
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class PhoneNumberProvider {

    /**
     * Assigned on every call before the delayed coroutine reads it, so a second call within the
     * delay makes the earlier coroutine use the newer client.
     */
    private lateinit var credentialsClient: CredentialsClient

    @SuppressLint("SetTextI18n")
    fun attemptToDiscoverPhoneNumber(
        activity: AppCompatActivity,
        phoneCountryCodeList: List<PhoneCountryCode>,
        func: (Boolean, PhoneNumber?) -> Unit
    ) {
        val credentialRequest = CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes("https://accounts.google.com", "https://twitter.com", "https://www.facebook.com").build()
        credentialsClient = Credentials.getClient(activity)
        credentialsClient.request(credentialRequest).addOnCompleteListener { task: Task<CredentialRequestResponse> ->
            if (task.isSuccessful) {
                run {
                    val credential = task.result.credential
                }
            } else {
                val e: Exception? = task.exception
                e?.printStackTrace()
            }
        }

        // Passing null asks for a country without a known number. If it returns null, the default
        // number is reported without any country fields.
        val defaultCountryCode = Utility.getInitialValue(activity, phoneCountryCodeList, null)
        val defaultPhoneNumber = PhoneNumber()
        if (null != defaultCountryCode) {
            defaultPhoneNumber.countryCode = defaultCountryCode.countryCode
            defaultPhoneNumber.countryCodeIso = defaultCountryCode.isoCode
            defaultPhoneNumber.countrySymbol = defaultCountryCode.countrySymbol
        }

        // Runs synchronously, so the first callback always carries false, before any picker
        // result.
        func(false, defaultPhoneNumber)

        if (Utility.hasGooglePlayServices(activity)) {
            // Registering a launcher must happen before the activity reaches STARTED, or AndroidX
            // throws IllegalStateException.
            val resolveResult: ActivityResultLauncher<IntentSenderRequest> = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                // With no result data, for example when the picker is dismissed, the callback is
                // not called a second time.
                it.data?.let {
                    val credential = it.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    val tempPhoneNumber = Utility.createPhoneNumber(credential?.id)
                    // The credential id is parsed as a phone number. It is accepted only if its
                    // country code appears in the list, and otherwise null is reported.
                    if (null != tempPhoneNumber && Utility.getIndexOfCountryCode(phoneCountryCodeList, tempPhoneNumber.countryCode) != -1) {
                        // The matching list entry overwrites the symbol, code and ISO values
                        // parsed from the number.
                        val countryCode = Utility.getInitialValue(activity, phoneCountryCodeList, tempPhoneNumber)
                        if (null != countryCode) {
                            tempPhoneNumber.countrySymbol = countryCode.countrySymbol
                            tempPhoneNumber.countryCode = countryCode.countryCode
                            tempPhoneNumber.countryCodeIso = countryCode.isoCode
                        }
                        func(true, tempPhoneNumber)
                    } else {
                        func(true, null)
                    }
                }
            }

            // Shows the phone number hint picker after a short delay
            activity.lifecycleScope.launch {
                // The coroutine belongs to the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed before the delay ends.
                delay(300)
                val hintRequest: HintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
                val tmpIntent: PendingIntent = credentialsClient.getHintPickerIntent(hintRequest)
                resolveResult.launch(IntentSenderRequest.Builder(tmpIntent).build())
            }
        }
    }

}
