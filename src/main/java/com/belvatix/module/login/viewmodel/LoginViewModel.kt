/*
 * Drives a phone sign-in or phone-change screen: it fills in a discovered phone number, sends a
 * verification code, runs a resend countdown and submits the six-digit code. clickContinue calls
 * sendCode until a send succeeds or returns the wait error, then submits the code kept in
 * inputCode, and the code input view can also submit directly through onCodeChangeListener.
 * sendCode stores the phone and a resend deadline in lastSentPhoneCodeAndTime, which startTimer
 * reads to resume a shorter countdown. updatePhoneNumber picks between login and phone update in
 * both the send and the submit steps.
 */
package com.belvatix.module.login.viewmodel

import com.quavimex.arch.core.common.Constant
import android.content.ClipboardManager
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.IntLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.PhoneNumber
import com.belvatix.module.login.R
import com.belvatix.module.login.isNullOrEmpty
import com.belvatix.module.login.ui.view.OnCodeChangeListener
import com.belvatix.module.login.usecase.LoginUserCase
import com.belvatix.module.login.util.PhoneNumberProvider
import com.belvatix.module.login.util.Utility

class LoginViewModel(private val loginUserCase: LoginUserCase) :BaseViewModel(){
    /**
     * When true, sendCode uses type 2 and submitCode calls updatePhone instead of phoneLogin.
     */
    val updatePhoneNumber = BooleanLiveData(false)
    val loginOtherTips=MutableLiveData<CharSequence>()
    val phoneLoginTips=StringLiveData()
    /**
     * Switches clickContinue from sending a code to submitting one; it is set only after a send
     * succeeds or fails with the wait error.
     */
    val sentPhoneNumber= BooleanLiveData(false)
    val lastPhoneNumber=MutableLiveData<PhoneNumber>()
    val showKeyBoard=IntLiveData(0)

    val reSendTimeText=StringLiveData()
    val reSendCodeEnabled= BooleanLiveData(false)
    val continueEnabled=BooleanLiveData(false)

    val resetInputCode=BooleanLiveData(false)
    val phoneLoginSuccess= SingleLiveEvent<Any>()
    val actionSendFeedback = StringLiveData()

    /**
     * startTimer cancels the previous timer before creating a new one, so only one countdown runs
     * at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds "phone=deadline", where deadline is the epoch second after which a resend is allowed;
     * a send at second 1000 with a limit of 60 stores "2348012345678=1060".
     */
    private val lastSentPhoneCodeAndTime=StringLiveData()

    private val inputCode=StringLiveData()
    val onCodeChangeListener=object :OnCodeChangeListener{
        override fun onChange(code: String) {
            // Each keystroke stores the latest code for clickContinue, and Continue is enabled
            // only at exactly six characters.
            inputCode.value=code
            continueEnabled.value=(code.length==6)
        }

        // Submits straight away, with no length check here.
        override fun onComplete(code: String) {
            submitCode(code)
        }
    }

    /**
     * Built on first access because it needs context, and the four code strings are passed to
     * Utility along with it.
     */
    val phoneCountryCodeList:List<PhoneCountryCode> by lazy {
        Utility.getAllPhoneCountryCodes(
            context,
            arrayListOf("233","234","971","7")
        )
    }

    private val phoneNumberProvider:PhoneNumberProvider by lazy {
        PhoneNumberProvider()
    }

    fun requestPhoneNumber(activity: AppCompatActivity){
        // Discovery runs only when no number is known, so a number already chosen is not
        // overwritten.
        if(lastPhoneNumber.value.isNullOrEmpty()){
            phoneNumberProvider.attemptToDiscoverPhoneNumber(activity,phoneCountryCodeList){
                    requestSuccess,phoneNumber->
                if(phoneNumber!=null){
                    lastPhoneNumber.value=phoneNumber
                }
                if(requestSuccess){
                    showKeyBoard.value = 300
                }
            }
        }
    }

    fun clickContinue(){
        // The first click sends a code; later clicks submit only when exactly six characters are
        // stored, and otherwise do nothing.
        if(!sentPhoneNumber.value){
            sendCode()
        }else{
            (inputCode.value.takeIf { it.length==6 })?.let {
                submitCode(it)
            }
        }
    }

    fun sendCode() {
        lastPhoneNumber.value?.let {
            // The country code and number are joined with no separator; the result is checked
            // against the account phone and written into the resend record.
            val phone=it.countryCode + it.phoneNumber
            val type = if (updatePhoneNumber.value) 2 else 1
            // While changing the number, a send to the number already on the account is refused
            // before any request is made.
            if(type==2 && phone==AccountStore.get().phone){
                showToast(R.string.same_phone_number)
                return
            }

            launchVM(
                block = {
                    loginUserCase.sendCode(
                        it.countryCode,
                        it.phoneNumber,
                        it.countryCodeIso,
                        type
                    )
                },
                success = {
                    sentPhoneNumber.value=true
                    lastSentPhoneCodeAndTime.value=phone+"="+(System.currentTimeMillis() / 1000 + Constant.MAX_RESEND_TIME)
                    startTimer()
                },
                errorCall = { failure ->
                    // PhoneNumberWaitError is handled like a successful send and starts the countdown
                    if(failure.errorCode==ErrorCode.PhoneNumberWaitError){
                        sentPhoneNumber.value=true
                        lastSentPhoneCodeAndTime.value=phone+"="+(System.currentTimeMillis() / 1000 + Constant.MAX_RESEND_TIME)
                        startTimer()
                    }else{
                        // A blocked app with a user id gets a three-button dialog: feedback posts
                        // the id to actionSendFeedback, copy puts it on the clipboard, and cancel
                        // only closes. Any other failure shows the error code's message as a
                        // toast, or an empty string if there is none.
                        if(AppCache.appBlocked && failure.userId.isNotBlank()) {
                            val actions = arrayListOf(
                                AlertAction(R.string.res_alert_send_feedback,
                                    { dialog, _ ->
                                        actionSendFeedback.value = failure.userId
                                        dialog.dismiss()
                                    }, R.color.facebook
                                ),
                                AlertAction(R.string.res_alert_copy_userid,
                                    { dialog, _ ->
                                        val clipboard = (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                        clipboard.text = failure.userId
                                        showToast(R.string.res_toast_copied)
                                        dialog.dismiss()
                                    }, R.color.facebook
                                ),
                                AlertAction(R.string.button_cancel,
                                    { dialog, _ ->
                                        dialog.dismiss()
                                    }, R.color.facebook,true
                                ))
                            showMultipleItemsTipsDialog(getStringEx(R.string.text_error),getStringEx(R.string.blocked_by_system_with_id,failure.userId),actions)
                        }else{
                            showToast(with(ErrorCode) { failure.errorCode.errorMessage }.orEmpty())
                        }
                    }
                }
            )
        }
    }

    private fun startTimer(){
        // Clearing the code and disabling Continue and Resend makes each new countdown start from
        // an empty input.
        inputCode.value=""
        continueEnabled.value=false
        reSendCodeEnabled.value=false
        var sentTime=0L
        var sentCode=""
        // An empty record leaves sentCode empty and sentTime at zero, so the full limit is used.
        if(lastSentPhoneCodeAndTime.value.isNotEmpty()){
            lastSentPhoneCodeAndTime.value.split("=").apply {
                sentCode=this[0]
                sentTime=this[1].toLong()
            }
        }

        var seconds=Constant.MAX_RESEND_TIME
        // If the current number matches the record and its deadline is still ahead, only the
        // remaining seconds run. A deadline of 1060 checked at second 1020 gives 40 seconds
        // instead of the full limit.
        if(lastPhoneNumber.value?.codeAndPhone==sentCode){
            val left=sentTime-System.currentTimeMillis() / 1000
            if(left>0){
                seconds=left
            }
        }

        countDownTimer?.cancel()
        // The timer ticks once a second for seconds × 1000 ms.
        countDownTimer = object : CountDownTimer((seconds) * 1000, 1000) {
            override fun onFinish() {
                reSendCodeEnabled.value=true
                reSendTimeText.value=getStringEx(R.string.res_login_resend)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the display up: 59400 ms left shows "(60S)", and the last
                // partial second shows "(1S)" rather than "(0S)".
                reSendTimeText.value = "(" + (millisUntilFinished / 1000 + 1) + "S)"
            }
        }.start()
        // Raised after the timer starts so observers reset the code input.
        resetInputCode.value=true
    }

    private fun submitCode(code:String){
        // The submit does nothing without a phone number; the joined phone is sent together with
        // its parts and the code, and success fires the one-shot phoneLoginSuccess.
        lastPhoneNumber.value?.let {
            val phone=it.countryCode + it.phoneNumber
            launchVM(
                block = {
                    if(updatePhoneNumber.value){
                        loginUserCase.updatePhone(
                            it.countryCode,
                            it.phoneNumber,
                            phone,
                            code
                        )
                    }else{
                        loginUserCase.phoneLogin(
                            it.countryCode,
                            it.phoneNumber,
                            phone,
                            code
                        )
                    }
                },
                success = {
                    phoneLoginSuccess.call()
                },
                errorCall = { failure ->
                    if(AppCache.appBlocked && failure.userId.isNotBlank()) {
                        // Blocked-app handling here matches sendCode's, with the same three dialog
                        // actions.
                        val actions = arrayListOf(
                            AlertAction(R.string.res_alert_send_feedback,
                                { dialog, _ ->
                                    actionSendFeedback.value = failure.userId
                                    dialog.dismiss()
                                }, R.color.facebook
                            ),
                            AlertAction(R.string.res_alert_copy_userid,
                                { dialog, _ ->
                                    val clipboard = (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    clipboard.text = failure.userId
                                    showToast(R.string.res_toast_copied)
                                    dialog.dismiss()
                                }, R.color.facebook
                            ),
                            AlertAction(R.string.button_cancel,
                                { dialog, _ ->
                                    dialog.dismiss()
                                }, R.color.facebook,true
                            ))
                        showMultipleItemsTipsDialog(getStringEx(R.string.text_error),getStringEx(R.string.blocked_by_system_with_id,failure.userId),actions)
                    }else{
                        showToast(with(ErrorCode) { failure.errorCode.errorMessage }.orEmpty())
                    }
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops later ticks from writing to the LiveData once the view model is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
