/*
 * Calls the fragment's requestLocation again, exactly as RequestLocationAction does.
 */
package com.belvatix.module.match.ui.fragment

internal class RetryRequestLocationAction(private val fragment: CardStackV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.requestLocation()
    }
}
