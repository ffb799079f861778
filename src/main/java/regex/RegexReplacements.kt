package regex

/**
 * Replacement strings for the regexes the models apply to their URIs.
 */
object RegexReplacements {
    // "(.*)\\.png" → the same path as an SVG
    const val pngReplacement = "$1.svg"
}
