package app.zip

/**
 * A zip of sources: its zipper combines one value from each source.
 */
interface ZipSource {
    val zipper: Any
}
