package items

// The other rows of a grammar chapter's details are the section models of app.viewmodel.
typealias SectionHeading = app.viewmodel.SectionHeading
typealias SectionExercises = app.viewmodel.SectionExercises
typealias SectionRow = app.viewmodel.TableRow
typealias SectionCell = app.viewmodel.TableCell
typealias ItemType = app.viewmodel.SectionTable
