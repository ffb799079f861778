/*
 * Data holder that pairs optional text with an optional item list as section content.
 */
package app.viewmodel

data class SectionDescription(val text: String?, val items: List<Any?>?) :
    SectionContent
