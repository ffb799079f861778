/*
 * Runs one of two jobs chosen by kind, casting target and payload to whatever that job needs. Kind
 * 0 is posted by ListenRepeatFragment after grading: it passes the grading flag to the fragment's
 * progress view and shows the joined solution texts as feedback. Any other kind takes a Context
 * and a CompletionCallback. Only when the binder caller's uid equals the app's own uid does it
 * write a boolean into a shared preferences file and hand the notification manager to b_2. The
 * callback is completed in every case.
 */
package exercise.view

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import androidx.core.view.accessibility.b_2
import tasks.CompletionCallback
import tasks.complete

/**
 * Holds no state of its own beyond these four values, so one instance does one job; a target or
 * payload of the wrong type throws ClassCastException inside run.
 */
class BackgroundTask(
        private val kind: Int,
        private val target: Any,
        private val payload: Any,
        private val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ListenRepeatFragment).setProgressVisible(flag)
                @Suppress("UNCHECKED_CAST")
                val solutions = payload as List<String>
                target.showFeedback(solutions.joinToString("\n"), flag)
            }
            else -> {
                val context = target as Context
                val callback = payload as CompletionCallback
                // The finally block completes the callback with null even when the preference
                // write or the notification calls throw.
                try {
                    if (Binder.getCallingUid() == context.applicationInfo.uid) {
                        val applicationContext = context.applicationContext
                        (applicationContext ?: context)
                                .getSharedPreferences("com.google.firebase.messaging", 0)
                                .edit()
                                .putBoolean("proxy_notification_initialized", true)
                                .apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)
                        if (flag) {
                            b_2.n(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            b_2.y(notificationManager)
                        }
                    } else {
                        context.packageName
                    }
                } finally {
                    callback.complete(null)
                }
            }
        }
    }
}
