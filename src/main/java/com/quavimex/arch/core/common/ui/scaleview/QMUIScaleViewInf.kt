package com.quavimex.arch.core.common.ui.scaleview

/**
 *  支持缩放View接口
 */
interface QMUIScaleViewInf {

    /**
     * 使能不准用时，View自动缩放
     */
    fun setChangeScaleWhenDisable(changeScaleWhenDisable: Boolean)

    /**
     * 使能按下时，View自动缩放
     */
    fun setChangeScaleWhenPress(changeScaleWhenPress: Boolean)
}
