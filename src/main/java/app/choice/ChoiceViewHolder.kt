/*
 * Gives app.exercise.ui.ChoiceViewHolder a short name in app.choice; no new type.
 */
package app.choice

typealias ChoiceViewHolder = app.exercise.ui.ChoiceViewHolder
