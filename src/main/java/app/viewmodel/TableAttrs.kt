/*
 * Holds table layout settings: optional header row and column, compact indexes, dimensions and
 * fixed-header flags.
 */
package app.viewmodel

import java.io.Serializable

data class TableAttrs(
    val headersRow: Int?,
    val headersColumn: Int?,
    val compactIndexes: List<Int> = emptyList(),
    val numberOfRows: Int? = null,
    val numberOfColumns: Int? = null,
    val fixedLeftHeaders: Boolean? = false,
    val fixedTopHeaders: Boolean? = false
) : Serializable
