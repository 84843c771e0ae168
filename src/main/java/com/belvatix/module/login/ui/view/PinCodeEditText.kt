/*
 * An edit text that always measures itself square and reports paste actions and soft-keyboard
 * input to optional listeners. Pastes go through the normal context-menu handling first, and only
 * then is the paste listener called. Each input connection it creates is wrapped so that key
 * events and delete requests from the soft keyboard reach the key listener before the editor sees
 * them. If the key listener consumes one, the editor never applies it.
 */
package com.belvatix.module.login.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.belvatix.module.login.R

class PinCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Called after a paste menu action has been handled; null means no one is told.
     */
    private var pasteListener: (() -> Unit)? = null

    /**
     * When set, it sees soft-keyboard keys and deletes first and can consume them.
     */
    private var onSoftKeyListener: View.OnKeyListener? = null

    fun setOnSoftKeyListener(listener: View.OnKeyListener) {
        onSoftKeyListener = listener
    }

    fun setPasteListener(listener: (() -> Unit)? = null) {
        pasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Calls super first, so the paste listener runs after the framework has handled the item,
        // and the result of super is still returned.
        val consumed: Boolean = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> {
                pasteListener?.invoke()
            }
        }
        return consumed
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The `!!` throws if the superclass returns no connection.
        val ic: InputConnection = super.onCreateInputConnection(outAttrs)!!
        return NotifyingInputConnection(ic, true)
    }

    // Keeps the view square by using the width spec for both dimensions.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    private inner class NotifyingInputConnection constructor(target: InputConnection, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        /**
         * The listener receives this view and the event's key code, and a true result stops the
         * event from being passed on.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            val isListenerEnabled = null != onSoftKeyListener

            if (isListenerEnabled) {
                val isKeyConsumed: Boolean = onSoftKeyListener!!.onKey(this@PinCodeEditText, event.keyCode, event)

                if (isKeyConsumed) {
                    return true
                }
            }
            return super.sendKeyEvent(event)
        }

        /**
         * Soft keyboards can delete through this call rather than a key event. A DEL down and a
         * DEL up event are built and both are always sent to the listener. If either returns true,
         * the surrounding text is left alone.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            if (null != onSoftKeyListener) {
                val isDown = onSoftKeyListener!!.onKey(this@PinCodeEditText, KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                val isUp = onSoftKeyListener!!.onKey(this@PinCodeEditText, KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                if (isUp || isDown) {
                    return true
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

    }
}
