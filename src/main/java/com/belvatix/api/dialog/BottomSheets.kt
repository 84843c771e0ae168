/*
 * Builds two confirmation bottom sheets about a user: one to unfollow and one to remove a
 * follower. Each sheet has a header with a round avatar and a message in which the username is
 * styled. formatSpanned expands the format specifiers of a resource string one by one inside a
 * SpannableStringBuilder and gives each inserted piece new span objects. The header view is then
 * handed to BottomListSheetBuilder, which adds one red action item and a cancel text. The caller's
 * block is passed to that builder together with the configuration.
 */
package com.belvatix.api.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.FORMAT_SEQUENCE
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.belvatix.api.R
import java.util.Locale

object BottomSheets {

    /**
     * 按 [args] 格式化字符串，并给每个替换出的片段设置 [spans] 新建的样式
     */
    private inline fun String.formatSpanned(vararg args: Any?, spans: () -> Array<out Any>): CharSequence {
        val locale = Locale.getDefault()
        val builder = SpannableStringBuilder(this)
        // The counter starts at -1 so that the first plain specifier takes args[0] through the
        // pre-increment.
        var argIndex = -1
        var cursor = 0
        while (cursor < builder.length) {
            // A new matcher is built on every pass because replace changes the builder;
            // find(cursor) starts searching from the position just after the last insertion.
            val matcher = FORMAT_SEQUENCE.matcher(builder)
            if (!matcher.find(cursor)) break
            val start = matcher.start()
            val end = matcher.end()
            // If the pattern's first group did not match, formatting stops and the rest of the
            // string stays unchanged.
            val index = matcher.group(1) ?: break
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    // 显式下标（如 "2$"）不改变顺序下标，"<" 复用上一个参数
                    val arg = when (index) {
                        "" -> args[++argIndex]
                        "<" -> args[argIndex]
                        else -> args[index.substring(0, index.length - 1).toInt() - 1]
                    }
                    // A Spanned argument for %s is inserted as it is, so its own styling survives.
                    // Any other argument is formatted alone with a rebuilt specifier: for example,
                    // an empty flags group with "d" and 3 gives "%d", which produces "3".
                    if (conversion == "s" && arg is Spanned) arg
                    else String.format(locale, "%$flags$conversion", arg)
                }
            }
            // The specifier is replaced in place, so start now marks the beginning of the inserted
            // text.
            builder.replace(start, end, replacement)
            // spans() is called for each replacement because setting a span object that is already
            // attached moves it, and would leave only the last piece styled.
            spans().forEach {
                // INCLUSIVE_EXCLUSIVE lets text typed at the start of the piece take on the style,
                // but not text typed at its end. Literal "%" and newline replacements get styled
                // as well.
                builder.setSpan(it, start, start + replacement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Moving past the inserted text keeps it from being scanned again. For "Unfollow %s?"
            // with "amy", the span covers 9 to 12 and the cursor moves to 12, so a "%s" inside a
            // username is never expanded.
            cursor = start + replacement.length
        }
        return builder
    }

    /**
     * 取消关注
     */
    fun showUnfollowBottomSheet(
        context: Context,
        user: UserProfileModel,
        block: (tag: String, index: Int) -> Unit
    ) {
        // The header stacks the avatar above the message and centres both.
        val headerView = LinearLayout(context).apply {
            setPadding(0, 10.getDp(), 0, 5.getDp())
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER

            addView(QMUIRadiusImageView2(context).apply {
                isCircle = true
                layoutParams = ViewGroup.LayoutParams(70.getDp(), 70.getDp())
                // The small avatar loads with an animated placeholder and a cross-fade; the gray_4
                // colour is the error resource.
                load(user.getUserSmallAvatar(), R.drawable.res_img_animated_placeholder) {
                    withCrossFade()
                    error(R.color.gray_4)
                }
            })
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                includeFontPadding = false
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The full width lets center gravity
                // centre the text itself.
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = 20.getDp()
                }
                textSize = 17f
                setTextColor(R.color.gray_3.getColorEx())
                // The username is drawn black and bold so it stands out against the gray text
                // around it.
                text = R.string.res_follower_unfollow_desc_format.getStringEx().formatSpanned(user.username) {
                    arrayOf(
                        ForegroundColorSpan(R.color.black_1.getColorEx()),
                        StyleSpan(Typeface.BOLD)
                    )
                }
            })
        }

        // The sheet has one red unfollow item and a cancel text; the block is passed to the
        // builder next to this configuration.
        BottomListSheetBuilder.createCustomBottomSheetList(context, {
            setHeaderView(headerView)
            setBackgroundColor(R.color.white.getColorEx())
            showHeaderDivider(true)
            setCancelText(R.string.button_cancel.getStringEx(), R.color.black_1.getColorEx())
            addItem(R.string.res_feed_unfollow.getStringEx(),
                textColor = R.color.qmui_config_color_red.getColorEx()
            )
        }, block).show()
    }

    /**
     * 移出粉丝
     */
    fun showRemoveFollowersBottomSheet(
        context: Context,
        user: UserProfileModel,
        block: (tag: String, index: Int) -> Unit
    ) {
        val headerView = LinearLayout(context).apply {
            setPadding(0, 10.getDp(), 0, 5.getDp())
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER

            addView(QMUIRadiusImageView2(context).apply {
                isCircle = true
                layoutParams = ViewGroup.LayoutParams(70.getDp(), 70.getDp())
                load(user.getUserSmallAvatar(), R.drawable.res_img_animated_placeholder) {
                    withCrossFade()
                    error(R.color.gray_4)
                }
            })
            // This sheet adds a bold title above the formatted description, which the unfollow
            // sheet does not have.
            addView(TextView(context).apply {
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSize = 17f
                typeface = Typeface.DEFAULT_BOLD
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = 10.getDp()
                }
                setText(R.string.res_follower_remove_followers)
            })
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                includeFontPadding = false
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = 10.getDp()
                }
                textSize = 17f
                setTextColor(R.color.gray_3.getColorEx())
                // The same styling is used as in the unfollow message: the name is black and bold.
                text =
                    R.string.res_follower_remove_followers_desc_format.getStringEx().formatSpanned(user.username) {
                        arrayOf(
                            ForegroundColorSpan(R.color.black_1.getColorEx()),
                            StyleSpan(Typeface.BOLD)
                        )
                    }
            })
        }
        BottomListSheetBuilder.createCustomBottomSheetList(context, {
            setHeaderView(headerView)
            setBackgroundColor(R.color.white.getColorEx())
            showHeaderDivider(true)
            // The red remove item is the only action; here the cancel text is set after the item.
            addItem(R.string.res_follower_remove.getStringEx(),
                textColor = R.color.qmui_config_color_red.getColorEx()
            )
            setCancelText(R.string.button_cancel.getStringEx(), R.color.black_1.getColorEx())
        }, block).show()
    }
}
