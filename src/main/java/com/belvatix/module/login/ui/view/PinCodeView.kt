package com.belvatix.module.login.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.belvatix.module.login.databinding.LoginItemPincodeViewBinding

/**
 * Row of one-digit boxes (login_item_pincode_view) for the SMS code. Typing moves to the next box,
 * Delete on an empty box moves back, a pasted code is spread over the boxes. The listener gets
 * every change of the whole code and, once every box is filled, the complete code.
 */
class PinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val boxes: List<PinCodeEditText>

    private var listener: OnCodeChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val inflater = LayoutInflater.from(context)
        boxes = (0 until CODE_LENGTH).map { index ->
            LoginItemPincodeViewBinding.inflate(inflater, this, false).root.also { box ->
                box.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                    marginStart = if (index == 0) 0 else (resources.displayMetrics.density * 8).toInt()
                }
                box.gravity = Gravity.CENTER
                box.inputType = InputType.TYPE_CLASS_NUMBER
                box.filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
                box.addTextChangedListener(BoxWatcher(index))
                box.setOnSoftKeyListener(View.OnKeyListener { _, keyCode, event -> onKey(index, keyCode, event) })
                box.setOnKeyListener { _, keyCode, event -> onKey(index, keyCode, event) }
                addView(box)
            }
        }
    }

    val code: String
        get() = boxes.joinToString("") { it.text?.toString().orEmpty() }

    fun setOnCodeChangeListener(listener: OnCodeChangeListener?) {
        this.listener = listener
    }

    /**
     * Clears every box and puts the cursor in the first one when [reset] is true.
     */
    fun reset(reset: Boolean) {
        if (!reset) return
        boxes.forEach { it.text?.clear() }
        boxes.first().requestFocus()
    }

    private fun onKey(index: Int, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
            boxes[index].text.isNullOrEmpty() && index > 0
        ) {
            boxes[index - 1].text?.clear()
            boxes[index - 1].requestFocus()
            return true
        }
        return false
    }

    private var spreading = false

    private inner class BoxWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (spreading) return
            val text = s?.toString().orEmpty()
            if (text.length > 1) {
                // Several digits in one box (paste, or typing into a full box): spread them from
                // this box on.
                spreading = true
                val digits = text.filter { it.isDigit() }
                var last = index
                for (i in index until CODE_LENGTH) {
                    val c = digits.getOrNull(i - index) ?: break
                    boxes[i].setText(c.toString())
                    last = i
                }
                if (digits.isEmpty()) boxes[index].text?.clear()
                spreading = false
                focusBox(minOf(last + 1, CODE_LENGTH - 1))
            } else if (text.length == 1 && index < CODE_LENGTH - 1) {
                focusBox(index + 1)
            }
            notifyChange()
        }
    }

    private fun focusBox(index: Int) {
        boxes[index].requestFocus()
        boxes[index].setSelection(boxes[index].text?.length ?: 0)
    }

    private fun notifyChange() {
        val current = code
        listener?.onChange(current)
        if (current.length == CODE_LENGTH) {
            listener?.onComplete(current)
        }
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
