package com.quavimex.mediapicker.compressor.constraint

import java.io.File

/**
 * One step of an image compression: [satisfy] is applied until [isSatisfied] holds.
 */
interface Constraint {
    fun isSatisfied(imageFile: File): Boolean

    fun satisfy(imageFile: File): File
}

/**
 * The constraints one compression applies, in the order they are added.
 */
class Compression {
    internal val constraints: MutableList<Constraint> = mutableListOf()

    fun constraint(constraint: Constraint) {
        constraints.add(constraint)
    }
}
