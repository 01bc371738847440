// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service that cannot be reached here, so this client answers every autocomplete with no
// predictions and every fetchPlace with an ApiException; the callers' own empty and failure paths run.
package com.google.android.libraries.places.api.model;

/**
 * The kind of place an autocomplete query returns.
 */
public enum TypeFilter {
    ADDRESS
}
