/*
 * Holds the display data for one bottom sheet list row; BottomSheetListItemView.render reads its
 * text, textColor and typeface, and every field is mutable with a default.
 */
package com.quavimex.arch.core.common.ui.dialog.bottomsheet

import android.graphics.Typeface
import android.graphics.drawable.Drawable

data class BottomSheetListItemModel(
    var image: Drawable? = null,
    var imageRes: Int = 0,
    var imageSkinTintColorAttr: Int = 0,
    var imageSkinSrcAttr: Int = 0,
    var textSkinColorAttr: Int = 0,
    var text: CharSequence? = null,
    var tag: String? = "",
    var textColor: Int = 0,
    var hasRedPoint: Boolean = false,
    var isDisabled: Boolean = false,
    var typeface: Typeface? = null
)
