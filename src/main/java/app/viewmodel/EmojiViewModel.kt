/*
 * Holds an emoji's code string and a mutable selection flag.
 */
package app.viewmodel

import java.io.Serializable

data class EmojiViewModel(
    val codes: String,
    var isSelected: Boolean = false,
    ): Serializable
