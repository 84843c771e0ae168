/*
 * Declares activity setup hooks and connectivity callbacks on top of IView's feedback methods.
 */
package com.quavimex.arch.core.base

import android.os.Bundle
import com.quavimex.arch.core.common.ext.NetworkType

interface IActivity : IView {

    fun initWindow() {}

    fun initView(savedInstanceState: Bundle?)

    fun onNetworkStateChanged(type: NetworkType)

}
