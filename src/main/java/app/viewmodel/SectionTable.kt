package app.viewmodel

import java.io.Serializable

/**
 * A full grammar table of a reading item, as cells tagged with their row and column.
 */
data class SectionTable(val cells: List<TableCell>, val tableAttrs: TableAttrs) : SectionContent, Serializable {
    /** How many rows a grid shows: 10 in a chapter (more behind "see all"), all on the table screen. */
    var rows: Int = 10
}
