package com.quavimex.mediapicker.bean

import com.quavimex.mediapicker.model.MediaFile

/**
 * The older name of the picked media item; [MediaFile] is the item the picker works with.
 */
typealias ImageItem = MediaFile
