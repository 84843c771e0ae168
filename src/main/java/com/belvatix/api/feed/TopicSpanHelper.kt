/*
 * Finds hashtag-style topics in text with one shared pattern, then either decorates or extracts
 * them. Clickable and styled spans are laid over the matched ranges, matched names are collected
 * into a JSON array, and an "owner @reply" label is built with only the reply part colored.
 * Nothing is stored between calls. The helpers share only the pattern and linkColor.
 */
package com.belvatix.api.feed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.EditText

import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ext.FORMAT_SEQUENCE
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.common.ui.span.TouchableSpan
import com.qmuiteam.qmui.util.QMUIColorHelper
import com.belvatix.api.R

import java.util.Locale

import timber.log.Timber

object TopicSpanHelper {

    /**
     * A '#' and the run after it, up to the next '.', ':', '?', '#', space or newline. "#news.
     * more" matches "#news", and "#a#b" gives "#a" and "#b". Tabs do not end a match.
     */
    private const val REG_URL = "#[^.:?# \n]+"
    val linkColor = Color.parseColor("#FF386AE6")

    /**
     * Returns the original string when nothing matches; otherwise it returns a
     * SpannableStringBuilder copy. onClick receives the whole match, including the leading '#'.
     */
    fun getTopicContent(content: String, onClick: (String) -> Unit): CharSequence {
        var spannedPostContent: CharSequence = content
        val matchResult = REG_URL.toRegex().findAll(spannedPostContent)
        if (matchResult.count() > 0) {
            spannedPostContent = SpannableStringBuilder(spannedPostContent).also {
                matchResult.forEach { match ->
                    Timber.d("${match.value} -> ${match.range.first},${match.range.last}")
                    var color = linkColor
                    var highlightedColor = QMUIColorHelper.setColorAlpha(color, 0.5f)
                    val commonLink = TouchableSpan(color, highlightedColor, false) {
                        onClick.invoke(match.value)
                    }
                    // range.last is inclusive, hence the + 1: "#tag" at index 0 spans 0 to 4.
                    it.setSpan(commonLink, match.range.first, match.range.last + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
        return spannedPostContent
    }

    /**
     * Matches on the trimmed text, then shifts each range by the number of leading whitespace
     * characters so the spans land on the untrimmed Editable. With "  #go", the match 0..2 becomes
     * the span 2 to 5.
     */
    fun setEditTextTopicSpans(edit: EditText) {
        val spannable = edit.text
        val raw = spannable.toString()
        val text = raw.trim()
        val offset = raw.length - raw.trimStart().length

        val matchResult = REG_URL.toRegex().findAll(text)
        if (matchResult.count() > 0) {
            matchResult.forEach {
                Timber.d("${it.value} -> ${it.range.first},${it.range.last}")
                // Adds two spans per match, a medium typeface and the topic color, both inclusive
                // at each end so text typed at either edge takes the styling too.
                spannable.setSpan(TypefaceSpan("sans-serif-medium"), it.range.first + offset, it.range.last + 1 + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(R.color.post_topic_blue.getColorEx()), it.range.first + offset, it.range.last + 1 + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Removes every '#' from each match, so "hi #news #sport" gives the list news, sport for
     * toJSONString. Repeated tags stay repeated. With no match, "[]" is returned without calling
     * it.
     */
    fun getAllTopicsJson(content: String): String {
        val matchResult = REG_URL.toRegex().findAll(content)
        val list = mutableListOf<String>()
        matchResult.forEach {
            list.add(it.value.replace("#", ""))
        }
        return if (list.isEmpty()) "[]" else list.toJSONString()
    }

    fun getReplyUsername(ownerName: String, replyName: String): CharSequence {
        val format = "$ownerName %s"
        val args = arrayOf<Any>("@$replyName")
        val locale = Locale.getDefault()
        val builder = SpannableStringBuilder(format)
        var argIndex = -1
        var index = ownerName.length + 1
        // Replace each format sequence in place and color the inserted text
        while (index < builder.length) {
            // Creates a new matcher on each pass, because replace changes the builder's content
            // and length.
            val matcher = FORMAT_SEQUENCE.matcher(builder)
            if (!matcher.find(index)) {
                break
            }
            val start = matcher.start()
            val end = matcher.end()
            // When group 1 is null, the builder is returned as built so far.
            val position = matcher.group(1) ?: return builder
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    // An empty position takes the next argument, and "<" reuses the last one. A
                    // value such as "1$" drops its final character and maps from 1-based to index
                    // 0.
                    val currentIndex = when (position) {
                        "" -> ++argIndex
                        "<" -> argIndex
                        else -> position.substring(0, position.length - 1).toInt() - 1
                    }
                    val arg = args[currentIndex]
                    // A Spanned argument under %s is inserted as is, keeping its spans. Here args
                    // holds only a String, so the format branch runs.
                    if (conversion == "s" && arg is Spanned) {
                        arg
                    } else {
                        String.format(locale, "%$flags$conversion", arg)
                    }
                }
            }
            builder.replace(start, end, replacement)
            builder.setSpan(ForegroundColorSpan(linkColor), start, start + replacement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Resumes after the inserted text, so a '%' in replyName is never read as a format
            // sequence.
            index = start + replacement.length
        }
        return builder
    }
}
