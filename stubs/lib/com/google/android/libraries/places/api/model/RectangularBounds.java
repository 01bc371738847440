// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The area whose places a query prefers. Built from null bounds it prefers no area.
 */
public final class RectangularBounds {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(@Nullable LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    @Nullable
    public LatLng getSouthwest() {
        return bounds == null ? null : bounds.southwest;
    }

    @Nullable
    public LatLng getNortheast() {
        return bounds == null ? null : bounds.northeast;
    }
}
