package com.belvatix.api.location

/**
 * Implemented by the host activity (MainActivity): checks the location settings and, when they are
 * not met, queues the screen that fixes them. Returns true when the settings are met.
 */
interface ILocationChecker {
    fun checkLocationSetting(): Boolean
}
