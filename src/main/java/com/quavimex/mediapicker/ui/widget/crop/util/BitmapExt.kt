package com.quavimex.mediapicker.ui.widget.crop.util

import android.graphics.Bitmap
import com.quavimex.mediapicker.util.BitmapUtils
import java.io.File

/** Writes this bitmap to [file] as JPEG; false when it can't be written. */
fun Bitmap.saveBitmap(file: File): Boolean = BitmapUtils.saveBitmap(this, file)
