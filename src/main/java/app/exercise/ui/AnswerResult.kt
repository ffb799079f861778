package app.exercise.ui

/**
 * What a tap on a connect-items choice led to, as the fragment's handler reports it to the
 * adapter: the first tap of a pair only selects; the second either removes the matched pair,
 * unselects a wrong pair, or blocks further answers after too many mistakes.
 */
enum class AnswerResult {
    SELECTED,
    UNSELECTED,
    REMOVED,
    BLOCK_ANSWER
}
