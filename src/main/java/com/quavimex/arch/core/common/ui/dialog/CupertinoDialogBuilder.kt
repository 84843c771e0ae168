/*
 * Builds a QMUI dialog in the style of the iOS alert: a centered bold title, a centered message
 * and full-width action buttons, all on white over a transparent dialog view. Setter calls only
 * record values in fields and return the builder for chaining, and the overridden creation hooks
 * read those fields and mActions when QMUI builds the dialog. Actions added through
 * addCupertinoAction carry a color resource and a bold flag, which the operator-layout hook
 * applies button by button. Actions from the deprecated addAction overloads keep QMUI's default
 * look. After creation, the dialog dismisses itself when its window detaches with a destroyed
 * activity, and its window gets a translucent status bar.
 */
package com.quavimex.arch.core.common.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.colorEx
import com.quavimex.arch.core.common.dp
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import kotlin.ReplaceWith

/**
 * 模仿 iOS UIAlertController.Style.Alert 样式 dialog 建造器
 */
class CupertinoDialogBuilder(context: Context) : QMUIDialogBuilder<CupertinoDialogBuilder>(context) {

    /**
     * Custom content layout, used only when no message is set. 0 means none.
     */
    private var mLayoutId = 0
    private var mMessage: CharSequence? = null
    /**
     * 0 means keep the default title color, so a color value of exactly 0 cannot be applied
     * through this field. The same holds for the message color below.
     */
    @ColorInt
    private var mTitleTextColor = 0
    @ColorInt
    private var mMessageTextColor = 0
    /**
     * Text sizes are in sp and go to TextView.textSize. The padding and height fields below go to
     * setPadding and layout params, which take pixels.
     */
    private var mTitleTextSize = 18.0f
    private var mMessageTextSize = 17.0f
    private var mActionTextSize = 17.0f
    private var mActionHeight = 50.dp
    private var mPaddingVer = 28.dp
    private var mPaddingHor = 20.dp

    init {
        // Applied at construction, so every dialog from this builder gets this divider unless a
        // later call replaces it.
        setActionDividerColor(R.color.gray_1.colorEx)
        setActionDividerInsetAndThickness(context.resources.getDimensionPixelSize(R.dimen.divider_height), 0, 0)
    }

    fun setLayout(@LayoutRes layoutResId: Int): CupertinoDialogBuilder {
        mLayoutId = layoutResId
        return this
    }

    fun setMessage(message: CharSequence?): CupertinoDialogBuilder {
        mMessage = message
        return this
    }

    fun setMessage(@StringRes resId: Int): CupertinoDialogBuilder {
        // The string is resolved now from baseContext, not when the dialog is built.
        return setMessage(baseContext.resources.getString(resId))
    }

    fun setTitleTextSize(sp: Float): CupertinoDialogBuilder {
        mTitleTextSize = sp
        return this
    }

    fun setTitleTextColor(@ColorInt titleTextColor: Int): CupertinoDialogBuilder {
        mTitleTextColor = titleTextColor
        return this
    }

    fun setTitleTextColorRes(@ColorRes colorRes: Int): CupertinoDialogBuilder {
        mTitleTextColor = colorRes.colorEx
        return this
    }

    fun setMessageTextSize(sp: Float): CupertinoDialogBuilder {
        mMessageTextSize = sp
        return this
    }

    fun setMessageTextColor(@ColorInt messageTextColor: Int): CupertinoDialogBuilder {
        mMessageTextColor = messageTextColor
        return this
    }

    fun setMessageTextColorRes(@ColorRes colorRes: Int): CupertinoDialogBuilder {
        mMessageTextColor = colorRes.colorEx
        return this
    }

    fun setActionTextSize(sp: Float): CupertinoDialogBuilder {
        mActionTextSize = sp
        return this
    }

    @Deprecated(
        message = "Please use addCupertinoAction",
        replaceWith = ReplaceWith("super.addAction(action)", "com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder")
    )
    /**
     * The deprecated overloads still add plain QMUIDialogAction entries. The operator-layout hook
     * gives those no Cupertino color, weight or height.
     */
    override fun addAction(action: QMUIDialogAction?): CupertinoDialogBuilder {
        return super.addAction(action) as CupertinoDialogBuilder
    }

    @Deprecated(
        message = "Please use addCupertinoAction",
        replaceWith = ReplaceWith("super.addAction(str, listener)", "com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder")
    )
    override fun addAction(str: CharSequence?, listener: QMUIDialogAction.ActionListener?): CupertinoDialogBuilder {
        return super.addAction(str, listener) as CupertinoDialogBuilder
    }

    @Deprecated(
        message = "Please use addCupertinoAction",
        replaceWith = ReplaceWith("super.addAction(strResId, listener)", "com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder")
    )
    override fun addAction(strResId: Int, listener: QMUIDialogAction.ActionListener?): CupertinoDialogBuilder {
        return super.addAction(strResId, listener) as CupertinoDialogBuilder
    }

    /**
     * A colorResId of 0 keeps the button's default text color. The action goes straight into
     * mActions, and its position there later pairs it with its button.
     */
    fun addCupertinoAction(@StringRes strResId: Int, @ColorRes colorResId: Int = 0, bold: Boolean = false, listener: QMUIDialogAction.ActionListener?): CupertinoDialogBuilder {
        val action = CupertinoDialogAction(baseContext.getString(strResId), colorResId, bold)
            .onClick(listener)
        mActions.add(action)
        return this
    }

    override fun onCreateTitle(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        // Only a QMUISpanTouchFixTextView title is restyled; any other result from the base hook
        // is returned unchanged.
        val title = super.onCreateTitle(dialog, parent, context)
        if (title is QMUISpanTouchFixTextView) {
            title.setBackgroundResource(R.color.white)
            title.gravity = Gravity.CENTER
            title.textSize = mTitleTextSize
            // The bottom padding depends on the message. With a message it is 0, and the message
            // supplies a 10.dp top gap. Without one, the title gets mPaddingVer both above and
            // below.
            title.setPadding(mPaddingHor, mPaddingVer, mPaddingHor, if (mMessage.isNullOrEmpty()) mPaddingVer else 0)
            if (mTitleTextColor != 0) {
                title.setTextColor(mTitleTextColor)
            }
            title.typeface = Typeface.DEFAULT_BOLD
        }
        return title
    }

    override fun onCreateContent(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        // A non-empty message wins over a custom layout, so setLayout has no effect once
        // setMessage gets text. With neither, no content view is made.
        if (!mMessage.isNullOrEmpty()) {
            val messageTv = QMUISpanTouchFixTextView(context).apply {
                setBackgroundResource(R.color.white)
                assignMessageTvWithAttr(this, hasTitle(), R.attr.qmui_dialog_message_content_style)
                text = mMessage
                setMovementMethodDefault()
                // The acquired skin builder is handed back with release as soon as its value has
                // been set on the view.
                val skinBuilder = QMUISkinValueBuilder.acquire()
                skinBuilder.textColor(R.attr.qmui_skin_support_dialog_message_text_color)
                QMUISkinHelper.setSkinValue(this, skinBuilder)
                QMUISkinValueBuilder.release(skinBuilder)
                // This runs after assignMessageTvWithAttr, so this explicit padding replaces
                // whatever padding the style attribute assigned.
                setPadding(
                    mPaddingHor, if (hasTitle()) {
                        10.dp
                    } else {
                        mPaddingVer
                    }, mPaddingHor, mPaddingVer
                )
                gravity = Gravity.CENTER
                textSize = mMessageTextSize
                if (mMessageTextColor != 0) {
                    setTextColor(mMessageTextColor)
                }
            }
            return wrapWithScroll(messageTv)
        }
        return if (mLayoutId != 0) {
            LayoutInflater.from(context).inflate(mLayoutId, parent, false)
        } else {
            null
        }
    }

    /**
     * Applies the text style from defAttr. For a message without a title, it also applies
     * paddingTopWhenNotTitle from QMUIDialogMessageTvCustomDef, walking only the attributes the
     * theme actually defines.
     */
    private fun assignMessageTvWithAttr(messageTv: TextView, hasTitle: Boolean, defAttr: Int) {
        QMUIResHelper.assignTextViewWithAttr(messageTv, defAttr)
        if (!hasTitle) {
            val arr = messageTv.context.obtainStyledAttributes(
                null,
                R.styleable.QMUIDialogMessageTvCustomDef, defAttr, 0
            )
            for (i in 0 until arr.indexCount) {
                val attr = arr.getIndex(i)
                if (attr == R.styleable.QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle) {
                    messageTv.setPadding(
                        messageTv.paddingLeft, arr.getDimensionPixelSize(
                            attr, messageTv.paddingTop
                        ), messageTv.paddingRight, messageTv.paddingBottom
                    )
                }
            }
            // The TypedArray is recycled whether or not the attribute was found.
            arr.recycle()
        }
    }

    override fun onCreateOperatorLayout(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        val operator = super.onCreateOperatorLayout(dialog, parent, context)
        if (operator is QMUILinearLayout) {
            operator.onlyShowTopDivider(0, 0, context.resources.getDimensionPixelSize(R.dimen.divider_height), R.color.gray_1.colorEx)
            operator.setPadding(0, 0, 0, 0)
            // index counts QMUIButton children only, so the nth button is paired with mActions[n].
            // This pairing assumes one button per action, in list order.
            var index = 0
            (0 until operator.childCount).forEach { it ->
                val child = operator.getChildAt(it)
                if (child is QMUIButton) {
                    child.setTextSize(mActionTextSize)
                    mActions[index].apply {
                        if (this is CupertinoDialogAction) {
                            // Non-bold actions are set to SANS_SERIF explicitly rather than left
                            // with the default typeface.
                            child.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
                            if (colorResId != 0) {
                                child.setTextColor(colorResId.colorEx)
                            }
                            child.gravity = Gravity.CENTER
                            val layoutParams = child.layoutParams
                            // The height is forced to mActionHeight only for Cupertino actions.
                            layoutParams.height = mActionHeight
                            child.layoutParams = layoutParams
                        }
                    }
                    index += 1
                }
                // Every child, button or not, gets a white fill, because the dialog view behind it
                // is transparent.
                child.setBackgroundResource(R.color.white)
            }
        }
        return operator
    }

    override fun onCreateDialogView(context: Context): QMUIDialogView {
        return super.onCreateDialogView(context).apply {
            // Transparent, so the visible surface comes from the white backgrounds set on the
            // title, the message and the operator children.
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(): QMUIDialog {
        // Builds through create() and shows the result, returning it so the caller can dismiss it
        // later.
        val dialog = create()
        dialog.show()
        return dialog
    }

    override fun onAfterCreate(dialog: QMUIDialog, rootLayout: QMUIDialogRootLayout, context: Context) {
        super.onAfterCreate(dialog, rootLayout, context)
        // Dismisses the built dialog once the root layout's window detaches with its destroyed
        // activity, so it does not outlive its window (a dismissal in progress detaches it too).
        rootLayout.viewTreeObserver.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {

            override fun onWindowAttached() {}

            override fun onWindowDetached() {
                // The check is true when baseContext is not an Activity (the safe call gives null,
                // and null != false) or when the activity is destroyed. A detach while the
                // activity is still alive leaves the dialog alone.
                if ((baseContext as? Activity)?.isDestroyed != false) mDialog?.dismiss()
            }
        })
        // Applied to the created dialog's window; a dialog with no window is skipped.
        dialog.window?.run {
            QMUIStatusBarHelper.translucent(this)
        }
    }

    /**
     * Carries the per-button style read by onCreateOperatorLayout. colorResId is a color resource
     * id, with 0 meaning the default color.
     */
    class CupertinoDialogAction(strRes: CharSequence, val colorResId: Int, val bold: Boolean) : QMUIDialogAction(strRes)
}

/**
 * [CupertinoDialogBuilder.addCupertinoAction] with the listener named clickAction.
 */
fun CupertinoDialogBuilder.addCupertinoAction(@StringRes strResId: Int, clickAction: QMUIDialogAction.ActionListener?): CupertinoDialogBuilder =
    addCupertinoAction(strResId, listener = clickAction)
