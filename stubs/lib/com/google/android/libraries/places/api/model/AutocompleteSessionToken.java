// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;

/**
 * Groups the queries of one search and the lookup that ends it into one session (this client keeps
 * no sessions).
 */
public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    @NonNull
    public static AutocompleteSessionToken newInstance() {
        // The SDK gives each token a random id; this one carries none.
        return new AutocompleteSessionToken();
    }
}
