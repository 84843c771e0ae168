// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (not served): a RecyclerView whose
// CardStackLayoutManager shows the items as a card stack; swipe() and rewind() hand on to it.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = CardStackLayoutManager(context)
    }

    /** Swipes the top card off as the layout manager's swipe animation setting says. */
    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipe()
    }

    /** Brings back the card swiped last. */
    fun rewind() {
        (layoutManager as? CardStackLayoutManager)?.rewind()
    }
}
