/*
 * The log override discards every message, whatever the level checks decide.
 */
package logging

class SilentLogger : Logger2(LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) {
        // do nothing
    }
}
