/*
 * EditText that restyles its whole text on every change. It strips all CharacterStyle spans, then
 * calls TopicSpanHelper with this view.
 */
package com.belvatix.module.feed.ui.view

import android.content.Context
import android.text.Spannable
import android.text.style.CharacterStyle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.belvatix.api.feed.TopicSpanHelper
import com.belvatix.module.feed.R

class TopicEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        text?.let {
            eraseAndColorizeAllText(text)
        }
    }

    /**
     * Removing every character style first keeps stale styling from surviving edits before
     * TopicSpanHelper is called on this view.
     */
    private fun eraseAndColorizeAllText(text: CharSequence) {
        val spannable = getText() as Spannable
        val spans = spannable.getSpans(0, text.length, CharacterStyle::class.java)
        for (span in spans) {
            spannable.removeSpan(span)
        }
        TopicSpanHelper.setEditTextTopicSpans(this)
    }
}
