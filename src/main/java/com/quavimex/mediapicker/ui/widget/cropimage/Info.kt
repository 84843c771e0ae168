package com.quavimex.mediapicker.ui.widget.cropimage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Saved position of a picture in a [CropImageView]: its image matrix values, and the view and
 * picture sizes they were taken at.
 */
@Parcelize
class Info(
    val matrixValues: FloatArray,
    val viewWidth: Int,
    val viewHeight: Int,
    val imageWidth: Int,
    val imageHeight: Int
) : Parcelable
