/*
 * View model for the area-code picker: it holds the country-code list, built once with some
 * dialing codes excluded, and the search text the picker observes.
 */
package com.belvatix.module.login.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.module.login.PhoneCountryCode
import com.belvatix.module.login.util.Utility

class SelectAreaCodeViewModel : BaseViewModel() {

    // 国家号码 phoneCountryCodeList
    val phoneCountryCodeList: List<PhoneCountryCode> by lazy {
        // lazy defers the resource parse and sort until the first read, and needs context to be
        // available then.
        Utility.getAllPhoneCountryCodes(context,
            arrayListOf("233", "234",  // Ghana and Nigeria
                "971",  // UAE
                "7" // Russia and Kazakhstan
            ))
    }

    val searchText = StringLiveData()
}
