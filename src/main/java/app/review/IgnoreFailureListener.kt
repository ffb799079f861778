/*
 * Play services task failure listener whose callback discards the exception.
 */
package app.review

import com.google.android.gms.tasks.OnFailureListener as FailureListener

class IgnoreFailureListener : FailureListener {
    override fun onFailure(e: Exception) {}
}
