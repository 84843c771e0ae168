// Stand-in for the page indicator interface of net.mikaelzero.mojito (Mojito image viewer, not
// served): a view over the viewer that shows which page is open.
package net.mikaelzero.mojito.interfaces

import android.widget.FrameLayout

interface IIndicator {
    fun attach(parent: FrameLayout)
    fun onPageSelected(position: Int, total: Int)
}
