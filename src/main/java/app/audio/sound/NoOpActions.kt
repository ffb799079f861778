package app.audio.sound

/**
 * The callbacks ExercisesActivity passes after its error and completion sounds: nothing follows
 * either sound, so both are the shared no-op actions.
 */
val NoOpActionB: () -> Unit = EmptyAction.DEFAULT

val NoOpActionC: () -> Unit = IdleAction.DEFAULT
