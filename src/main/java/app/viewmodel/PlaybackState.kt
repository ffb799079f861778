package app.viewmodel

/**
 * Where a dialog line's audio stands.
 */
enum class PlaybackState { INIT, PLAY, PAUSE }
