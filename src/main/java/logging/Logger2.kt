/*
 * Filters messages against a fixed threshold level before passing them to the subclass's log.
 * debug and info each compare the threshold with their own level, while logLazily calls the
 * message lambda only after isEnabled passes.
 */
package logging

abstract class Logger2(val level: LogLevel = LogLevel.INFO) {

    fun debug(msg: String) {
        if (level <= LogLevel.DEBUG) {
            this.log(LogLevel.DEBUG, msg)
        }
    }

    fun info(msg: String) {
        if (level <= LogLevel.INFO) {
            this.log(LogLevel.INFO, msg)
        }
    }

    fun isEnabled(lvl: LogLevel): Boolean {
        return level <= lvl
    }

    fun logLazily(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) {
            val message = msg()
            if (level <= lvl) {
                log(lvl, message)
            }
        }
    }

    abstract fun log(level: LogLevel, msg: String)
}
