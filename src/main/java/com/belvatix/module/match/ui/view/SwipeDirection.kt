/*
 * Names the two horizontal directions in which a card can be swiped.
 */
package com.belvatix.module.match.ui.view

enum class SwipeDirection {
    /**
     *  左
     */
    Left,

    /*
     * 右
     */
    Right
}
