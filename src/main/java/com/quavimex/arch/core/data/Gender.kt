package com.quavimex.arch.core.data

import com.quavimex.arch.core.R

/** Genders; the types are bits, so a set of genders (match_gender) is their sum. */
enum class Gender(override val type: Int, override val resId: Int) : MustacheEnum {
    Male(1, R.string.res_gender_male),
    Female(2, R.string.res_gender_female),
    Crossdresser(4, R.string.res_gender_crossdresser),
    Transgender(8, R.string.res_gender_transgender)
}
