// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place's details; a getter answers null for a field that was not asked for.
 */
public abstract class Place {

    /** The details a FetchPlaceRequest can ask for. */
    public enum Field {
        ID, ADDRESS, NAME, LAT_LNG, ADDRESS_COMPONENTS
    }

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getAddress();

    @Nullable
    public abstract LatLng getLatLng();
}
