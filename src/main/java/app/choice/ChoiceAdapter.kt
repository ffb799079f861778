/*
 * Gives app.exercise.ui.ChoiceAdapter a short name in app.choice; no new type.
 */
package app.choice

typealias ChoiceAdapter = app.exercise.ui.ChoiceAdapter
