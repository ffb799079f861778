// Stand-in for firebase-common's FirebaseApp (Firebase is not served here): the default app, bound to the running Application.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The real library starts the default app from a content provider merged into the manifest, as the
 * stand-in provider does here (initializeApp); otherwise it is made on first use from the process's
 * Application.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Application application = ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process: no Application is running.");
            }
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    /** Makes the default app for this process's Application (the init provider calls it at start). */
    @NonNull
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        defaultApp = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return defaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }
}
