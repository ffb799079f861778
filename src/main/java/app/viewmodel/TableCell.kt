package app.viewmodel

import java.io.Serializable

/**
 * One cell of a SectionTable: its text and its row and column, counted from 0.
 */
data class TableCell(val text: String, val row: Int, val column: Int) : Serializable
