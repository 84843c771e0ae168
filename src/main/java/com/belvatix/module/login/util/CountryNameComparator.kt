/*
 * Orders country codes by letter. Every entry whose letter is "#" comes before all others, and
 * those entries are sorted among themselves by country name. All other entries compare by letter
 * only, so two with the same letter are equal.
 */
package com.belvatix.module.login.util

import com.belvatix.module.login.PhoneCountryCode

class CountryNameComparator : Comparator<PhoneCountryCode> {

    override fun compare(o1: PhoneCountryCode, o2: PhoneCountryCode): Int {
        return when {
            o1.letter == "#" && o2.letter == "#" -> {
                o1.countryName.compareTo(o2.countryName)
            }
            o1.letter == "#" && o2.letter != "#" -> -1
            o1.letter != "#" && o2.letter == "#" -> 1
            else -> o1.letter.compareTo(o2.letter)
        }
    }

}
