/*
 * Table section content with items, headers and table attributes; numberOfItems defaults to 10.
 */
package app.viewmodel

import java.io.Serializable

data class SectionArray(val items: List<Any>,
                   val headers: ArrayList<Any>,
                   val tableAttrs: TableAttrs,
                   var numberOfItems: Int = 10): SectionContent, Serializable
