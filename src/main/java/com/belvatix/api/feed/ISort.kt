/*
 * Gives sortable items a name, a section letter and a letter-row flag.
 */
package com.belvatix.api.feed

interface ISort {

    fun getSortName(): String?

    fun getLetter(): String?

    fun setIsLetter(isLetter: Boolean)

    fun isTopLetter(): Boolean
}
