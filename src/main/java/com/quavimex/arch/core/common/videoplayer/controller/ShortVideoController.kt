/*
 * Bare controller for short videos: it returns layout id 0 and answers false to the
 * network-warning check.
 */
package com.quavimex.arch.core.common.videoplayer.controller

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

class ShortVideoController(context: Context) : BaseVideoController(context) {

    override fun showNetWarning(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }

}
