/*
 * Extension entry points that use a given DevTool or create one for the host activity, apply the
 * caller's block, then build.
 */
package com.drake.debugkit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.dev(
    devTool: DevTool? = null,
    block: DevTool.() -> Unit
) {
    val tool = devTool ?: DevTool(this)
    tool.block()
    tool.build()
}

fun Fragment.dev(
    devTool: DevTool? = null,
    block: DevTool.() -> Unit
) {
    val tool = devTool ?: DevTool(requireActivity())
    // Only the fragment variant registers the tool with a lifecycle, and it does so before the
    // block runs.
    lifecycle.addObserver(tool)
    tool.block()
    tool.build()
}
