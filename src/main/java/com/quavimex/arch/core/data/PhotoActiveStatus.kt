/*
 * Pairs each photo status constant with its integer code value.
 */
package com.quavimex.arch.core.data

enum class PhotoActiveStatus(
    val status: Int
) {
    Normal(0),
    Suspicious(3)
}
