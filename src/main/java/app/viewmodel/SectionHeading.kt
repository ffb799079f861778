package app.viewmodel

/**
 * The heading of a reading item or of a grammar chapter's section; level is its nesting depth, 0 at
 * the top, and smaller headings are deeper.
 */
data class SectionHeading(val text: String, val level: Int = 0) : SectionContent
