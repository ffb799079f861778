package logging

/** The log levels of the served Koin, which Logger2 copies. */
typealias LogLevel = org.koin.core.logger.Level
