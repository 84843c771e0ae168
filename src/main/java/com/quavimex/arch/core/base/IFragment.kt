/*
 * Fragment counterpart of IActivity's contract, adding a lazy first-load hook and back handling.
 */
package com.quavimex.arch.core.base

import android.os.Bundle
import com.quavimex.arch.core.common.ext.NetworkType

interface IFragment : IView {

    fun initView(savedInstanceState: Bundle?)

    fun onLazyLoad()

    fun onBackPressed()

    fun onNetworkStateChanged(type: NetworkType)

}
