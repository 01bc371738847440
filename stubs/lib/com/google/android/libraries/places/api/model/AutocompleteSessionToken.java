// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Groups the queries of one search and the lookup that ends it into one session.
 */
public final class AutocompleteSessionToken {
    private final UUID uuid;

    private AutocompleteSessionToken(UUID uuid) {
        this.uuid = uuid;
    }

    @NonNull
    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
