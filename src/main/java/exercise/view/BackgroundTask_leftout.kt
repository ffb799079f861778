// Parts of BackgroundTask.kt that handle library code no served package holds; they can't compile,
// so they stand here, outside the build (build/left-out.txt, README). Line numbers are the first commit's.

// from line 3
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import androidx.core.view.accessibility.b_2
import tasks.CompletionCallback


// from line 28
            else -> {
                val context = target as Context
                val callback = payload as CompletionCallback
                // The finally block makes callback.complete run even if a cast, the preference
                // write or a notification call throws.
                try {
                    // Preferences and notifications are touched only when the calling uid equals
                    // this app's own uid.
                    if (Binder.getCallingUid() == context.applicationInfo.uid) {
                        // Falls back to the given context when applicationContext is null.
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
