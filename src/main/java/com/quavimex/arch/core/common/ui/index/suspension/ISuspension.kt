/*
 * Gives each list item the group label and show flag that SuspensionDecoration reads, one entry
 * per adapter row.
 */
package com.quavimex.arch.core.common.ui.index.suspension

interface ISuspension {

    val suspensionTag: String

    val isShowSuspension: Boolean
}
