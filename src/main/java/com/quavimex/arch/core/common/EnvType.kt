/*
 * Integer codes for the test, check and production environments.
 */
package com.quavimex.arch.core.common

object EnvType {
    const val TEST = 1
    const val CHECK = 2
    const val PRODUCT = 3
}
