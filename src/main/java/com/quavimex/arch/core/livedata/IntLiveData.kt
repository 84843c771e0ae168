package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<Int> that starts with a value. */
class IntLiveData(initValue: Int = 0) : MutableLiveData<Int>(initValue)
