package listeners

/**
 * A registered listener; remove stops it from being called.
 */
fun interface ListenerRegistration {
    fun remove()
}
