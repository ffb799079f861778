/*
 * Placeholder value compared and hashed by its text, which defaults to "_" and is returned by
 * toString.
 */
package app.text.placeholder

internal class Wildcard(val text: String = "_") {
    override fun equals(other: Any?) = other is Wildcard && text == other.text
    override fun hashCode() = text.hashCode()
    override fun toString() = text
}
