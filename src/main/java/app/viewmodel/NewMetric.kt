/*
 * Named metric whose percentage value may be null.
 */
package app.viewmodel

data class NewMetric(
    val name: String,
    val percentageValue: Int?
)
