/*
 * Orders ISort entries so that those under the "#" letter come first, with top-flagged ones ahead
 * of the rest, and orders all other entries by letter.
 */
package com.belvatix.api.feed

import java.util.Comparator

// 字符比较器首选#,其次是其他
class SortComparator : Comparator<ISort> {

    companion object {
        const val SPECIAL_LETTER = "#"

    }

    override fun compare(o1: ISort, o2: ISort): Int {
        return if (o1.getLetter() == SPECIAL_LETTER && o2.getLetter() == SPECIAL_LETTER && o1.isTopLetter() && o2.isTopLetter()) {
            o1.getSortName().orEmpty().compareTo(o2.getSortName().orEmpty())
        } else if (o1.getLetter() == SPECIAL_LETTER && o2.getLetter() == SPECIAL_LETTER && !o1.isTopLetter() && !o2.isTopLetter()) {
            o1.getSortName().orEmpty().compareTo(o2.getSortName().orEmpty())
        } else if (o1.getLetter() == SPECIAL_LETTER && o2.getLetter() == SPECIAL_LETTER && !o1.isTopLetter() && o2.isTopLetter()) {
            // When both entries are "#" but only one is top-flagged, the top one sorts first, so a
            // non-top o1 returns 1.
            1
        } else if (o1.getLetter() == SPECIAL_LETTER && o2.getLetter() == SPECIAL_LETTER && o1.isTopLetter() && !o2.isTopLetter()) {
            -1
        } else if (o1.getLetter() == SPECIAL_LETTER) {
            -1
        } else if (o2.getLetter() == SPECIAL_LETTER) {
            1
        } else {
            // Letters compare as case-sensitive Strings with null taken as empty; entries sharing
            // a non-"#" letter return 0 whatever their names.
            o1.getLetter().orEmpty().compareTo(o2.getLetter().orEmpty())
        }
    }

}
