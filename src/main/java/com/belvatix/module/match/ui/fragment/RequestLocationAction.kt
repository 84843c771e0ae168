/*
 * Zero-argument action that calls the fragment's requestLocation.
 */
package com.belvatix.module.match.ui.fragment

internal class RequestLocationAction(private val fragment: CardStackV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.requestLocation()
    }
}
