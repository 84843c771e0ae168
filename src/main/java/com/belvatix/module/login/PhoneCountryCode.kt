/*
 * A Parcelable country dialing-code entry whose init derives two fields. itemId comes from the
 * digits of the code. The display symbol is the regional-indicator flag emoji for the ISO code on
 * API 23 and above when the default Paint has a glyph for it; otherwise it is the ISO code itself.
 */
package com.belvatix.module.login

import android.graphics.Paint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneCountryCode(
    val countryCode: String,
    val isoCode: String,
    val countryName: String,
    var itemId: Long = 0L,
    var countrySymbol: String = "",
    var letter: String = "",
    var isLetter: Boolean = false,
) : Parcelable {
    init {
        // The item id is always derived from the digits of the country code
        itemId = countryCode.replace("[\\D]".toRegex(), "").toLong()
        countrySymbol = if (areFlagsSupported()) {
            isoCodeToEmojiFlag(isoCode).takeUnless { it.isEmpty() } ?: isoCode
        }
        else isoCode
    }
    
    private fun isoCodeToEmojiFlag(isoCode: String): String {
        // Shifts 'A'..'Z' onto the regional indicator letters, so 'U' (0x55) gives 0x1F1E6 + 0x14
        // = 0x1F1FA. This needs an uppercase ISO code at least two characters long.
        val firstLetter = Character.codePointAt(isoCode, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(isoCode, 1) - 0x41 + 0x1F1E6
        val flagEmoji = String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        return flagEmoji.takeIf { canShowFlagEmoji(it) } ?: ""
    }
    
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
    private fun areFlagsSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
    
    @RequiresApi(Build.VERSION_CODES.M)
    private fun canShowFlagEmoji(flagEmoji: String): Boolean {
        val paint = Paint()
        return paint.hasGlyph(flagEmoji)
    }
}
