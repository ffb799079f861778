package app.viewmodel

import java.io.Serializable

/**
 * A full grammar table of a reading item, as cells tagged with their row and column.
 */
data class SectionTable(val cells: List<TableCell>, val tableAttrs: TableAttrs) : SectionContent, Serializable
