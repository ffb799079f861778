/*
 * Holds both sides of one flashcard with its media and ids, plus mutable display state: the
 * background type, starting at INIT, and which face shows, front by default.
 */
package app.viewmodel

import java.util.UUID

data class FlashcardViewModel(
        val inLangText: String,
        val outLangText: String,
        val imageUri: String?,
        val imageName: String?,
        val emojiCodes: List<Int>?,
        val audioUrl: String?,
        val flashcardId: UUID,
        val flashcardDeckId: UUID,
        val inLangExample: String?,
        val inLangDescription: String?,
        val outLangExample: String?,
        val outLangDescription: String?,
        var backgroundType: BackgroundType = BackgroundType.INIT,
        var isFrontActive: Boolean = true
)
