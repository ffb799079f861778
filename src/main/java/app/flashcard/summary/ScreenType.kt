package app.flashcard.summary

/**
 * What a SummaryFragment sums up: a lesson, an exercise set, a flashcard deck practised by
 * choosing or by connecting items, or the exercise set of the onboarding.
 */
enum class ScreenType {
    ONBOARDING,
    LESSON,
    EXERCISES,
    FLASHCARDS_CHOICE,
    FLASHCARDS_CONNECT_ITEMS
}

typealias SummaryType = ScreenType
