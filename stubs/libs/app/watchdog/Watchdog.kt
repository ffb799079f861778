// The sign-in SDK's crash shield (stand-in in crash/) under the name ReflectionHelper uses.
package app.watchdog

typealias Watchdog = crash.ErrorReporter
