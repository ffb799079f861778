package app.review

import tasks.FailureListener

/**
 * Failure listener with an empty body; the exception is dropped without logging.
 */
class IgnoreFailureListener : FailureListener {
    override fun onFailure(e: Exception) {}
}
