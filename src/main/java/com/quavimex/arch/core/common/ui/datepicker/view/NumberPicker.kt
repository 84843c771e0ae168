package com.quavimex.arch.core.common.ui.datepicker.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

/**
 * The framework's NumberPicker with a typeface for the selected value and a readable formatter
 * property.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.numberPickerStyle
) : android.widget.NumberPicker(context, attrs, defStyleAttr) {

    fun interface Formatter : android.widget.NumberPicker.Formatter

    /**
     * Typeface of the selected (middle) value.
     */
    var selectedTypeface: Typeface? = null
        set(value) {
            field = value
            selectedText()?.typeface = value
            invalidate()
        }

    @get:JvmName("getValueFormatter")
    @set:JvmName("setValueFormatter")
    var formatter: android.widget.NumberPicker.Formatter? = null
        set(value) {
            field = value
            setFormatter(value)
        }

    /** The framework picker shows the selected value in its one EditText child. */
    internal fun selectedText(): EditText? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is EditText } as EditText?
}
