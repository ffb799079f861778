/*
 * Section content holding only the URI of an audio clip.
 */
package app.viewmodel

data class SectionAudio(val audioUri: String): SectionContent
