package app.viewmodel

/**
 * The heading of a reading item.
 */
data class SectionHeading(val text: String) : SectionContent
