package com.quavimex.arch.core.common.ext

object DateExt {
    const val YMD_DATE_FORMAT = "yyyy-MM-dd"
    const val YMD_HMS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * MMM patterns use month names, so output depends on the formatter's locale.
     */
    const val MD_DATE_FORMAT = "MMM dd"
    const val MD_HM_DATE_FORMAT = "MMM d HH:mm"
    const val MD_YHM_DATE_FORMAT = "MMM d, yyyy HH:mm"
    const val HM_DATE_FORMAT = "HH:mm"
    const val YMD_DATE_FORMAT2 = "MMM dd, yyyy"
    const val YMD_DATE_FORMAT3 = "MM/dd/yyyy"
}
