package app.viewmodel

import java.io.Serializable

/**
 * A flashcard deck's practice session, passed between the deck screen, the practice screens and
 * the summary under "extra-flashcards-session-view-model": the deck's card count, how many cards
 * the session went through, how many of those were mastered, and the mastered count summed over
 * the sessions so far.
 */
data class ExerciseProgress(
    var totalFlashcardCount: Int,
    var submissionFlashcardCount: Int = 0,
    var masteredFlashcardCount: Int = 0,
    var masteredFlashcardRollingCount: Int = 0
) : Serializable
