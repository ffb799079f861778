/*
 * Section content holding a mutable list of comments of any type.
 */
package app.viewmodel

data class SectionComment(val comments: MutableList<Any>): SectionContent
