/*
 * Declares callbacks that receive the code string on each change and on completion.
 */
package com.belvatix.module.login.ui.view

interface OnCodeChangeListener {

    fun onChange(code: String)

    fun onComplete(code: String)

}
