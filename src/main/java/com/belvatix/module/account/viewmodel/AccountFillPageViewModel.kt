/*
 * Holds observable state for one fill page: the input text, its hint, and the Uri of a chosen
 * photo.
 */
package com.belvatix.module.account.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.livedata.StringLiveData

class AccountFillPageViewModel : BaseViewModel() {
    val inputEditText= StringLiveData()
    val inputEditHint= StringLiveData()
    val uploadPhotoUri= MutableLiveData<Uri>()

}
