// Stand-in for the Facebook SDK (its real build contacts Facebook's servers on start): the error type of its callbacks.
package com.facebook

open class FacebookException(message: String? = null) : RuntimeException(message)
