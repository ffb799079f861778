package app.viewmodel

/**
 * The background a flashcard shows while it is swiped: none yet, towards the start, towards the end.
 */
enum class BackgroundType { INIT, START, END }
