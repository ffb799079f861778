package ui.base

/**
 * What a presenter knows of the screen it serves; each presenter casts it to its own screen.
 */
interface BaseView
