package app.exercise.ui

import androidx.viewbinding.ViewBinding

/**
 * The separator row of ExerciseAdapter between the answer blocks and the pool. It shows no choice,
 * so it keeps the empty binds of BaseChoiceViewHolder.
 */
class ArrayViewHolder(binding: ViewBinding) : BaseChoiceViewHolder(binding)
