package app.viewmodel

import java.io.Serializable

/**
 * An example sentence of a grammar chapter or a reading item: the German text, its translation and
 * comments; isException marks the examples of an exception, and isExpanded whether the comments
 * are open.
 */
data class LessonExample(
    val inLang: String?,
    val outLang: String?,
    val comments: List<String>?,
    val isException: Boolean = false,
    var isExpanded: Boolean = false
) : SectionContent, Serializable
