package com.quavimex.mediapicker.compressor.constraint

/**
 * Adds a [SizeConstraint] on the output file size.
 *
 * @param maxFileSize the maximum output file size
 */
fun Compression.size(maxFileSize: Long, stepSize: Int = 10, maxIteration: Int = 10) {
    // stepSize and maxIteration pass through unchanged to SizeConstraint.
    constraint(SizeConstraint(maxFileSize, stepSize, maxIteration))
}
