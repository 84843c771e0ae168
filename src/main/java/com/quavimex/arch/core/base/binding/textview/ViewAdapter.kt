/*
 * Provides data-binding adapters for TextView and EditText: text and hint from resource ids,
 * two-way text through bindText, one tracked TextWatcher and a top drawable. In two-way binding,
 * the watcher set by setTextWatcher calls textAttrChanged on each edit. Binding then reads the
 * value back with getBindTextString. When the model changes, setBindText writes to the view only
 * if the text differs, which keeps view and model from updating each other in a loop.
 */
package com.quavimex.arch.core.base.binding.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.adapters.TextViewBindingAdapter

import com.quavimex.arch.core.R

import kotlin.math.min

/**
 * 设置HINT
 */
@BindingAdapter("bindHintResId")
fun setBindHintResId(view: TextView, textResId: Int) {
    // A resource id of 0 is treated as unset, so the current hint is kept.
    if (textResId != 0) {
        view.setHint(textResId)
    }
}

/**
 * 设置文本
 */
@BindingAdapter("bindTextResId")
fun setBindTextResId(view: TextView, textResId: Int) {
    // As with the hint, an id of 0 leaves the existing text in place.
    if (textResId != 0) {
        view.setText(textResId)
    }
}

@BindingAdapter(value = ["bindText", "moveCursor"], requireAll = false)
fun setBindText(view: EditText, text: CharSequence, index: Int?) {
    // Comparing first skips setText when the text is equal. This avoids firing the watchers again
    // and resetting the cursor while the user types.
    if (text != view.text.toString()) {
        view.setText(text)
    }
    // An unset moveCursor arrives as null and, like a negative value, leaves the cursor. Clamped
    // to length, so 10 on "abc" gives 3.
    if (index != null && index >= 0) {
        view.setSelection(min(index, view.text.length))
    }
}

@InverseBindingAdapter(attribute = "bindText", event = "android:textAttrChanged")
fun getBindTextString(view: EditText): String {
    // If the text is null, an empty string is returned, so the bound property never gets null.
    return view.text?.let { it.toString() } ?: ""
}

@BindingAdapter(
    value = ["android:beforeTextChanged", "android:onTextChanged", "android:afterTextChanged", "android:textAttrChanged"],
    requireAll = false
)
fun setTextWatcher(
    view: EditText,
    beforeListener: TextViewBindingAdapter.BeforeTextChanged?,
    onListener: TextViewBindingAdapter.OnTextChanged?,
    afterListener: TextViewBindingAdapter.AfterTextChanged?,
    textAttrChanged: InverseBindingListener?
) {
    // When no listener attribute is bound, newValue is null. The code below then removes the old
    // watcher and adds nothing.
    val newValue =
        if (beforeListener == null && afterListener == null && onListener == null && textAttrChanged == null) {
            null
        } else {
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    if (beforeListener != null) {
                        beforeListener.beforeTextChanged(s, start, count, after)
                    }
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (onListener != null) {
                        onListener.onTextChanged(s, start, before, count)
                    }
                    // This is how two-way binding learns of an edit: it fires on every change,
                    // after the user's onTextChanged listener.
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange()
                    }

                }

                override fun afterTextChanged(s: Editable) {
                    if (afterListener != null) {
                        afterListener.afterTextChanged(s)
                    }
                }
            }
        }

    // The current watcher is kept as a view tag under R.id.textWatcher. The previous one is
    // returned, so a rebind replaces the watcher instead of adding another each time.
    val oldValue = ListenerUtil.trackListener(view, newValue, R.id.textWatcher)
    if (oldValue != null) {
        view.removeTextChangedListener(oldValue)
    }
    if (newValue != null) {
        view.addTextChangedListener(newValue)
    }
}

@BindingAdapter(value = ["bindDrawableTopResId"])
fun setBindDrawableTopResId(view: TextView, drawableResId: Int) {
    // Start, end and bottom are set to 0, so those drawables are cleared. A drawableResId of 0
    // clears the top one as well.
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, 0, drawableResId, 0, 0)
}
