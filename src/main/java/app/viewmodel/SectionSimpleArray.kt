package app.viewmodel

// The grid table section is a SectionTable.
typealias SectionSimpleArray = SectionTable
