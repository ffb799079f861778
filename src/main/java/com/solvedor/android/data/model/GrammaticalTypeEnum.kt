/*
 * Maps each part-of-speech string found in JSON data to an enum constant that also carries its
 * German label for display.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep

import json.JsonFieldName

@Keep
enum class GrammaticalTypeEnum(val germanLabel: String) {
    /**
     * The annotation gives the JSON name, separate from the German label passed to the
     * constructor.
     */
    @JsonFieldName("adjective")
    ADJECTIVE("Adjektiv"),

    @JsonFieldName("noun")
    NOUN("Nomen"),

    @JsonFieldName("verb")
    VERB("Verb"),

    @JsonFieldName("numeral")
    NUMERAL("Numerale"),

    @JsonFieldName("preposition")
    PREPOSITION("Präposition"),

    @JsonFieldName("pronoun")
    PRONOUN("Pronomen"),

    @JsonFieldName("adverb")
    ADVERB("Adverb"),

    @JsonFieldName("particle")
    PARTICLE("Partikel"),

    @JsonFieldName("interjection")
    INTERJECTION("Interjektion"),

    @JsonFieldName("conjunction")
    CONJUNCTION("Konjunktion")
}
