/*
 * Pairs a progress value with its date, kept as a string.
 */
package app.viewmodel

data class ProgressViewModel(
        val value: Int,
        val date: String
)
