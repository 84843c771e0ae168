// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (CardStackView, not served):
// what the card stack tells its owner. Nothing in the project implements it yet; each call has an
// empty default.
package com.yuyakaido.android.cardstackview

import android.view.View

interface CardStackListener {
    /** The top card left the stack toward [direction]. */
    fun onCardSwiped(direction: Direction) {}

    /** The last swiped card came back on top. */
    fun onCardRewound() {}

    /** [view] became the top card, at adapter [position]. */
    fun onCardAppeared(view: View, position: Int) {}

    /** [view], the top card at adapter [position], is leaving the stack. */
    fun onCardDisappeared(view: View, position: Int) {}
}
