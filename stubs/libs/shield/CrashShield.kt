// The sign-in SDK's crash shield (stand-in in crash/) under the name a_2.kt uses.
package shield

typealias CrashShield = crash.ErrorReporter
