package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<Int> that starts with a value. */
class IntLiveData(initValue: Int = 0) : MutableLiveData<Int>(initValue) {
    // Starts with a value and holds one: callers read value as a Int, not a nullable one.
    override fun getValue(): Int = super.getValue() ?: 0
}
