package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

@Keep
enum class GermanNounGenderEnum constructor(val article: String, val germanLabel: String) {
    @b_2("m")
    MALE("der", "Maskulinum"),
    @b_2("f")
    FEMALE("die", "Femininum"),
    @b_2("n")
    NEUTER("das", "Neutrum"),
    @b_2("pl")
    PLURAL("die", "Plural")
}
