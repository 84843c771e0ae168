/*
 * Integer codes for the three account kinds: Instagram, Facebook and phone.
 */
package com.quavimex.arch.core.common

object AccountType {
    const val INSTAGRAM = 0
    const val FACEBOOK = 1
    const val PHONE = 2

}
