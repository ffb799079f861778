// Stand-in for R8-merged static helpers of the messaging library (its notification delegate switch), used by exercise/view/BackgroundTask.kt.
package androidx.core.view.accessibility;

import android.app.NotificationManager;

public final class b_2 {
    private b_2() {
    }

    /** Lets Play services post this app's notifications on its behalf. */
    public static void n(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /** Takes that delegation back. */
    public static void y(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
