package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

@Keep
enum class RelationEnum {
    @b_2("compare")
    COMPARE,
    @b_2("gender")
    GENDER,
    @b_2("related")
    RELATED,
    @b_2("diminutive")
    DIMINUTIVE,
    @b_2("adjective")
    ADJECTIVE,
    @b_2("adverb")
    ADVERB,
    @b_2("verb")
    VERB,
    @b_2("noun")
    NOUN,
    @b_2("derivative")
    DERIVATIVE,
    @b_2("root")
    ROOT,
    @b_2("homograph")
    HOMOGRAPH,
    @b_2("homophone")
    HOMOPHONE,
    @b_2("heteronym")
    HETERONYM,
    @b_2("heterograph")
    HETEROGRAPH,
    @b_2("polyseme")
    POLYSEME,
    @b_2("capitonym")
    CAPITONYM,
    @b_2("synophone")
    SYNOPHONE,
    @b_2("antonym")
    ANTONYM,
    @b_2("synonym")
    SYNONYM,
    @b_2("homonym")
    HOMONYM
}
