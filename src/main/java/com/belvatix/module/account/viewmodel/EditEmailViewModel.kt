/*
 * Backs an email-editing screen: on creation it fills the field from the stored account, then
 * fetches the verification status, writes it back into AccountStore and the field, and recomputes
 * the screen state. textChanged derives the error text, the send permission and the verified flag
 * from the current text, the account's stored email and the last address sent. It does nothing
 * until the status fetch has succeeded and set emailStatus. sendEmail submits the trimmed address
 * and, on success, records it as sent and re-evaluates the state.
 */
package com.belvatix.module.account.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.checkEmail
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.EmailStatus
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.module.account.R
import com.belvatix.module.account.usecase.UpdateUseCase

class EditEmailViewModel(private val updateUserCase: UpdateUseCase) : BaseViewModel() {

    val email = StringLiveData()

    val canSendEmail = BooleanLiveData()
    val emailVerified = BooleanLiveData()

    val errorMessage = StringLiveData()

    /**
     * Stays null until getEmailVerifyStatus succeeds, and it gates every run of textChanged.
     */
    private var emailStatus: EmailStatus? = null

    private var sentEmail = ""
    private var lastSentEmail = ""

    init {
        // A non-blank pending newEmail is shown in place of the current email until the status
        // response replaces the field.
        email.value = AccountStore.get().newEmail.ifBlank { AccountStore.get().email }
        getEmailVerifyStatus()
    }

    fun sendEmail() {
        val emailStr = email.value.trim()
        launchVM({
            updateUserCase.updateEmail(emailStr)
        }, {
            sentEmail = emailStr
            lastSentEmail = sentEmail
            textChanged()
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun textChanged() {
        // Without the status response there is no expiry time to compare against, so the current
        // state is left unchanged.
        if (emailStatus == null) {
            return
        }
        val emailStr = email.value
        val check = emailStr.checkEmail()
        val emailVerifiedStatus = AccountStore.get().emailVerifiedStatus == 1
        val accountEmail = AccountStore.get().email
        // reset
        emailVerified.value = false
        canSendEmail.value = true
        if (check) { // 邮箱符合格式
            when {
                // This is the only branch that marks the address as verified, and it blocks
                // resending it.
                emailStr == accountEmail && emailVerifiedStatus -> {
                    errorMessage.value = ""
                    emailVerified.value = true
                    canSendEmail.value = false
                }
                emailStr == sentEmail -> { // 邮件已发送
                    errorMessage.value = getStringEx(
                        R.string.res_account_email_has_sent
                    )
                    // Resending needs both a different address than the last one sent here and an
                    // expired link (expiredTs in seconds). With expiredTs 1000 and a current time
                    // of 1000500 ms, 1000 < 1000 is false, so sending stays disabled.
                    canSendEmail.value = lastSentEmail != emailStr && (emailStatus!!.expiredTs < System.currentTimeMillis() / 1000)
                }
                emailStr != accountEmail && emailVerifiedStatus -> {
                    errorMessage.value = getStringEx(
                        R.string.res_account_email_has_change,
                        accountEmail
                    )
                } else -> {
                    errorMessage.value = ""
                }
            }
        } else {
            errorMessage.value = getStringEx(
                R.string.res_account_email_is_not_valid
            )
            canSendEmail.value = false
        }
    }

    private fun getEmailVerifyStatus() {
        launchVM({
            updateUserCase.emailVerify()
        }, {
            AccountStore.get().apply {
                email = it.data.email
                newEmail = it.data.newEmail
                emailVerifiedStatus = it.data.emailVerified
            }
            // Only a response flagged as sent replaces sentEmail. Otherwise the earlier value is
            // kept.
            if(it.data.isSend == 1) {
                sentEmail = it.data.emailText
            }
            emailStatus = it.data
            // Replaces the value set in init with the server's emailText before the state is
            // recomputed.
            email.value = it.data.emailText
            textChanged()
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }
}
