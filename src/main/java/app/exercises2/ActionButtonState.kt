package app.exercises2

/**
 * What the lesson and exercise players' action button offers: check the answer, go on to the
 * next item, finish the set, or nothing (hidden).
 */
enum class ActionButtonState { CHECK, CONTINUE, FINISH, GONE }
