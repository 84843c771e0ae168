package com.belvatix.module.login.util

import com.belvatix.module.login.PhoneCountryCode

/**
 * Groups the country list by the first letter of the country name: "#" for names that do not
 * start with A-Z, first in the list; the first entry of each group carries the letter header.
 */
class SortUtil {

    fun sortDataList(list: List<PhoneCountryCode>) {
        list.forEach {
            val first = it.countryName.take(1).uppercase()
            it.letter = if (first.matches(Regex("[A-Z]"))) first else "#"
            it.isLetter = false
        }
        // Stable sort: within a letter the order given (by name) stays.
        java.util.Collections.sort(list, CountryNameComparator())
        var lastLetter: String? = null
        list.forEach {
            it.isLetter = it.letter != lastLetter
            lastLetter = it.letter
        }
    }
}
