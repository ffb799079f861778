package app.viewmodel

import java.io.Serializable

/**
 * One body row of a compact grammar table (SectionArray), cell texts left to right; expanded is
 * whether its full row (every column) is open.
 */
data class TableRow(val cells: List<String>, var expanded: Boolean = false) : Serializable
