package com.quavimex.arch.core.livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData<String> that starts with a value. */
class StringLiveData(initValue: String = "") : MutableLiveData<String>(initValue) {
    // Starts with a value and holds one: callers read value as a String, not a nullable one.
    override fun getValue(): String = super.getValue() ?: ""
}
