/*
 * Function that returns false on every call; INSTANCE shares one object.
 */
package app.navigation

class AlwaysFalseFunction : () -> Boolean {

    override operator fun invoke(): Boolean = false

    companion object {
        val INSTANCE = AlwaysFalseFunction()
    }
}
