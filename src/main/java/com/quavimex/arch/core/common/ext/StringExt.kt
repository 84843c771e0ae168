/*
 * Extension helpers that check email text, build styled text from format strings, and turn dates
 * into chat-style or relative timestamp text. applySpan walks a SpannableStringBuilder with
 * FORMAT_SEQUENCE, replacing each format sequence in place and attaching the spans that its block
 * returns. applySpanV2 does the same for {n{text}} markers. The date helpers compare a date's
 * calendar fields with the current date to pick either a SimpleDateFormat pattern or a localized
 * "ago" string.
 */
package com.quavimex.arch.core.common.ext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getStringEx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

fun String.checkEmail(): Boolean {
    // The whole string must match: word characters with optional - or . segments, an @, domain
    // labels joined by . or -, then a final label of at least two alphanumerics.
    val emailRegex = Regex("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]{2,}$")
    return emailRegex.matches(this)
}

// Formats like String.format and applies the spans returned by block to each substituted piece.
fun String.applySpan(
    args: Array<Any>, locale: Locale = Locale.getDefault(), block: (spanIndex: Int) -> Array<Any>
): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder(this)
    // Holds the last implicit argument index; starting at -1 gives the first plain %s index 0, and
    // %<s reuses the current value.
    var onlyArgumentNumbers = -1
    var matchedStringLength = 0
    var charAt: Int
    while (matchedStringLength < spannableStringBuilder.length) {
        // A new matcher is needed on each pass because the builder was changed by the previous
        // replacement.
        val matcher: Matcher = FORMAT_SEQUENCE.matcher(spannableStringBuilder)
        // The search starts after the previous replacement, so substituted text that contains % is
        // never rescanned.
        if (!matcher.find(matchedStringLength)) {
            break
        }
        charAt = matcher.start()
        val end = matcher.end()
        val argumentNumberString = matcher.group(1) ?: break
        val valueOf = matcher.group(2)
        val matchedString = matcher.group(3)
        val sequenceLength = end - charAt
        val replacement: CharSequence
        val spanIndex: Int
        // %% becomes a literal % and %n becomes a newline; neither gets spans.
        if (matchedString == "%") {
            replacement = "%"
            spanIndex = -1
        } else if (matchedString != "n") {
            val argumentNumber: Int
            if (argumentNumberString == "") {
                onlyArgumentNumbers++
                argumentNumber = onlyArgumentNumbers
            } else if (argumentNumberString != "<") {
                // An explicit index such as "2$" is trimmed to "2" and shifted to the zero-based
                // index 1; it leaves the implicit counter unchanged.
                argumentNumber =
                    argumentNumberString.substring(0, argumentNumberString.length - 1).toInt() - 1
            } else {
                argumentNumber = onlyArgumentNumbers
            }
            // args must hold every index the string references, or array access throws.
            val argument = args[argumentNumber]
            replacement =
                if (matchedString == "s" && argument is Spanned) {
                    argument
                } else {
                    String.format(locale, "%$valueOf$matchedString", argument)
                }
            spanIndex = argumentNumber
        } else {
            replacement = "\n"
            spanIndex = -1
        }
        spannableStringBuilder.replace(charAt, sequenceLength + charAt, replacement)
        // Spans cover exactly the inserted text, and block receives the argument index.
        if (spanIndex >= 0) block.invoke(spanIndex).forEach { span ->
            spannableStringBuilder.setSpan(
                span,
                charAt,
                charAt + replacement.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Example: "Hi %s!" with "Bob" replaces 3..5 with "Bob", so the next search starts at 6.
        matchedStringLength = charAt + replacement.length
    }
    return spannableStringBuilder
}

fun String.applySpanV2(block: (spanIndex: Int, spanValue: String) -> Array<Any>): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder(this)
    // Matches {n{text}} with optional digits n; the lazy group stops at the first "}}".
    val pattern = Regex("\\{([0-9]*)\\{(.+?)\\}\\}")
    var count = 0
    val results = pattern.findAll(this)
    results.forEach {
        // Without digits the index defaults to 0.
        val index = it.groups[1]?.value?.toIntOrNull() ?: 0
        val value = it.groups[2]?.value ?: ""
        // Matches come from the unchanged original string, so count holds the characters already
        // removed. Example: in "{1{ab}}x{{cd}}", the first match shrinks by 5, and the second
        // moves from 8 to 3.
        val start = it.range.first - count
        spannableStringBuilder.replace(
            start,
            start + it.value.length,
            value
        )
        count += it.value.length - value.length
        block.invoke(
            index, value
        ).forEach { span ->
            spannableStringBuilder.setSpan(
                span,
                start,
                start + value.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        Timber.tag("ApplySpanV2").d("${it.value} ==> ${value}")
    }
    return spannableStringBuilder
}

/**
 * Uses the default calendar and locale for both the comparison and the output.
 */
fun Date.toChatFormatTs(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    val thatYear = calendar.get(Calendar.YEAR)
    val thatMonth = calendar.get(Calendar.MONTH)
    val thatDay = calendar.get(Calendar.DAY_OF_MONTH)
    calendar.time = Date()
    val nowYear = calendar.get(Calendar.YEAR)
    val nowMonth = calendar.get(Calendar.MONTH)
    val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
    // Same day gives only the time, the same year adds month and day, and an earlier or later year
    // adds the year.
    val pattern = if (thatYear == nowYear) {
        if (thatMonth == nowMonth && thatDay == nowDay) {
            "HH:mm"
        } else {
            "MMM d HH:mm"
        }
    } else {
        "MMM d, yyyy HH:mm"
    }
    return SimpleDateFormat(pattern).format(this)
}

fun String.getDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    // Parses with getDate using format; unparsable input yields an empty string, and then the same
    // pattern choice as toChatFormatTs applies.
    return this.getDate(format)?.run {
        var timestamp: String? = null
        val calendar = Calendar.getInstance()
        calendar.time = this
        val thatYear = calendar.get(Calendar.YEAR)
        val thatMonth = calendar.get(Calendar.MONTH)
        val thatDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.time = Date()
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
        val pattern = if (thatYear == nowYear) {
            if (thatMonth == nowMonth && thatDay == nowDay) {
                "HH:mm"
            } else {
                "MMM d HH:mm"
            }
        } else {
            "MMM d, yyyy HH:mm"
        }
        timestamp = SimpleDateFormat(pattern).format(this)
        timestamp
    } ?: ""
}

fun String.getDateString2(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return getDate(format)?.let {
        var timestamp: String? = null
        val calendar = Calendar.getInstance()
        calendar.time = it
        val thatYear = calendar.get(Calendar.YEAR)
        val thatMonth = calendar.get(Calendar.MONTH)
        calendar.time = Date()
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        // Within the current month the result is elapsed time from the largest whole unit, using
        // truncating division. For example, 90000 seconds gives day 1 and the one-day text, and
        // 7200 seconds gives the hours text with 2.
        timestamp = if (thatYear == nowYear) {
            if (thatMonth == nowMonth) {
                val cutTimestamp = (System.currentTimeMillis() - it.time) / 1000
                val day = cutTimestamp / 86400
                val hour = cutTimestamp / 3600
                val min = cutTimestamp / 60
                if (day > 0) {
                    if (day > 1) {
                        getStringEx(R.string.res_feed_days_ago_format, day)
                    } else {
                        getStringEx(R.string.res_feed_one_day_ago)
                    }
                } else if (hour > 0) {
                    if (hour > 1) {
                        getStringEx(R.string.res_feed_hours_ago_format, hour)
                    } else {
                        getStringEx(R.string.res_feed_one_hour_ago)
                    }
                } else if (min > 0) {
                    if (min > 1) {
                        getStringEx(R.string.res_feed_mins_ago_format, min)
                    } else {
                        getStringEx(R.string.res_feed_one_min_ago)
                    }
                } else {
                    if (cutTimestamp > 1) {
                        getStringEx(R.string.res_feed_secs_ago_format, cutTimestamp)
                    } else {
                        getStringEx(R.string.res_feed_one_sec_ago)
                    }
                }
            } else {
                // return@let leaves the lambda with this value directly; other months show only
                // month and day.
                return@let getTimestamp(it, "MMM dd")

            }
        } else {
            // Dates in another year include the year.
            return@let getTimestamp(it, "MMM dd, yyyy")
        }
        timestamp
    } ?: ""
}

/**
 * Group 1 is the argument index ("n$", "<" or empty), group 2 holds flags, width and precision,
 * and group 3 is the conversion: one letter other than t/T, a %, or t/T followed by a letter.
 */
val FORMAT_SEQUENCE: Pattern = Pattern.compile("%([0-9]+\\$|<?)" +  // (argument_index$)
        "([^a-zA-z%]*)" +  // (flag characters)
        "([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])") // (conversion)
