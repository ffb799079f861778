// The sign-in SDK's crash shield (stand-in in crash/) under the name IntegrityChecker, CallbackLambda and DispatchRunnable use.
package errors

typealias ErrorReporter = crash.ErrorReporter
