package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<Boolean> that starts with a value. */
class BooleanLiveData(initValue: Boolean = false) : MutableLiveData<Boolean>(initValue) {
    // Starts with a value and holds one: callers read value as a Boolean, not a nullable one.
    override fun getValue(): Boolean = super.getValue() ?: false
}
