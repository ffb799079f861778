package app.viewmodel

// A compact table's body row is a TableRow.
typealias ArrayRow = TableRow
