package items

import app.viewmodel.SectionContent

/**
 * The label over a grammar item's counter-examples (its exceptions).
 */
data class SectionLabel(val label: String) : SectionContent
