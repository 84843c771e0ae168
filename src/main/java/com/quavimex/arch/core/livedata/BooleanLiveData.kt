package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<Boolean> that starts with a value. */
class BooleanLiveData(initValue: Boolean = false) : MutableLiveData<Boolean>(initValue)
