package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<String> that starts with a value. */
class StringLiveData(initValue: String = "") : MutableLiveData<String>(initValue)
