// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, a Google cloud
// service that can't be reached here): only the members this app calls. Crash reports are not
// sent anywhere; the user id is only logged.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        // Needs no FirebaseApp, unlike Crashlytics, which throws when none is initialised.
        return INSTANCE;
    }

    /** The id that crash reports of this user would carry. */
    public void setUserId(String identifier) {
        Log.d(TAG, "user id " + identifier);
    }
}
