package app.viewmodel

import java.io.Serializable

/**
 * One body row of a compact grammar table (SectionArray), cell texts left to right.
 */
data class TableRow(val cells: List<String>) : Serializable
