package app.audio.sound

import org.koin.core.logger.Logger

/** A debug message, under the one-argument name ActionDispatcher logs with (after its level check). */
internal fun Logger.log(msg: String) = debug(msg)
