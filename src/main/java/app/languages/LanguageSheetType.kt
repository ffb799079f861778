package app.languages

/**
 * What a language picked in LanguagesBottomSheetDialog is for. Only the two search types store
 * the choice themselves (as search-in-lang / search-out-lang); for the others the caller's
 * callback does. The dictionary settings open the search types under their own names.
 */
enum class LanguageSheetType {
    APP_LANGUAGE,
    FLASHCARD,
    SEARCH_IN_LANGUAGE,
    SEARCH_OUT_LANGUAGE;

    companion object {
        val DICTIONARY_IN = SEARCH_IN_LANGUAGE
        val DICTIONARY_OUT = SEARCH_OUT_LANGUAGE
    }
}
