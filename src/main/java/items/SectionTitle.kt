package items

import app.viewmodel.SectionContent

/**
 * A grammar chapter's title in the language learnt, the first row of its details.
 */
data class SectionTitle(val text: String) : SectionContent
