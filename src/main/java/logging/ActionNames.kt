// The short name under which app/audio/sound/ActionDispatcher.kt uses Koin's log levels.
package logging

typealias Level = org.koin.core.logger.Level
