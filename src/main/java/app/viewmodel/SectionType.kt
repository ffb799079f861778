package app.viewmodel

// The grid table (SectionArrayAdapter2, "see all" of a grid) is a SectionTable.
typealias SectionType = SectionTable
