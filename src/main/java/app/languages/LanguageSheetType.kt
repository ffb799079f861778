package app.languages

/**
 * What a language picked in LanguagesBottomSheetDialog is for. Only the two search types store
 * the choice themselves (as search-in-lang / search-out-lang); for the others the caller's
 * callback does.
 */
enum class LanguageSheetType {
    APP_LANGUAGE,
    DICTIONARY_IN,
    DICTIONARY_OUT,
    FLASHCARD,
    SEARCH_IN_LANGUAGE,
    SEARCH_OUT_LANGUAGE
}
