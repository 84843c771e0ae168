// Stand-in for net.mikaelzero.mojito.interfaces.IProgress (Mojito image viewer, not served): the
// loading view of one page of the viewer, told when its image starts, advances, loads or fails.
package net.mikaelzero.mojito.interfaces

import android.content.Context
import android.view.View

interface IProgress {
    /** The view the page shows over its image; made once per page. */
    fun getProgressView(context: Context): View
    fun onStart()
    fun onProgress(progress: Int)
    fun onFailed()
}
